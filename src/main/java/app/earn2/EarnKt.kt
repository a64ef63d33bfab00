package app.earn2

/**
 * iearnBalances is not checked. A detail holding only balances still counts as empty.
 */
fun IEarnDetail.isEmpty2(): Boolean = iearnFilterdDatas.isEmpty() && balanceInterests.isEmpty()
