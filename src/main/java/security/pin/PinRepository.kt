/*
 * Declares the suspend PIN checks and saves that callers use.
 */
package security.pin

internal interface PinRepository {
    suspend fun verifyPin(pincode: String): Boolean
    suspend fun savePin(newPin: String)
}
