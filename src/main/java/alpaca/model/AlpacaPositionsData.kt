/*
 * Holds a user's stake and lend positions and reports their count and combined currency value.
 */
package alpaca.model

import app.wallet.util.formatCurrencyAmount
import app.wallet.util.isNotNull
import java.math.BigDecimal

data class AlpacaPositionsData(
  val stakePositions: List<AlpacaPosition>,
  val lendPositions: List<AlpacaPosition>

) {

  val positionCount: Int
    get() = stakePositions.size + lendPositions.size

  private fun sumNonZeroPositions(position: List<AlpacaPosition>): BigDecimal {
    // Positions whose tokenCurrencyValue is null are skipped, so they add nothing to the total.
    return position.filter { it.tokenCurrencyValue.isNotNull() }.sumOf { it.tokenCurrencyValue }
  }

  fun totalValueText(): String {
    // Stake and lend subtotals are added before formatting, so only one currency string is built.
    return sumNonZeroPositions(stakePositions).plus(sumNonZeroPositions(lendPositions)).formatCurrencyAmount()
  }
}
