/*
 * Converts between byte arrays and lowercase hex text, with an optional "0x" prefix. decode goes
 * through hexToBytes, which strips the prefix first. bytesToHex and encode differ only in whether
 * toHex adds the prefix.
 */
package app.wallet.util

import kotlin.experimental.and

object HexCodec {
    fun addPrefix(input: String): String =
        if (!hasPrefix(input)) ("0x$input") else input

    fun stripPrefix(input: String): String =
        if (hasPrefix(input)) input.substring(2) else input

    /**
     * Only a lowercase "0x" counts, so "0X12" keeps its first two characters.
     */
    fun hasPrefix(input: String): Boolean =
        input.run { length > 1 && get(0) == '0' && get(1) == 'x' }

    fun hexToBytes(input: String): ByteArray {
        val cleaned = stripPrefix(input)
        val len = cleaned.length

        if (len == 0) {
            return ByteArray(0)
        }

        val data: ByteArray
        val startIdx: Int
        // An odd length is read as if a leading zero were present: "abc" puts 0x0a in data[0],
        // then the loop at i=1 writes 0xbc to index 1.
        if (len % 2 != 0) {
            data = ByteArray(len / 2 + 1)
            data[0] = Character.digit(cleaned[0], 16).toByte()
            startIdx = 1
        } else {
            data = ByteArray(len / 2)
            startIdx = 0
        }

        var i = startIdx
        while (i < len) {
            // (i + 1) / 2 maps each digit pair to its byte for both parities: "0102" writes index
            // 0 at i=0 and index 1 at i=2.
            data[(i + 1) / 2] = ((Character.digit(
                cleaned.get(i),
                16
            ) shl 4) + Character.digit(cleaned.get(i + 1), 16)).toByte()
            i += 2
        }
        return data
    }

    fun bytesToHex(input: ByteArray?): String = toHex(input, 0, input!!.size, true)

    /** Hex digits without the prefix. */
    fun encode(input: ByteArray): String = toHex(input, 0, input.size, false)

    fun decode(input: String): ByteArray = hexToBytes(input)

    fun toHex(input: ByteArray?, offset: Int, length: Int, withPrefix: Boolean): String {
        val stringBuilder = StringBuilder()
        if (withPrefix) stringBuilder.append("0x")
        // A length of 0 gives an empty range, so the result is just the prefix or an empty string.
        for (i in offset..offset + length - 1) {
            stringBuilder.append(String.format("%02x", input!![i] and 0xFF.toByte()))
        }
        return stringBuilder.toString()
    }
}
