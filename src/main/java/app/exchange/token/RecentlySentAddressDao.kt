package app.exchange.token

/**
 * Recent addresses are keyed by the walletId and coinId pair and held as one String.
 */
internal interface RecentlySentAddressDao {

    suspend fun getAddresses(
        walletId: String,
        coinId: Int
    ): String?

    suspend fun insert(
        recentlySentAddressEntity: RecentlySentAddressEntity
    )
}
