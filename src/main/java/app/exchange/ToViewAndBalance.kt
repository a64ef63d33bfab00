package app.exchange

// Used to contain the token data and balance
// Token data can be null
data class ToViewAndBalance(
    val exchangeTokenData: ExchangeToken?,
    val balance: String
)
