/*
 * Pairs a list of balancer balances with a preformatted total value string.
 */
package app.balances

import app.balances.BalancerResponse.Result.Balancer.Balance

data class BalancerCardsDetail(
    val balances: List<Balance>,
    val totalValue: String,
)
