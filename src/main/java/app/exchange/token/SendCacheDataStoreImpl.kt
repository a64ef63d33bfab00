/*
 * Passes address reads and saves straight to the Room DAO, wrapping the three values into one
 * entity on save.
 */
package app.exchange.token

internal class SendCacheDataStoreImpl(
    private val recentlySentAddressDao: RecentlySentAddressDao,
) : SendCacheDataStore {

    override suspend fun getAddresses(walletId: String, coinId: Int): String? {
        return recentlySentAddressDao.getAddresses(walletId, coinId)
    }

    override suspend fun saveAddresses(walletId: String, coinId: Int, addresses: String) {
        recentlySentAddressDao.insert(RecentlySentAddressEntity(walletId, coinId, addresses))
    }
}
