/*
 * Pairs a PIN code string with a wallet id that may be null.
 */
package security.pin

data class PinResult(val walletId: String?, val pincode: String)
