/*
 * Pairs an optional exchange token with its balance as display text.
 */
package app.exchange

data class FromViewAndBalance(val exchangeToken: ExchangeToken?, val balance: String)
