/*
 * Interface for the selected wallet, its balance data, symbol visibility and starring updates, and
 * the currency symbol.
 */
package app.portfolio2

import app.common.listitem.Result
import app.wallet.SimpleWallet
import com.rentenix.chain.ethereum.data.BalanceData

interface BalanceSource {

    suspend fun getSelectedWallet(): SimpleWallet?

    suspend fun getBalanceData(
        selectedWallet: SimpleWallet?,
        forceRemoteLoad: Boolean
    ): Result<BalanceData>

    suspend fun showHideBalances(
        selectedSymbolMap: HashMap<String, Boolean>,
        starredSymbolMap: HashMap<String, Boolean>
    ): Unit

    fun getCurrencySymbol(): String
}
