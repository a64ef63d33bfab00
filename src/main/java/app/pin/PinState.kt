/*
 * Sealed set of states for the PIN flow; Created and Verified carry the PIN string.
 */
package app.pin

sealed class PinState {
    object Initial : PinState()
    object Confirming : PinState()
    data class Created(val pincode: String) : PinState()
    object Invalid : PinState()
    data class Verified(val pincode: String) : PinState()
}
