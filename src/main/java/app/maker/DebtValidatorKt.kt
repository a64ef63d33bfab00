/*
 * Validates generate and payback amounts, returning 0 when valid and a numeric code otherwise.
 * Each when picks the first check that matches, so an earlier code takes precedence.
 */
package app.maker

import app.wallet.util.Constants
import app.wallet.util.zero
import java.math.BigDecimal

fun validateGenerate(
    inputValue: BigDecimal,
    currentDebt: BigDecimal,
    availableDebt: BigDecimal,
    mandatoryMinDebt: BigDecimal = Constants.MANDATORY_MIN_DEBT_MAKER
): Int {
    val lacksAvailableDebt = inputValue.compareTo(availableDebt) > 0
    val isNewVault = currentDebt == zero
    val insufficientMinForNewValt = inputValue < mandatoryMinDebt
    return when {
        lacksAvailableDebt -> 1204
        isNewVault && insufficientMinForNewValt -> 1203
        else -> 0
    }
}


fun validatePayback(
    walletBalance: BigDecimal,
    inputValue: BigDecimal,
    debt: BigDecimal,
    mandatoryMinDebt: BigDecimal = Constants.MANDATORY_MIN_DEBT_MAKER
) : Int{
    val updatedDebt = debt.minus(inputValue)
    val exceedsBalance = inputValue.compareTo(walletBalance) > 0
    // For example, debt 100, input 95 and minimum 10 leave 5, which counts as dust and returns
    // 1203. Paying the full 100 leaves 0, which passes.
    val dustValue = updatedDebt.compareTo(zero) > 0 && updatedDebt < mandatoryMinDebt

    return when {
        exceedsBalance -> 1201
        dustValue -> 1203
        else -> 0
    }
}
