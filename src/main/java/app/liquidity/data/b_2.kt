/*
 * Converts byte arrays to and from d_2 messages. b wraps bytes in d_2.a_2, while a accepts only
 * that subtype and throws IllegalArgumentException for any other.
 */
package app.liquidity.data

import vm.d_2
import vm.e_2

class b_2 : e_2<ByteArray> {
    override fun a(message: d_2): ByteArray {
        return when (message) {
            is d_2.a_2 -> message.a()
            else -> throw IllegalArgumentException("This Message Adapter only supports bytes Messages")
        }
    }

    override fun b(data: ByteArray): d_2 {
        return d_2.a_2(data)
    }
}
