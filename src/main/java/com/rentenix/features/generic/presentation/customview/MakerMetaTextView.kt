/*
 * Shows a before-and-after preview for a vault or CDP form as the extra text of a
 * GenericListItemView. Each public show method takes a LimitAction and picks a branch by its
 * subtype. In that branch it runs one simulation helper on the vault or cdp, using the action's
 * wallet balance, input value and isAdded flag. It pairs a current value with the simulated one
 * and renders the pair through setChangeText, directly or via showFormattedChange. The view stores
 * no state, so every call recomputes its simulation. An unsupported action returns early and keeps
 * whatever text was shown before.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.cosmos.calculateDebtAdjustment
import app.cosmos.calculateWalletAdjustment
import app.cosmos.CdpDetails
import app.elrodor.CollateralUpdate
import app.elrodor.DebtUpdate
import app.elrodor.GenerateUpdate
import app.elrodor.Vault
import app.elrodor.WithdrawalUpdate
import app.elrodor.calculateDebt
import app.elrodor.computeRatio
import app.elrodor.riskLevelOf
import app.elrodor.simulateDebtUpdate
import app.elrodor.simulateDeposit
import app.elrodor.simulateGenerate
import app.elrodor.simulateWithdrawal
import app.common.listitem.TextSource
import app.ui.state.LimitAction
import app.wallet.util.coloredText
import app.wallet.util.createHintText as createTextWithParams
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatValue
import app.wallet.util.isFiniteNumber
import app.wallet.util.parseOrZero
import app.wallet.util.roundToDefaultDigits as roundedValue
import app.wallet.util.truncateToDigits
import com.rentenix.R
import java.math.BigDecimal

/**
 * Has no fields of its own. Every public method replaces the extra text of the base
 * GenericListItemView through setExtraText.
 */
