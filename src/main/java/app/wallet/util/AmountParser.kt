package app.wallet.util

import java.math.BigDecimal
import java.math.BigInteger

class AmountParser {
  companion object {
    /**
     * Scales value by 10^decimals: "2.5" with "6" gives 2500000. The value is parsed as a decimal
     * and truncated to an integer. A null or empty value gives zero, and non-numeric input throws.
     */
    fun parseAmount(value: String?, decimals: String?): BigInteger {
      return if (!value.isNullOrEmpty()) {
        BigDecimal(value.trim()).movePointRight(parseDecimals(decimals)).toBigInteger()
      } else {
        BigInteger.ZERO
      }
    }

    /**
     * A null or empty decimals string means no scaling.
     */
    private fun parseDecimals(decimals: String?): Int =
      if (!decimals.isNullOrEmpty()) decimals.toInt() else 0
  }
}
