/*
 * Wraps a BigDecimal, and fromEther multiplies its input by 10^18, so 1.5 becomes
 * 1500000000000000000.
 */
package app.wallet.util

import java.math.BigDecimal

data class EVMWei(
    val value: BigDecimal
) {
    companion object {
        private val weiToEtherMultiplier = BigDecimal(10).pow(18)
        private val zero = EVMWei(BigDecimal.ZERO)

        fun fromEther(value: BigDecimal): EVMWei {
            return EVMWei(value.multiply(weiToEtherMultiplier))
        }
    }
}
