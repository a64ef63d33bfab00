package app.balances

/**
 * totalValue is a String and is not computed from balances here.
 */
data class BalancerCardsDetail(
    val balances: List<Balance>,
    val totalValue: String,
)
