package app.wallet.util

import java.math.BigInteger
import kotlin.math.pow

class AmountParser {
  companion object {
    /**
     * Scales value by 10^decimals: "2.5" with "6" gives 2500000. The value is parsed as a Float
     * and truncated to a Long. A null or empty value gives zero, and non-numeric input throws.
     */
    fun parseAmount(value: String?, decimals: String?): BigInteger {
      return if (!value.isNullOrEmpty()) {
        BigInteger.valueOf((value.toFloat() * 10.0.pow(parseDecimals(decimals))).toLong())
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
