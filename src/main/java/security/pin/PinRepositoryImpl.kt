/*
 * Passes PIN verification and saving unchanged to the cache data source it is given.
 */
package security.pin

internal class PinRepositoryImpl(
    private val pinCacheDataSource: PinCacheDataSource
) : PinRepository {
    override suspend fun verifyPin(pincode: String): Boolean =
        pinCacheDataSource.verifyPin(pincode)

    override suspend fun savePin(newPin: String) {
        pinCacheDataSource.savePin(newPin)
    }
}
