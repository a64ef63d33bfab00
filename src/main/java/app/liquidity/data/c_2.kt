/*
 * Converts strings to and from d_2 messages. b wraps text in d_2.b_2, while a accepts only that
 * subtype and throws IllegalArgumentException for any other.
 */
package app.liquidity.data

import vm.d_2
import vm.e_2

class c_2 : e_2<String> {
    override fun a(message: d_2): String {
        return when (message) {
            is d_2.b_2 -> message.a()
            else -> throw IllegalArgumentException("This Message Adapter only supports text Messages")
        }
    }

    override fun b(data: String): d_2 {
        return d_2.b_2(data)
    }
}
