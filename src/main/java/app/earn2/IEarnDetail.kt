/*
 * Groups earn balances, filtered earn entries and interest positions in one value; each list
 * defaults to empty and the address stays private.
 */
package app.earn2

import app.earn.IEarn
import app.earn.model.IEarnBalance

data class IEarnDetail(
    val iearnBalances :List<IEarnBalance> = emptyList(),
    val iearnFilteredDatas : List<IEarn> = emptyList(),
    val balanceInterests: List<BalanceInterest> = emptyList(),
    private val address : String?
)
