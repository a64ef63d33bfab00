/*
 * Lookups of wallet balances and addresses used by vault actions. Every method accepts a null
 * wallet and may return null.
 */
package maker.data

import app.wallet.SimpleWallet
import com.rentenix.chain.ethereum.data.Balance
import java.math.BigDecimal

interface MakerCacheDataStore {
    suspend fun getDaiBalance(simpleWallet: SimpleWallet?): Balance?

    suspend fun getBalanceValue(symbol: String, simpleWallet: SimpleWallet?): BigDecimal?

    suspend fun getAddress(simpleWallet: SimpleWallet?): String?

    suspend fun getBalance(symbol: String, simpleWallet: SimpleWallet?): Balance?
}
