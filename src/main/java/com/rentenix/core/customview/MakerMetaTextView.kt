/*
 * A subtitle view that previews how a Maker vault, CDP or lending action would change a value,
 * shown as the current value next to the projected one. Each notify method matches the FieldType
 * subclass it gets and asks one of the model's update functions (collateralUpdate, debtUpdate,
 * generateUpdate, withdrawalUpdate) for the projected state. It then routes the current and
 * projected values through textDisplayer into the inherited subtitle. The collateralization ratio
 * instead goes through textDisplayerCollateralization, which builds a coloured spannable. Lending
 * values are computed locally by adding or subtracting the input, and FieldType subclasses a
 * method does not handle return early, leaving the previous subtitle in place.
 */
package com.rentenix.core.customview

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.rentenix.R
import com.rentenix.data.model.defi.Cdp
import com.rentenix.data.model.defi.CollateralUpdate
import com.rentenix.data.model.defi.DebtUpdate
import com.rentenix.data.model.defi.GenerateUpdate
import com.rentenix.data.model.defi.Vault
import com.rentenix.data.model.defi.WithdrawalUpdate
import com.rentenix.data.model.defi.collateralUpdate
import com.rentenix.data.model.defi.currentCollateral
import com.rentenix.data.model.defi.currentDebt
import com.rentenix.data.model.defi.debtUpdate
import com.rentenix.data.model.defi.generateUpdate
import com.rentenix.data.model.defi.lendingDisplayInfo
import com.rentenix.data.model.defi.withdrawalUpdate
import com.rentenix.ui.protocols.lending.LendingActionType
import com.rentenix.util.SpannableUtils
import app.wallet.util.toRoundedPlainString
import com.rentenix.util.formatDecimals
import app.wallet.util.isNotEmpty
import app.wallet.util.parseOrZero
import com.rentenix.util.roundAmount
import com.rentenix.util.scaleAmount
import com.rentenix.util.toFixedAmount
import java.math.BigDecimal

/**
 * Keeps no state of its own beyond what TitleSubTitleTextView holds, so each notify call
 * overwrites the subtitle and the latest call wins.
 */
