/*
 * asValue always throws NullPointerException, so it never returns a value.
 */
package ethereum.util

import tv.AddressResolution

class ValueUtils {

    fun asValue(): AddressResolution {
        throw NullPointerException()
    }
}
