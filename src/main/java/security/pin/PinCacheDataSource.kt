/*
 * Declares the two suspend operations for checking and storing a PIN.
 */
package security.pin

internal interface PinCacheDataSource {

    suspend fun verifyPin(pincode: String): Boolean

    suspend fun savePin(newPin: String)
}