class MakerMetaTextView(
    context: Context,
    attrs: AttributeSet
) : TitleSubTitleTextView(context, attrs)
{
    /**
     * DEPOSIT adds the input to the locked amount and WITHDRAW subtracts it: locked 10 and input 3
     * give 13 or 7. The when has no else, so it compiles only while these are the only
     * LendingActionType cases. Nothing clamps the result, so withdrawing 12 from 10 yields -2.
     */
    private fun calculateLendingDsrLockValue(
        lockedDsr: BigDecimal,
        textInputValue: BigDecimal,
        lenderType  : LendingActionType
    ): BigDecimal =
        when(lenderType) {
            LendingActionType.DEPOSIT -> lockedDsr.add(textInputValue)
            LendingActionType.WITHDRAW -> lockedDsr.subtract(textInputValue)
        }
    /**
     * Mirrors the locked-value rule in reverse, because a deposit leaves the wallet and a
     * withdrawal returns to it: wallet 5 and input 2 give 3 for DEPOSIT and 7 for WITHDRAW.
     */
    private fun calculateLendingWalletBalance(
        walletBalanceValue: BigDecimal,
        userInputValue: BigDecimal,
        lenderType: LendingActionType
    ): BigDecimal =
        when(lenderType) {
            LendingActionType.DEPOSIT -> walletBalanceValue.subtract(userInputValue)
            LendingActionType.WITHDRAW -> walletBalanceValue.add(userInputValue)
        }
    /**
     * Takes the input before the wallet balance but passes them to collateralUpdate in the
     * opposite order; every get*Update wrapper below does the same swap, so a change to one call
     * site should keep that order.
     */
    private fun getCollateralUpdate(
        vault: Vault,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): CollateralUpdate = collateralUpdate(vault, walletBalance, inputFieldValue, isAdded)

    /**
     * Vault overload of generateUpdate; notifyDebt uses it for VaultPosition to get the projected
     * debt.
     */
    private fun getGenerateUpdate(
        vault: Vault,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): GenerateUpdate = generateUpdate(vault, walletBalance, inputFieldValue, isAdded)

    /**
     * Cdp overload of generateUpdate, used by notifyDebt for CdpPosition.
     */
    private fun getGenerateUpdate(
        cdp: Cdp,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): GenerateUpdate = generateUpdate(cdp, walletBalance, inputFieldValue, isAdded)

    /**
     * Cdp overload of debtUpdate; it backs the CdpDebt and CdpPosition branches of the ratio,
     * wallet and liquidation methods.
     */
    private fun getDebtUpdate(
        cdp: Cdp,
        inputValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): DebtUpdate = debtUpdate(cdp, walletBalance, inputValue, isAdded)

    /**
     * Vault overload of debtUpdate; it also serves VaultPosition everywhere except notifyDebt,
     * which uses generateUpdate for that case.
     */
    private fun getDebtUpdate(
        vault: Vault,
        inputValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): DebtUpdate = debtUpdate(vault, walletBalance, inputValue, isAdded)

    /**
     * Only the Withdrawal branch of notifyCollateral calls this; the other Withdrawal branches use
     * collateralUpdate with the FieldType's isAdded flag.
     */
    private fun getWithdrawalUpdate(
        vault: Vault,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): WithdrawalUpdate = withdrawalUpdate(vault, walletBalance, inputFieldValue, isAdded)

    /**
     * A null actualText sets the subtitle to null instead of showing only the expected value, so a
     * missing current value clears the line.
     */
    private fun textDisplayer(
        actualText: String?,
        expectedText: String
    ) {
        subtitle =
            actualText?.let { resources.getString(R.string.text_change_displayer, it, expectedText) }
    }

    /**
     * lendingDisplayInfo maps the ratio to the label and colour resource shown in front of the
     * value. The liquidationPercent is filled into the liquidation_label resource, with 150 as the
     * default when the caller gives none.
     */
    fun textDisplayerCollateralization(
        collateralizationRatio: BigDecimal?,
        liquidationPercent: Int = 150
    ) {
        val lendingInfo = lendingDisplayInfo(collateralizationRatio)
        // Formats the ratio to 2 decimals, falling back to "0" when isNotEmpty is false. For a
        // null ratio this value goes unused, because the builder below shows "NA" instead.
        val displayValue: Any =
            if (collateralizationRatio.isNotEmpty()) formatDecimals(defaultValue = collateralizationRatio, decimals =  2) else "0"

        // Build the main string from the ratio's label and value
        val spannableStringBuilder: SpannableStringBuilder =
            if (collateralizationRatio == null) {
                SpannableStringBuilder("NA")
            } else {
                // colorize can return null, so the plain "NA" fallback also covers a failed
                // colouring, not only a null ratio.
                SpannableUtils.colorize("${lendingInfo.label} | $displayValue", ContextCompat.getColor(context, lendingInfo.colorRes))
                    ?: SpannableStringBuilder("NA")
            }

        // Append the liquidation label
        val liquidationText = resources.getString(R.string.liquidation_label, liquidationPercent)
        // The liquidation text is coloured separately with the secondary text colour, so it keeps
        // its own colour after being appended to the ratio part.
        val liquidationSpannable = SpannableUtils.colorize(liquidationText, ContextCompat.getColor(context, R.color.secondaryTextColor))

        // Combine the two parts
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(liquidationSpannable)

        // Goes through setSpannableSubtitle rather than the subtitle property used by
        // textDisplayer.
        setSpannableSubtitle(spannableStringBuilder)
    }

    /**
     * Converts both numbers with toRoundedPlainString before delegating, so every BigDecimal path
     * shows the same rounding.
     */
    private fun textDisplayer(
        actualDouble: BigDecimal,
        expectedDouble: BigDecimal
    ) = textDisplayer(actualDouble.toRoundedPlainString(), expectedDouble.toRoundedPlainString())

    /**
     * Reorders its arguments to match calculateLendingDsrLockValue; the caller passes named
     * arguments, so the order here does not matter to it.
     */
    private fun getLendingLockedDsr(
        inputValue: BigDecimal,
        lockedDsr: BigDecimal,
        lenderType: LendingActionType
    ):BigDecimal = calculateLendingDsrLockValue(lockedDsr, inputValue, lenderType)

    /**
     * Forwards to calculateLendingWalletBalance in the same argument order; the caller uses named
     * arguments.
     */
    private fun getLendingWalletBalance(
        walletBalanceValue: BigDecimal,
        userInputValue: BigDecimal,
        lenderType: LendingActionType
    ): BigDecimal = calculateLendingWalletBalance(walletBalanceValue, userInputValue, lenderType)

    /**
     * Passes caller-supplied strings through unchanged, with no rounding.
     */
    fun notify(actualAmount: String, expectedAmount: String) =
        textDisplayer(actualAmount, expectedAmount)

    /**
     * BigDecimal values are rounded through the private overload before display.
     */
    fun notify(actualAmount: BigDecimal, expectedAmount: BigDecimal) =
        textDisplayer(actualAmount, expectedAmount)

    /**
     * Collateral and Withdrawal both read the ratio from collateralUpdate, with isAdded choosing
     * the direction. The four debt and position kinds read it from debtUpdate. Lending kinds and
     * any other subclass return early without touching the subtitle.
     */
    fun notifyCollateralizationRatio(fieldType: FieldType, liquidationPercent: Int = 150) {
        val collateralizationRatio = when (fieldType) {
            is FieldType.Collateral -> {
                val update = getCollateralUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                update.collateralizationRatio
            }

            is FieldType.Withdrawal -> {
                val update = getCollateralUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                update.collateralizationRatio
            }

            is FieldType.VaultDebt -> {
                val update = getDebtUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                update.collateralizationRatio
            }

            is FieldType.CdpDebt -> {
                val update = getDebtUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                update.collateralizationRatio
            }

            is FieldType.VaultPosition -> {
                val update = getDebtUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                update.collateralizationRatio
            }

            is FieldType.CdpPosition -> {
                val update = getDebtUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                update.collateralizationRatio
            }

            else -> {
                return
            }
        }
        textDisplayerCollateralization(collateralizationRatio, liquidationPercent)
    }

    /**
     * The actual value comes from different sources per branch: currentCollateral(vault) for
     * Collateral and the raw vault.collateral for Withdrawal. Both branches must yield the same
     * type for the call at the end to resolve a single textDisplayer overload.
     */
    fun notifyCollateral(fieldType: FieldType) {
        val (actualAmount, expectedAmount) = when (fieldType) {
            is FieldType.Collateral -> {
                val update = getCollateralUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                currentCollateral(fieldType.vault) to update.newCollateral
            }

            is FieldType.Withdrawal -> {
                val update = getWithdrawalUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.vault.collateral to update.newCollateral
            }

            else -> {
                return
            }
        }
        textDisplayer(actualAmount, expectedAmount)
    }

    /**
     * Debt kinds project with debtUpdate and Position kinds with generateUpdate. Each branch reads
     * the current debt from its own field: currentDebt(vault), cdp.debtPosition.debt, vault.debt,
     * or cdp.vault.debt passed through toFixedAmount.
     */
    fun notifyDebt(fieldType: FieldType) {
        val (actualAmount, expectedAmount) = when (fieldType) {
            is FieldType.VaultDebt -> {
                val update = getDebtUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                currentDebt(fieldType.vault) to update.newDebt
            }

            is FieldType.CdpDebt -> {
                val update = getDebtUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.cdp.debtPosition.debt to update.newDebt
            }

            is FieldType.VaultPosition -> {
                val update = getGenerateUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.vault.debt to update.newDebt
            }

            is FieldType.CdpPosition -> {
                val update = getGenerateUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.cdp.vault.debt.toFixedAmount() to update.newDebt
            }

            else -> {
                return
            }
        }
        textDisplayer(actualAmount, expectedAmount)
    }

    /**
     * Every branch shows the FieldType's walletBalance as the current value and the update's
     * newWalletBalance as the projected one; only the update function differs. Position kinds use
     * debtUpdate here even though notifyDebt uses generateUpdate for them.
     */
    fun notifyWalletChange(fieldType: FieldType) {
        val (actualAmount, expectedAmount) = when (fieldType) {
            is FieldType.Collateral -> {
                val update = getCollateralUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.walletBalance to update.newWalletBalance
            }

            is FieldType.VaultDebt -> {
                val update = getDebtUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.walletBalance to update.newWalletBalance
            }

            is FieldType.CdpDebt -> {
                val update = getDebtUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.walletBalance to update.newWalletBalance
            }

            is FieldType.Withdrawal -> {
                val update = getCollateralUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.walletBalance to update.newWalletBalance
            }

            is FieldType.VaultPosition -> {
                val update = getDebtUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.walletBalance to update.newWalletBalance
            }

            is FieldType.CdpPosition -> {
                val update = getDebtUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                fieldType.walletBalance to update.newWalletBalance
            }

            else -> {
                return
            }
        }
        textDisplayer(actualAmount, expectedAmount)
    }

    /**
     * Each branch calls textDisplayer itself instead of returning a pair, because the branches mix
     * the String and BigDecimal overloads.
     */
    fun notifyLiquidation(fieldType: FieldType) {
        when (fieldType) {
            is FieldType.Collateral -> {
                val update = getCollateralUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                // Pairs the vault's ilk string with the projected collateral text, so the String
                // overload is used without rounding.
                textDisplayer(fieldType.vault.ilk, update.newCollateralText)
            }

            is FieldType.VaultDebt -> {
                val update = getDebtUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                // parseOrZero turns ilk into a number so this pair, with debtChange, goes through
                // the rounding BigDecimal overload.
                textDisplayer(fieldType.vault.ilk.parseOrZero(), update.debtChange)
            }

            is FieldType.CdpDebt -> {
                val update = getDebtUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                // ${'$'} writes a literal dollar sign in a Kotlin string template; both amounts
                // are formatted with toFixedAmount here.
                textDisplayer("${'$'}${fieldType.cdp.collateralAmount.toFixedAmount()}", "${'$'}${update.debtChange.toFixedAmount()}")
            }

            is FieldType.Withdrawal -> {
                val update = getCollateralUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                textDisplayer(fieldType.vault.ilk, update.newCollateralText)
            }

            is FieldType.VaultPosition -> {
                val update = getDebtUpdate(
                    fieldType.vault,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                textDisplayer(fieldType.vault.ilk.parseOrZero(), update.debtChange)
            }

            is FieldType.CdpPosition -> {
                val update = getDebtUpdate(
                    fieldType.cdp,
                    fieldType.inputFieldValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                // Unlike the CdpDebt branch, this one formats with toRoundedPlainString and
                // roundAmount.
                textDisplayer("${'$'}${fieldType.cdp.collateralAmount.toRoundedPlainString()}", "${'$'}${update.debtChange.roundAmount()}")
            }

            else -> {
                return
            }
        }
    }

    /**
     * The locked amount is scaled once and used both as the shown current value and as the base of
     * the calculation. Example: locked 10, input 4, DEPOSIT gives 10 and 14 before textDisplayer
     * rounds them.
     */
    fun notifyLendingLockedDsr(fieldType: FieldType.LendingLockedValue) {
        val (actualAmount, expectedAmount) =
           fieldType.lockedDsr.scaleAmount().let { lockedDsr ->
               lockedDsr to fieldType.textInputValue.scaleAmount().let { textInputValue->
                   getLendingLockedDsr(
                       inputValue = textInputValue,
                       lockedDsr = lockedDsr,
                       lenderType = fieldType.lenderType
                   )
               }
           }

        textDisplayer(actualAmount, expectedAmount)
    }

    /**
     * Only the user input is scaled; the wallet balance is used as given for both the current
     * value and the base. Example: wallet 5, input 2, WITHDRAW shows 5 and 7.
     */
    fun notifyLendingWalletsBalance(fieldType: FieldType.LendingWalletBalance) {
        val (actualAmount, expectedAmount) =
            fieldType.run {
                // run gives direct access to the FieldType's fields; the inner pair is built only
                // to be unpacked in the let.
                walletBalanceValue to
                        (walletBalanceValue to userInputValue.scaleAmount()).let {
                            getLendingWalletBalance(
                                walletBalanceValue = it.first,
                                userInputValue = it.second,
                                lenderType = lenderType
                            )
                        }
            }
        textDisplayer(actualAmount, expectedAmount)
    }
}
