/*
 * Converts between hex strings and byte arrays. decodeHex parses digit pairs, byteToHex formats
 * one byte as two lowercase digits, and hexWithPrefix joins those after a prefix.
 */
@file:JvmName("HexCodec")

package hex2

/**
 * Example: "0x1f" loses its prefix, then 1 shl 4 plus 15 gives byte 31.
 */
fun decodeHex(value: String): ByteArray {
    if (value.length and 1 != 0) throw IllegalArgumentException("hex-string must have an even number of digits (nibbles)")
    val hexString = if (value.startsWith("0x")) value.substring(2) else value
    return ByteArray(hexString.length / 2) { index ->
        ((hexDigitValue(hexString[index * 2]) shl 4) + hexDigitValue(hexString[index * 2 + 1])).toByte()
    }
}

private fun hexDigitValue(ch: Char): Int = when (ch) {
    in '0'..'9' -> ch - '0'
    in 'A'..'F' -> ch - 'A' + 10
    in 'a'..'f' -> ch - 'a' + 10
    else -> throw IllegalArgumentException("'$ch' is not a valid hex character")
}

fun byteToHex(value: Byte): String {
    // toInt sign-extends, so masking with 0x0F is needed: byte 0xAB is -85, -85 shr 4 is -6, and
    // -6 and 15 gives 10, so the digit is 'a'.
    val byte     = value.toInt()
    return "0123456789abcdef"[byte shr 4 and 0x0F].toString() +
           "0123456789abcdef"[byte and 0x0F]
}

private object HexFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = byteToHex(value)
}

/**
 * An empty array yields only the prefix.
 */
fun ByteArray.hexWithPrefix(prefix: String) = prefix + joinToString(
    separator = "",
    transform = HexFormatter
)
