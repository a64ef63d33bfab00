/*
 * Looks up a wallet's cached token balances through the DAO and returns them for vault actions,
 * with quantities truncated to each token's contract decimals. Every lookup goes through
 * getCurrentBalances, which queries by the wallet's display address and chain id, and then takes
 * the first entry whose ticker symbol matches. A null wallet yields null everywhere except
 * getBalanceValue.
 */
package maker.data

import app.wallet.SimpleWallet
import app.wallet.util.parseOrZero
import app.wallet.util.zero
import app.wallet.util.toDisplayString
import app.wallet.util.truncateToScale
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.EthereumProtocolDao
import com.rentenix.chain.ethereum.data.tickerSymbol
import java.math.BigDecimal

class MakerActionsCacheDataStoreImpl(
    private val ethereumProtocolDao: EthereumProtocolDao
) : MakerCacheDataStore {

    /**
     * Returns null for a null wallet without touching the DAO.
     */
    private suspend fun getCurrentBalances(simpleWallet: SimpleWallet?) = simpleWallet
        ?.run { ethereumProtocolDao.getBalanceData(displayAddress, chain.chainId) }

    /**
     * Does the same as getBalance with the symbol fixed to "DAI", so keep the truncation in both
     * methods the same.
     */
    override suspend fun getDaiBalance(simpleWallet: SimpleWallet?): Balance? {
        return getCurrentBalances(simpleWallet)
            ?.balances?.find { it.tickerSymbol() == "DAI" }
            ?.run { // truncate quantity to supported decimal positions
                // copy keeps every other Balance field and replaces only the quantity, stored back
                // as a string.
                copy(tokenQuantity = tokenQuantity.parseOrZero().truncateToScale(contractDecimals).toString())
            }
    }

    override suspend fun getBalanceValue(symbol: String, simpleWallet: SimpleWallet?): BigDecimal? {
        return getCurrentBalances(simpleWallet)
            ?.balances?.find { it.tickerSymbol() == symbol }
            ?.run { // truncate quantity to supported decimal positions
                // A missing wallet, balance list or symbol falls back to zero instead of
                // null.
                tokenQuantity.parseOrZero().truncateToScale(contractDecimals)
            } ?: zero
    }

    override suspend fun getAddress(simpleWallet: SimpleWallet?): String? = simpleWallet?.displayAddress

    override suspend fun getBalance(symbol: String, simpleWallet: SimpleWallet?): Balance? {
        return getCurrentBalances(simpleWallet)?.balances?.find { it.tickerSymbol() == symbol }
            ?.run { // truncate quantity to supported decimal positions
                copy(tokenQuantity = tokenQuantity.parseOrZero().truncateToScale(contractDecimals).toString())
            }
    }
}
