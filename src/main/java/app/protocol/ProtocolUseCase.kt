/*
 * Contract for loading the selected wallet's EVM balance data and the transaction parameters for a
 * ticker, each wrapped in a Result.
 */
package app.protocol

import app.common.listitem.Result
import app.exchange.TransactionParams
import com.rentenix.chain.ethereum.data.BalanceData

interface ProtocolUseCase {
    suspend fun getEthereumOrBscBalanceData(forceRemote: Boolean): Result<BalanceData>
    suspend fun getBalanceForTicker(tickerSymbol: String): Result<TransactionParams>
}
