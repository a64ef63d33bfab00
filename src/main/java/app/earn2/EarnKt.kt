/*
 * Reports a detail as empty when its filtered earn data and its interest lists are both empty,
 * without looking at iearnBalances.
 */
package app.earn2

fun IEarnDetail.isEmpty2(): Boolean = iearnFilteredDatas.isEmpty() && balanceInterests.isEmpty()
