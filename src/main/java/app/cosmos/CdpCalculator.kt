/*
 * Derives updated figures for a CDP from a user-entered amount, without changing the CdpDetails it
 * reads. calculateWalletAdjustment returns a GenerateUpdate and calculateDebtAdjustment returns a
 * DebtUpdate. Both take the collateral deposit's value and quote rate and the current debt from
 * debtPayback. Each moves that debt up or down by the input according to isAddition, then passes
 * it to calculateCollateralRatio, which divides twice the debt by the collateral value.
 */
package app.cosmos

import app.elrodor.DebtUpdate
import app.elrodor.GenerateUpdate
import app.wallet.util.safeDivide
import app.wallet.util.formatDecimal
import app.wallet.util.hundred
import app.wallet.util.isZero
import app.wallet.util.maxOf
import app.wallet.util.normalized
import app.wallet.util.zero
import java.math.BigDecimal
import java.math.RoundingMode

val bnbToken = KavaType("bnb")

val usdxToken = KavaType("usdx")

private val rippleToken = KavaType("ripple")

fun CdpDetails.calculateWalletAdjustment(
    walletBalance: BigDecimal,
    inputDouble: BigDecimal,
    isAddition: Boolean
): GenerateUpdate {
    // Minting power always grows by the input, whichever way isAddition points; only the debt
    // depends on the flag.
    val newMintingPower: BigDecimal = walletBalance.add(inputDouble)
    val currentMintingPower: BigDecimal = debtGenerate.amount
    val newRemainingMintingPower: BigDecimal = normalized(currentMintingPower).subtract(inputDouble)
    val collateralInUsdValue: BigDecimal =
        collateralDeposit.collateralValue.multiply(collateralDeposit.collateralTokenCurrencyRate)
    val newDebt: BigDecimal =
        if (isAddition) debtPayback.amount.add(inputDouble) else debtPayback.amount.subtract(
            inputDouble
        )
    val newCollateralRatio: BigDecimal? = calculateCollateralRatio(
        collateralDeposit.collateralValue,
        newDebt
    )
    // No price can be derived while there is no debt
    val calculatedLiquidationPrice: BigDecimal? =
        if (isZero(newDebt)) null else collateralInUsdValue.divide(newDebt, RoundingMode.HALF_EVEN)
    // The string labelled liquidation price is the formatted collateral ratio, while
    // liquidationPriceValue is the USD-per-debt quotient scaled by hundred.
    val liquidationPrice: String = formatDecimal(newCollateralRatio)
    val liquidationPriceValue: BigDecimal? = calculatedLiquidationPrice?.multiply(hundred)
    return GenerateUpdate(
        newMintingPower,
        newRemainingMintingPower,
        liquidationPrice,
        liquidationPriceValue
    )
}

fun CdpDetails.calculateDebtAdjustment(
    walletBalance: BigDecimal,
    inputValue: BigDecimal,
    isAddition: Boolean
): DebtUpdate {
    // Collateral amount times its quote rate, in the same way as collateralInUsdValue above.
    val usdxInUsdValue: BigDecimal =
        collateralDeposit.collateralValue.multiply(collateralDeposit.collateralTokenCurrencyRate)
    val currentDebt: BigDecimal =
        if (isAddition) debtPayback.amount.add(inputValue) else debtPayback.amount.subtract(
            inputValue
        )
    val adjustedUsdxQuantity: BigDecimal =
        if (isAddition) walletBalance.add(inputValue) else walletBalance.subtract(
            inputValue
        )
    val newCollateralRatio: BigDecimal? = calculateCollateralRatio(
        collateralDeposit.collateralValue,
        currentDebt
    )
    // The final ratio divides USD collateral by the debt converted with the debt's own rate,
    // unlike newCollateralRatio, which uses raw collateral and debt amounts.
    val debtInRipple: BigDecimal =
        currentDebt.multiply(debtPayback.tokenCurrencyRate)
    val newFinalCollateralRatio: BigDecimal =
        usdxInUsdValue.safeDivide(debtInRipple).multiply(hundred)

    // Negative results are clamped to zero
    val collateralRatioValue = maxOf(newFinalCollateralRatio, zero)
    val collateralRatio = maxOf(newCollateralRatio, zero)
    val sourceQuantity = maxOf(currentDebt, zero)
    return DebtUpdate(
        adjustedUsdxQuantity,
        sourceQuantity,
        collateralRatio,
        collateralRatioValue
    )
}
