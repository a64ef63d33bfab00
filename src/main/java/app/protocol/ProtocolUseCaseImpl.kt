/*
 * Takes the selected wallet from the lending repository, maps it to a chain wallet and asks the
 * EVM balances repository for its balance data. The ticker call goes to the lending repository
 * alone.
 */
package app.protocol

import app.common.listitem.Result
import app.exchange.TransactionParams
import protocols.lending.data.LendingActionsRepository
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import com.rentenix.chain.ethereum.data.BalanceData
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository

class ProtocolUseCaseImpl(
    private val evmBalancesRepository: EVMBalancesRepository,
    private val lendingActionsRepository: LendingActionsRepository,
) : ProtocolUseCase {
    /**
     * A null result here stops the whole balance lookup below.
     */
    private suspend fun fetchSelectedWallet(): SimpleWallet? =
        lendingActionsRepository.getSelectedWallet()

    override suspend fun getEthereumOrBscBalanceData(forceRemote: Boolean): Result<BalanceData> {
        val wallet = fetchSelectedWallet()
        val ethereumWallet = wallet?.let { SimpleWalletMapper.toChainWallet(it) }
        val resp = ethereumWallet?.let {
            evmBalancesRepository.getBalanceData(forceRemote, it)
        }
        // A null at any step of the chain above, whether no wallet, no mapped chain wallet or no
        // response, ends as Result.Error(1111).
        return resp ?: Result.Error(1111)
    }

    /**
     * Passed straight to the lending repository; no wallet lookup happens here.
     */
    override suspend fun getBalanceForTicker(tickerSymbol: String): Result<TransactionParams> =
        lendingActionsRepository.alpacaClaimRewards(tickerSymbol)
}
