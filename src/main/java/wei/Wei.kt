/*
 * Holds an amount in wei as a BigInteger; the companion builds values from ether or wei decimal
 * strings.
 */
package wei

import java.math.BigDecimal
import java.math.BigInteger

data class Wei(
    private val value: BigInteger
) {
    companion object {
        private val WEI_TO_ETHER_MULTIPLIER = BigDecimal(10).pow(18)

        val ZERO = Wei(BigInteger.ZERO)

        /**
         * Multiplies by 10^18, then toBigInteger drops any fraction: "0.5" becomes
         * 500000000000000000, and "1e-19" becomes 0.
         */
        fun fromEther(value: String) = Wei(BigDecimal(value).multiply(WEI_TO_ETHER_MULTIPLIER).toBigInteger())

        /** A wei amount written in decimal digits, e.g. "1500000000000000000". */
        fun fromString(value: String) = Wei(BigDecimal(value).toBigInteger())
    }

    fun getValue() = value
}
