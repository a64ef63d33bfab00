/*
 * Stores a PIN only as the Hasher's hash in preferences, and checks a PIN by hashing it again and
 * comparing.
 */
package security.pin

import app.currency.PreferencesHelper
import security.Hasher

internal class PinCacheDataSourceImpl(
    private val cryptoProvider: Hasher,
    private val preferencesHelper: PreferencesHelper
) : PinCacheDataSource {

    /**
     * A PIN matches only when its fresh hash equals the stored hash.
     */
    override suspend fun verifyPin(pincode: String): Boolean =
        preferencesHelper.getPinHash() == cryptoProvider.hash(pincode)

    override suspend fun savePin(newPin: String) {
        val hashedPin = cryptoProvider.hash(newPin)
        preferencesHelper.setPinHash(hashedPin)
    }
}
