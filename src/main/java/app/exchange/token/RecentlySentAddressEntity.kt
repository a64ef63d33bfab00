package app.exchange.token

/**
 * A plain class, not a data class, so equal fields do not make instances equal.
 */
class RecentlySentAddressEntity(
    val walletId: String,
    val coinId: Int,
    val addresses: String,
)
