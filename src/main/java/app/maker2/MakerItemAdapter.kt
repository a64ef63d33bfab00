/*
 * Renders one vault details list item: collateral and debt rows with their action buttons, plus
 * title, ratio, fee and liquidation rows. bind fills the views only when makerType is 1 and a
 * vault is present, and otherwise does nothing. Every tap that gets wired is forwarded through
 * onButtonClick with the ButtonType the row hands back. isActionButtonsEnabled decides whether the
 * button widgets are set and, for the debt row, whether listeners are attached at all.
 */
package app.maker2

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.elrodor.Vault
import app.elrodor.computeRatio
import app.elrodor.formatDebt
import app.elrodor.formatUsdValue
import app.elrodor.riskLevel
import app.ui.binding.VaultDetailsBinding
import ui.list.BindableItem
import ui.list.BindingViewHolder
import app.ui.state.ButtonType
import app.wallet.util.createIconText
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.formatCurrencyString
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatDecimal
import app.wallet.util.getStringRes
import app.wallet.util.showView
import com.rentenix.R
import java.math.BigDecimal

class MakerItemAdapter(
    private val vault: Vault?,
    private val makerType: Int,
    private val currencySymbol: String,
    private val isActionButtonsEnabled: Boolean,
    val onButtonClick: (ButtonType) -> Unit
    ) : BindableItem<VaultDetailsBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_maker

    /**
     * Collateral row: the primary side is Deposit and the secondary side is Withdraw, and both
     * sides get click listeners whether or not action buttons are enabled.
     */
    private fun bindCollateralRow(binder: VaultDetailsBinding, vault: Vault){
        with(binder.collateralView) {
            showView()
            // The computeRatio result is passed through divideByPowerOfTenScaled and shown as the
            // subtitle amount followed by the ilk.
            val ratio : BigDecimal = (vault.computeRatio().divideByPowerOfTenScaled())
            val subTitle = "$ratio ${vault.ilk}"
            setPrimaryItemSubtitle(subTitle)
            setPrimaryItemTitle(formatCurrencyWithMinimum(vault.collateralQuote, currencySymbol))
            // setPrimaryItem and setPrimaryItemButton run in every case; only setPrimaryButton
            // depends on isActionButtonsEnabled.
            setPrimaryItem(ButtonType.Deposit())
            if(isActionButtonsEnabled) setPrimaryButton(ButtonType.Deposit())
            setPrimaryItemButton(ButtonType.Deposit(), imageUrl = vault.collateralLogoUrl)
            setSecondaryItemSubtitle("${vault.availableCollateralValueText()} ${vault.ilk}")
            setSecondaryItemTitle(vault.availableCollateralValueRoundedText().formatCurrencyString(currencySymbol))
            setSecondaryItem(ButtonType.Withdraw())
            if(isActionButtonsEnabled) setSecondaryButton(ButtonType.Withdraw())
            setSecondaryItemButton(ButtonType.Withdraw(), imageUrl = vault.collateralLogoUrl)
            // The listener forwards whichever ButtonType the view reports, so the caller tells
            // Deposit from Withdraw by that value.
            setOnPrimaryClickListener {
                onButtonClick(it)
            }
            setOnSecondaryClickListener {
                onButtonClick(it)
            }
        }
    }

    /**
     * Debt row: the primary side is Payback and the secondary side is Generate, neither with a
     * logo image, and listeners are attached only when action buttons are enabled.
     */
    private fun bindDebtRow(binder: VaultDetailsBinding, vault: Vault) {
        with(binder.debtView) {
            showView()
            setPrimaryItemSubtitle(context.getString(R.string.dai_value, vault.formatDebt()))
            setPrimaryItemTitle(formatCurrencyWithMinimum(vault.debtQuote, currencySymbol))
            setPrimaryItem(ButtonType.Payback())
            if(isActionButtonsEnabled) setPrimaryButton(ButtonType.Payback())
            setPrimaryItemButton(ButtonType.Payback(), imageUrl = null)
            // Available debt is passed through divideByPowerOfTenScaled before it goes into the
            // dai_value string, while the primary subtitle above uses formatDebt.
            setSecondaryItemSubtitle(context.getString(R.string.dai_value, vault.availableDebtValue().divideByPowerOfTenScaled()))
            setSecondaryItemTitle(vault.availableDebtQuoteText().formatCurrencyString(currencySymbol))
            setSecondaryItem(ButtonType.Generate())
            if(isActionButtonsEnabled) setSecondaryButton(ButtonType.Generate())
            setSecondaryItemButton(ButtonType.Generate(), imageUrl = null)
            // With action buttons disabled, this method attaches no listeners, so it forwards no
            // debt-row taps to onButtonClick.
            if(isActionButtonsEnabled) {
                setOnPrimaryClickListener {
                    onButtonClick(it)
                }
                setOnSecondaryClickListener {
                    onButtonClick(it)
                }
            }
        }
    }

    /**
     * The holder wraps a VaultDetailsBinding bound to the inflated item_maker view.
     */
    override fun createViewHolder(view: View): BindingViewHolder<VaultDetailsBinding> = BindingViewHolder(VaultDetailsBinding.bind(view))

    override fun bind(binder: VaultDetailsBinding) {
        // Any other makerType, or a null vault, leaves the binder as it was.
        if(makerType == 1) {
            if (vault != null) {
                bindCollateralRow(binder, vault)
                bindDebtRow(binder, vault)
                with(binder) {
                    with(root){
                        // The vault id is inserted into the vault_append string as text.
                        textVaultId.text = context.getString(R.string.vault_append, vault.id.toString())
                    }

                    with(makerTitleView){
                        setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_badge_maker))
                        setTitleText(TextSource.DefaultText(getStringRes(R.string.card_title_maker)))
                        setTitleAligned(true)
                    }

                    with(collateralizationView){
                        setTitleText(TextSource.DefaultText(getStringRes(R.string.collateralization_ratio)))
                        // The subtitle joins formatUsdValue with the riskLevel status in
                        // parentheses and passes the result through createIconText.
                        setSubtitleText(context.createIconText("${vault.formatUsdValue()} " +
                                "(${vault.riskLevel().status})"))
                    }

                    with(minimumRatioView){
                        setTitleText(TextSource.DefaultText(getStringRes(R.string.minimum_ratio)))
                        // minLiqRatioPercentText goes straight into formatPercentFromString,
                        // unlike the stability fee below, which is scaled first.
                        setSubtitleText(TextSource.DefaultText(formatPercentFromString(vault.minLiqRatioPercentText())))
                    }

                    with(stabilityFeeView){
                        setTitleText(TextSource.DefaultText(getStringRes(R.string.stability_fee)))
                        // movePointRight(2) multiplies the annual fee by 100, so 0.025 becomes 2.5
                        // before percent formatting; toPlainString keeps exponent notation out of
                        // the text.
                        setSubtitleText(TextSource.DefaultText(formatPercentFromString(vault.stabilityFeeAnnual.toBigDecimal().movePointRight(2).toPlainString())))
                    }

                    with(liquidationPriceView){
                        setTitleText(TextSource.DefaultText(getStringRes(R.string.liquidation_price)))
                        // When liqPrice is null a dash is shown instead of a price.
                        setSubtitleText(TextSource.DefaultText(vault.liqPrice?.let { "${it.formatDecimal()} ${vault.ilk}/USD" } ?: "-"))
                    }

                    with(liquidationPenaltyView){
                        setTitleText(TextSource.DefaultText(getStringRes(R.string.liquidation_penalty)))
                        setSubtitleText(TextSource.DefaultText(formatPercentFromString(vault.liqPenaltyPercentText())))
                    }
                }
            }
        }
    }
}
