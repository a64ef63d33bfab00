package app.pin

/**
 * Built once when the file loads, so bullet() returns the same string each call.
 */
private val bullet = String(Character.toChars(0x2022))
private val hollowBullet = String(Character.toChars(0x25E6))
fun bullet(): String = bullet
