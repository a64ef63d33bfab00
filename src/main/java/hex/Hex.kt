/*
 * Encodes bytes as lowercase hex, two digits per byte, high nibble first.
 */
package hex

private val HEX_DIGITS = "0123456789abcdef".toCharArray()

fun ByteArray.toHexString(): String {
    val result = CharArray(size * 2)
    var byteIndex = 0
    var hexIndex = 0

    while (byteIndex < size) {
        val byte = this[byteIndex]

        // Masking with 0xFF maps byte -1 to 255, encoded as ff.
        val byteHigh = (byte.toInt() and 0xFF) + 0x100
        result[hexIndex++] = HEX_DIGITS[byteHigh ushr 4 and 0xF]
        result[hexIndex++] = HEX_DIGITS[byteHigh and 0xF]

        byteIndex++
    }

    return String(result)
}
