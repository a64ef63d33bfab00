/*
 * Computes a vault's figures from its quotes and rates: a scaled ratio mapped to a risk level, the
 * debt, and what-if results for generating, withdrawing, depositing and changing debt. Each
 * simulate function starts from computeRatio and calculateDebt and applies the input in the
 * direction set by isAddition. It then returns the new wallet balance and derived prices in an
 * update object, with collateralization-style values left null when the relevant debt is zero.
 */
package app.elrodor

import analytics.RiskStatus
import app.wallet.util.divideOrZero
import app.wallet.util.formatDecimal
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatPlain as formatRounded
import app.wallet.util.hundred
import app.wallet.util.isZero
import app.wallet.util.multiplyThenDivide
import app.wallet.util.oneFifty
import app.wallet.util.parseOrZero
import app.wallet.util.roundPlain as scaleDecimal
import app.wallet.util.twoHundredTwentyFive
import java.math.BigDecimal

private val Vault.collateralQuoteRate: BigDecimal get() = collateralTokenCurrencyRate
private val Vault.debtQuoteRate: BigDecimal get() = debtTokenCurrencyRate

// Vault ratio scaled by 100, or null when the vault has no ratio
fun Vault.toUsdValue(): BigDecimal? = ratio?.let { hundred.multiply(parseOrZero(it)) }

// Formats the scaled ratio as a percentage string, or "NA" when it is missing
fun Vault.formatUsdValue(): String {
    // Any missing step ends in "NA": a null ratio skips both formatDecimal and
    // formatPercentFromString.
    return this.toUsdValue()?.let { usdValue ->
        usdValue.formatDecimal()
    }?.let { formattedValue ->
        app.wallet.util.formatPercentFromString(
            formattedValue
        )
    } ?: "NA"
}
// Computes the ratio of collateral quote to collateral quote rate
fun Vault.computeRatio(): BigDecimal = collateralQuote.divideOrZero(collateralQuoteRate)

// Calculates the debt value
fun Vault.calculateDebt(): BigDecimal {
    // Divides the debt quote by its rate, then rounds with roundPlain; every simulate function
    // takes its debt from here.
    return debtQuote.divideOrZero(debtQuoteRate).scaleDecimal()
}

// Debt value as a string
fun Vault.formatDebt(): String {
    return this.calculateDebt().toString()
}

// Maps a scaled ratio to a risk level
fun BigDecimal?.riskLevelOf(): RiskStatus {
    // Comparisons are strict, so a value equal to twoHundredTwentyFive falls to RISKY and one
    // equal to oneFifty falls to DANGER.
    return when {
        this == null -> RiskStatus.NA
        this > twoHundredTwentyFive -> RiskStatus.SAFE
        this > oneFifty -> RiskStatus.RISKY
        else -> RiskStatus.DANGER
    }
}

// Determines the risk level of the vault
fun Vault.riskLevel(): RiskStatus = this.toUsdValue().riskLevelOf()

fun Vault.getProtocolId(): String {
    // Only the source "maker" is renamed; every other source is returned unchanged.
    return if (this.vaultSource == "maker") "makerportal" else this.vaultSource
}

// Simulates generation and calculates new balances
fun Vault.simulateGenerate(walletBalance: BigDecimal, inputDouble: BigDecimal, isAddition: Boolean): GenerateUpdate {
    // Adding raises the wallet balance and lowers the available debt by the input. Repaying does
    // the reverse.
    val newWalletBalance = if (isAddition) walletBalance.add(inputDouble) else walletBalance.subtract(inputDouble)
    // Available debt moves opposite to the wallet: generating 5 from a wallet of 10 gives a wallet
    // of 15 and 5 less available to generate.
    val newAvailableToGenerate = if (isAddition) availableDebtValue().subtract(inputDouble) else availableDebtValue().add(inputDouble)

    val collateralRatio = computeRatio()
    val debt = calculateDebt()
    val newDebt = if (isAddition) debt.add(inputDouble) else debt.subtract(inputDouble)

    // The third GenerateUpdate field is newDebt times minLiqRatio divided by computeRatio,
    // formatted with formatPlain.
    val liquidationBase = newDebt.multiply(minLiqRatio)
    val newCollateralRatio = liquidationBase.divideOrZero(collateralRatio)

    // Null when the new debt is zero, such as when repaying exactly the current debt; otherwise it
    // is scaled by hundred below.
    val newLiquidationPrice = if (isZero(newDebt)) null else collateralRatio.multiply(collateralQuoteRate).divideOrZero(newDebt)

    return GenerateUpdate(
        newWalletBalance,
        newAvailableToGenerate,
        newCollateralRatio.formatRounded(),
        newLiquidationPrice?.multiply(hundred)
    )
}

