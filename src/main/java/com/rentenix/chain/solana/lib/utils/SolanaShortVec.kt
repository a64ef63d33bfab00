/*
 * Converts between an integer length and the compact variable-length prefix that comes before
 * Solana arrays, and splits such a prefix off the front of a byte array.
 */
package com.rentenix.chain.solana.lib.utils

import kotlin.experimental.and

object SolanaShortVec {

    // Each byte carries 7 bits of the length, lowest bits first; the high bit marks that another byte follows.
    fun decodeLength(bytes: ByteArray): Pair<Int, ByteArray> {
        var len = 0
        var size = 0
        var data = bytes

        do {
            var e = data.first()
            // Each pass drops the consumed byte, so the returned array holds only the bytes after
            // the prefix.
            data = data.copyOfRange(1, data.size)
            len = len or ((e and 0x7f.toByte()).toInt() shl (size * 7))
            size += 1
        } while (e and 0x80.toByte() != 0.toByte())

        return Pair(len, data)
    }

    fun encodeLength(len: Int): ByteArray {
        var rem_len = len
        var lenBytes = ByteArray(10) { 0.toByte() }

        var i = 0

        while (true) {
            var elem = rem_len and 0x7f

            // Example: 300 gives 300 and 0x7f = 44 with 2 left, written as 0xAC, then 2 is written
            // as 0x02, so the result is [0xAC, 0x02].
            rem_len = rem_len shr 7

            if (rem_len == 0) {

                lenBytes[i++] = elem.toByte()

                break
            } else {

                elem = elem or 0x80
                lenBytes[i++] = elem.toByte()
            }
        }

        return lenBytes.toList().take(i).toByteArray()

    }

}