class MakerMetaTextView(context: Context, attrs: AttributeSet) :
    GenericListItemView(context, attrs) {

    /**
     * Delegates to vault.simulateDeposit, which takes wallet balance first and input value second.
     * Its CollateralUpdate serves Collateral and also WithdrawalLimit in showRatioChange,
     * showLabelChange and showLiquidationRatio.
     */
    private fun buildVaultMetrics(
        vault: Vault,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): CollateralUpdate {
        return vault.simulateDeposit(walletBalance, inputFieldValue, isAdded)
    }

    /**
     * Delegates to vault.simulateWithdrawal. Only the WithdrawalLimit branch of showValueChange
     * uses it, and reads newAvailableCollateral.
     */
    private fun buildVaultSnapshot(
        vault: Vault,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): WithdrawalUpdate {
        return vault.simulateWithdrawal(walletBalance, inputFieldValue, isAdded)
    }


    /**
     * Delegates to vault.simulateGenerate. Only the GenerateLimit branch of showCollateralChange
     * reads its newAvailableDebt.
     */
    private fun buildVaultPosition(
        vault: Vault,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): GenerateUpdate {
        return vault.simulateGenerate(walletBalance, inputFieldValue, isAdded)
    }

    /**
     * Delegates to vault.simulateDebtUpdate. Its DebtUpdate serves both Debt and GenerateLimit
     * actions in the wallet-balance, label and liquidation methods.
     */
    private fun buildVaultRatio(
        vault: Vault,
        inputValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): DebtUpdate {
        return vault.simulateDebtUpdate(walletBalance, inputValue, isAdded)
    }

    /**
     * The CdpDetails counterpart of buildVaultRatio, via cdp.calculateDebtAdjustment. It serves
     * both KavaDebt and KavaGenerateLimit outside showCollateralChange.
     */
    private fun buildCdpMetrics(
        cdp: CdpDetails,
        inputValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): DebtUpdate {
        return cdp.calculateDebtAdjustment(walletBalance, inputValue, isAdded)
    }

    /**
     * Delegates to cdp.calculateWalletAdjustment. Only the KavaGenerateLimit branch of
     * showCollateralChange reads its newAvailableDebt.
     */
    private fun buildCdpPosition(
        cdp: CdpDetails,
        inputFieldValue: BigDecimal,
        walletBalance: BigDecimal,
        isAdded: Boolean
    ): GenerateUpdate {
        return cdp.calculateWalletAdjustment(walletBalance, inputFieldValue, isAdded)
    }
    // ─── Private Formatter Helpers ────────────────────────────────────

    private fun setChangeText(oldValue: String?, newValue: String?) {
        // When oldValue is null, no text_change_displayer string is built and null is passed on to
        // createTextWithParams. newValue is inserted as given. The result always replaces the
        // extra text, capped at one line.
        val message = oldValue?.let { old ->
            resources.getString(R.string.text_change_displayer, old, newValue)
        }
        setExtraText(context.createTextWithParams(message, maxLines = 1))
    }

    private fun showFormattedChange(oldAmount: BigDecimal, newAmount: BigDecimal) {
        // Gives every BigDecimal pair the same formatValue rendering before reusing the string
        // path of setChangeText.
        setChangeText(oldAmount.formatValue(), newAmount.formatValue())
    }

    /**
     * For Collateral, pairs vault.computeRatio() with the simulated collateral. For
     * WithdrawalLimit, pairs the vault's available collateral with newAvailableCollateral from
     * simulateWithdrawal.
     */
    fun showValueChange(fieldType: LimitAction) {
        // Any other action returns before showFormattedChange, so the current text stays.
        val snapshot = when (fieldType) {
            is LimitAction.Collateral -> Pair(
                fieldType.vault.computeRatio(),
                buildVaultMetrics(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                ).collateral
            )


            is LimitAction.WithdrawalLimit -> {
                val calculation = buildVaultSnapshot(
                    vault = fieldType.vault,
                    inputFieldValue = fieldType.inputValue,
                    walletBalance = fieldType.walletBalance,
                    isAdded = fieldType.isAdded
                )
                Pair(
                    fieldType.vault.availableCollateralValue(),
                    calculation.newAvailableCollateral
                )
            }

            else -> return
        }

        showFormattedChange(snapshot.first, snapshot.second)
    }

    fun showCollateralChange(fieldType: LimitAction) {
        // The current debt-side value comes from the vault or the cdp, depending on the branch.
        // Only the KavaGenerateLimit current amount is passed through roundedValue before
        // formatting.
        val snapshot = when (fieldType) {
            is LimitAction.Debt -> Pair(
                fieldType.vault.calculateDebt(),
                buildVaultRatio(
                    vault = fieldType.vault,
                    inputValue = fieldType.inputValue,
                    walletBalance = fieldType.walletBalance,
                    isAdded = fieldType.isAdded
                ).debt
            )

            is LimitAction.KavaDebt -> Pair(
                fieldType.cdp.debtPayback.amount,
                buildCdpMetrics(
                    cdp = fieldType.cdp,
                    inputValue = fieldType.inputValue,
                    walletBalance = fieldType.walletBalance,
                    isAdded = fieldType.isAdded
                ).debt
            )

            is LimitAction.GenerateLimit -> Pair(
                fieldType.vault.availableDebtValue(),
                buildVaultPosition(
                    vault = fieldType.vault,
                    inputFieldValue = fieldType.inputValue,
                    walletBalance = fieldType.walletBalance,
                    isAdded = fieldType.isAdded
                ).newAvailableDebt
            )

            is LimitAction.KavaGenerateLimit -> Pair(
                fieldType.cdp.debtGenerate.amount.roundedValue(),
                buildCdpPosition(
                    cdp = fieldType.cdp,
                    inputFieldValue = fieldType.inputValue,
                    walletBalance = fieldType.walletBalance,
                    isAdded = fieldType.isAdded
                ).newAvailableDebt
            )

            else -> return
        }

        showFormattedChange(snapshot.first, snapshot.second)
    }

    /**
     * The current value is always the wallet balance carried by the action. The new value is
     * newWalletBalance from buildVaultMetrics for Collateral and WithdrawalLimit, from
     * buildVaultRatio for Debt and GenerateLimit, and from buildCdpMetrics for both Kava actions.
     */
    fun showRatioChange(fieldType: LimitAction) {
        val snapshot = when (fieldType) {
            is LimitAction.Collateral -> Pair(
                fieldType.walletBalance,
                buildVaultMetrics(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                ).newWalletBalance
            )

            is LimitAction.WithdrawalLimit -> Pair(
                fieldType.walletBalance,
                buildVaultMetrics(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                ).newWalletBalance
            )

            is LimitAction.Debt -> Pair(
                fieldType.walletBalance,
                buildVaultRatio(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                ).newWalletBalance
            )

            is LimitAction.KavaDebt -> Pair(
                fieldType.walletBalance,
                buildCdpMetrics(
                    fieldType.cdp,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                ).newWalletBalance
            )

            is LimitAction.GenerateLimit -> Pair(
                fieldType.walletBalance,
                buildVaultRatio(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                ).newWalletBalance
            )

            is LimitAction.KavaGenerateLimit -> Pair(
                fieldType.walletBalance,
                buildCdpMetrics(
                    fieldType.cdp,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                ).newWalletBalance
            )

            else -> return
        }

        showFormattedChange(snapshot.first, snapshot.second)
    }

    /**
     * Shows the liquidation price before and after. Vault liqPrice is a string and goes to
     * setChangeText as is when paired with a CollateralUpdate result.
     */
    fun showLabelChange(fieldType: LimitAction) {
        when (fieldType) {
            is LimitAction.WithdrawalLimit -> {
                val calculation = buildVaultMetrics(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                setChangeText(
                    fieldType.vault.liqPrice,
                    calculation.liquidationPrice
                )
            }

            is LimitAction.Collateral -> {
                val calculation = buildVaultMetrics(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                setChangeText(
                    fieldType.vault.liqPrice,
                    calculation.liquidationPrice
                )
            }

            is LimitAction.GenerateLimit -> {
                val calculation = buildVaultRatio(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                // For DebtUpdate results the simulated price is a BigDecimal. The vault string is
                // therefore converted with parseOrZero so both sides go through formatValue.
                showFormattedChange(
                    fieldType.vault.liqPrice.parseOrZero(),
                    calculation.liquidationPrice
                )
            }

            is LimitAction.KavaGenerateLimit -> {
                val calculation = buildCdpMetrics(
                    fieldType.cdp,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                // Cdp prices bypass formatValue. Both sides are rendered with
                // toRoundedPlainString.
                setChangeText(
                    fieldType.cdp.liqPrice.toRoundedPlainString(),
                    calculation.liquidationPrice.toRoundedPlainString()
                )
            }

            is LimitAction.Debt -> {
                val calculation = buildVaultRatio(
                    fieldType.vault,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                showFormattedChange(
                    fieldType.vault.liqPrice.parseOrZero(),
                    calculation.liquidationPrice
                )
            }

            is LimitAction.KavaDebt -> {
                val calculation = buildCdpMetrics(
                    fieldType.cdp,
                    fieldType.inputValue,
                    fieldType.walletBalance,
                    fieldType.isAdded
                )
                // KavaDebt additionally applies roundedValue to both prices before
                // toRoundedPlainString. KavaGenerateLimit above does not.
                setChangeText(
                    fieldType.cdp.liqPrice.roundedValue().toRoundedPlainString(),
                    calculation.liquidationPrice.roundedValue().toRoundedPlainString()
                )
            }

            else -> return
        }
    }

    /**
     * Reads collateralizationRatio from the simulation matching the action and hands it to
     * showLiquidationLabel. minThreshold only fills the label text and is never compared with the
     * ratio here.
     */
    fun showLiquidationRatio(fieldType: LimitAction, minThreshold: Int = 150) {
        val threshold = when (fieldType) {
            is LimitAction.Collateral -> buildVaultMetrics(
                fieldType.vault,
                fieldType.inputValue,
                fieldType.walletBalance,
                fieldType.isAdded
            ).collateralizationRatio

            is LimitAction.WithdrawalLimit -> buildVaultMetrics(
                fieldType.vault,
                fieldType.inputValue,
                fieldType.walletBalance,
                fieldType.isAdded
            ).collateralizationRatio

            is LimitAction.GenerateLimit -> buildVaultRatio(
                fieldType.vault,
                fieldType.inputValue,
                fieldType.walletBalance,
                fieldType.isAdded
            ).collateralizationRatio

            is LimitAction.Debt -> buildVaultRatio(
                fieldType.vault,
                fieldType.inputValue,
                fieldType.walletBalance,
                fieldType.isAdded
            ).collateralizationRatio

            is LimitAction.KavaGenerateLimit -> buildCdpMetrics(
                fieldType.cdp,
                fieldType.inputValue,
                fieldType.walletBalance,
                fieldType.isAdded
            ).collateralizationRatio

            is LimitAction.KavaDebt -> buildCdpMetrics(
                fieldType.cdp,
                fieldType.inputValue,
                fieldType.walletBalance,
                fieldType.isAdded
            ).collateralizationRatio

            else -> return
        }
        showLiquidationLabel(threshold, minThreshold)
    }

    /**
     * bd may be null. riskLevelOf is called on it anyway, and its status and colour are used only
     * when bd is non-null.
     */
    fun showLiquidationLabel(bd: BigDecimal?, liquidationPercent: Int = 150) {
        val riskLevel = bd.riskLevelOf()
        // Despite its name, liqPrice holds the ratio bd truncated to two digits. It holds the
        // literal "0" when isFiniteNumber rejects bd.
        val liqPrice = if (bd.isFiniteNumber()) bd.truncateToDigits(2) else "0"
        // Produces "<status> | <value>" tinted with the risk level's colour. A null bd gives an
        // uncoloured "NA" instead.
        val ratioText = bd?.let {
            "${riskLevel.status} | $liqPrice".coloredText(
                ContextCompat.getColor(context, riskLevel.colorResId)
            )
        } ?: SpannableStringBuilder("NA")

        // The suffix is the liquidation_label resource filled with liquidationPercent (150 when
        // omitted), drawn in secondaryTextColor.
        val label =
            resources.getString(R.string.liquidation_label, liquidationPercent)
                .coloredText(ContextCompat.getColor(context, R.color.secondaryTextColor))
        // Appending mutates ratioText, so the coloured prefix and the grey label end up in one
        // builder. That builder is copied into a SpannableString for setExtraText.
        ratioText.append(" ").append(label)
        setExtraText(TextSource.SpannableContent(SpannableString(ratioText)))
    }

}