fun Vault.simulateWithdrawal(walletBalance: BigDecimal, inputValue: BigDecimal, isAddition: Boolean): WithdrawalUpdate {
    val collateralRatio = computeRatio()
    val availableCollateralValue = availableCollateralValue()

    val newCollateral: BigDecimal
    val newAvailableCollateral: BigDecimal

    if (isAddition) {
        // Adding moves the input from the wallet into collateral, so collateral and available
        // collateral rise while the wallet balance falls.
        newCollateral = collateralRatio.add(inputValue)
        newAvailableCollateral = availableCollateralValue.add(inputValue)
    } else {
        newCollateral = collateralRatio.subtract(inputValue)
        newAvailableCollateral = availableCollateralValue.subtract(inputValue)
    }

    // Null when the current debt is zero; this uses the existing debt because only collateral
    // changes here.
    val liquidationValue = if (isZero(this.calculateDebt())) {
        null
    } else {
        newCollateral.multiply(this.collateralQuoteRate).divideOrZero(this.calculateDebt())
    }

    // The string break-even price goes to liquidationPrice, while liquidationValue scaled by
    // hundred goes to collateralizationRatio.
    val breakEvenPrice = this.debtQuote.multiplyThenDivide(this.minLiqRatio, newCollateral).toString()

    val updatedWalletBalance = if (isAddition) walletBalance.subtract(inputValue) else walletBalance.add(inputValue)

    return WithdrawalUpdate(
        newWalletBalance = updatedWalletBalance,
        newAvailableCollateral = newAvailableCollateral,
        liquidationPrice = breakEvenPrice,
        collateralizationRatio = liquidationValue?.multiply(hundred)
    )
}

fun Vault.simulateDeposit(walletBalance: BigDecimal, inputValue: BigDecimal, isAddition: Boolean): CollateralUpdate {
    val collateralRatio = computeRatio()

    val newCollateral = if (isAddition) {
        collateralRatio.add(inputValue)
    } else {
        collateralRatio.subtract(inputValue)
    }

    val collateralizationValue = if (isZero(this.calculateDebt())) {
        null
    } else {
        newCollateral.multiply(this.collateralQuoteRate).divideOrZero(this.calculateDebt())
    }

    val breakEvenPrice = this.debtQuote.multiplyThenDivide(this.minLiqRatio, newCollateral).toString()

    val newWalletBalance = if (isAddition) {
        walletBalance.subtract(inputValue)
    } else {
        walletBalance.add(inputValue)
    }

    return CollateralUpdate(
        newWalletBalance = newWalletBalance,
        collateral = newCollateral,
        liquidationPrice = breakEvenPrice,
        collateralizationRatio = collateralizationValue?.multiply(hundred)
    )
}

fun Vault.simulateDebtUpdate(walletBalance: BigDecimal, inputValue: BigDecimal, isAddition: Boolean): DebtUpdate {
    val collateralRatio = computeRatio()
    val debt = calculateDebt()

    val newDebt: BigDecimal
    val newWalletBalance: BigDecimal

    // Unlike the collateral functions, adding debt also raises the wallet balance: debt 100 and
    // wallet 50 with input 20 give 120 and 70.
    if (isAddition) {
        newDebt = debt.add(inputValue)
        newWalletBalance = walletBalance.add(inputValue)
    } else {
        newDebt = debt.subtract(inputValue)
        newWalletBalance = walletBalance.subtract(inputValue)
    }
    // Returned as a BigDecimal here, whereas the collateral functions return their break-even
    // price as a string.
    val breakEvenPrice = newDebt.multiplyThenDivide(minLiqRatio, collateralRatio)

    val collateralizationValue = if (isZero(newDebt)) {
        null
    } else {
        // Divides collateralQuote directly by the new debt rather than a recomputed collateral
        // value; null when the new debt is zero.
        collateralQuote.divideOrZero(newDebt)
    }

    return DebtUpdate(
        newWalletBalance = newWalletBalance,
        debt = newDebt,
        liquidationPrice = breakEvenPrice,
        collateralizationRatio = collateralizationValue?.multiply(hundred)
    )
}
