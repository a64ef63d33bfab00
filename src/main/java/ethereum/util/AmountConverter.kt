/*
 * Both methods always throw NullPointerException, so neither ever returns.
 */
package ethereum.util

import tv.AddressResolution

class AmountConverter<T> {

    fun clear() {
        throw NullPointerException()
    }

    fun toAmount(): AddressResolution {
        throw NullPointerException()
    }
}
