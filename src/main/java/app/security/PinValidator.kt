package app.security

/**
 * A PIN is made of digits only.
 */
object PinValidator {
    fun isValid(pincode: String): Boolean = pincode.isNotEmpty() && pincode.all { it.isDigit() }
}
