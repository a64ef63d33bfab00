/*
 * Binds one collateralized debt position into a list row. bind fills the title, ratio, fee,
 * liquidation and close views, and hands the collateral and debt rows to bindBnbRow and
 * bindUsdxRow. Every action control reports a ButtonType to the onButtonClick lambda from the
 * constructor, so the owner decides what Deposit, Withdraw, Payback and Generate do. canTransact
 * gates both rows, and each row also turns its secondary action off when its amount is not above
 * zero. The item holds nothing beyond its constructor values, so binding it again gives the same
 * views.
 */
package app.cdp

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.ui.binding.FragmentCdpDetailsBinding
import app.ui.state.ButtonType
import app.wallet.util.createText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatDecimal
import app.wallet.util.context
import app.wallet.util.getStringRes
import app.wallet.util.normalizeAmount
import app.wallet.util.parseOrZero
import app.wallet.util.setOnClick
import app.wallet.util.showView
import app.wallet.util.toAmountValue
import com.rentenix.R
import java.math.BigDecimal
import ui.list.BindableItem
import ui.list.BinderViewHolder
import ui.list.BinderViewHolder as BindingViewHolder

/**
 * cdpParams may be null. In that case bind shows 150 as the minimum ratio and the fixed string
 * resource as the penalty.
 */
class CdpDetailsItem(
    private val cdp: CdpDetails,
    private val cdpParams: CdpParams?,
    private val currencySymbol: String,
    private val canTransact: Boolean,
    val onButtonClick: (ButtonType) -> Unit
) : BindableItem<FragmentCdpDetailsBinding>() {
    /**
     * This layout must contain every view that FragmentCdpDetailsBinding expects, because
     * createViewHolder binds that class to the inflated view.
     */
    override fun getLayoutRes(): Int = R.layout.item_kava_details

    /**
     * FragmentCdpDetailsBinding.bind looks up the layout's views by id and fails if any required
     * view is missing.
     */
    override fun createViewHolder(view: View): BinderViewHolder<FragmentCdpDetailsBinding> {
        return BindingViewHolder(FragmentCdpDetailsBinding.bind(view))
    }

    override fun bind(binding: FragmentCdpDetailsBinding) {
        val healthPercent: BigDecimal =
            cdp.ratio.ratioValue.parseOrZero()
        bindBnbRow(binding = binding, cdp = cdp)
        bindUsdxRow(binding = binding, cdp = cdp)
        // The value is used only through toString before formatPercentFromString, so only its text
        // form reaches the screen, whether it comes from the parameters or from the 150 fallback.
        val minimumRatio = cdpParams?.liquidationRatioValue ?: 150
        // cdp.id fills the format argument of kava_title.
        binding.textVaultId.text = binding.context.getString(R.string.kava_title, cdp.id)
        binding.genericTitleView.apply {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_kava_coin_24_dp))
            setTitleText(TextSource.DefaultText(getStringRes(R.string.kava)))
            setTitleAligned(true)
        }
        binding.collateralizationView.apply {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.collateralization_ratio)))
            // The subtitle is the formatted ratio followed by the status in parentheses. For a
            // status X it reads as "<percent> (X)".
            setSubtitleText(
                context.createText(
                    "${formatPercentFromString(cdp.ratio.ratioValue)} (${cdp.ratio.ratioStatus})"
                )
            )
        }
        binding.minimumRatioView.apply {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.minimum_ratio)))
            setSubtitleText(TextSource.DefaultText(formatPercentFromString(minimumRatio.toString())))
        }
        binding.accumulatedFeeView.apply {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.stability_fee)))
            // The fee is rounded to a plain string and placed into the format argument of
            // prepend_usdx.
            setSubtitleText(
                TextSource.DefaultText(
                    context.getString(
                        R.string.prepend_usdx, cdp.stabilityFee.toRoundedPlainString()
                    )
                )
            )
        }
        binding.liquidationPriceView.apply {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.liquidation_price)))
            // formatDecimal formats the liquidation price as it arrives from cdp, with no currency
            // symbol added.
            setSubtitleText(TextSource.DefaultText(cdp.liqPrice.formatDecimal()))
        }
        binding.liquidationPenaltyView.apply {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.liquidation_penalty)))
            // The penalty comes from the collateral parameters; without them the fixed string resource is shown.
            setSubtitleText(TextSource.DefaultText(cdpParams?.getMaxLtv()?.let { formatPercentFromString(it) } ?: getStringRes(R.string._13)))
        }
        // Closing sends the same Payback type as the debt row's primary action, so the owner
        // handles both the same way.
        binding.closeCdp.setOnClick {
            onButtonClick(ButtonType.Payback())
        }
    }

    /**
     * Primary is Deposit and secondary is Withdraw. Titles are the collateral's USD values, and
     * subtitles are amounts followed by the token name.
     */
    private fun bindBnbRow(binding: FragmentCdpDetailsBinding, cdp: CdpDetails) {
        val loanType = cdp.collateralDeposit
        binding.collateralView.apply {
            showView()
            // Collateral amount and token name are joined with one space. The matching USD title
            // is set just below.
            setPrimaryItemSubtitle("${loanType.collateralValue.toRoundedPlainString()} ${loanType.tokenName}")
            setPrimaryItemTitle(formatCurrencyWithMinimum(loanType.collateralUsdValue, currencySymbol))
            setPrimaryItem(ButtonType.Deposit())
            setPrimaryButton(ButtonType.Deposit())
            setPrimaryItemButton(ButtonType.Deposit(), null, R.drawable.ic_bnb_coin_32dp)

            setSecondaryItemSubtitle("${cdp.collateralWithdraw.collateralValue.toRoundedPlainString()} ${cdp.collateralWithdraw.tokenName}")
            setSecondaryItemTitle(
                formatCurrencyWithMinimum(
                    cdp.collateralWithdraw.collateralUsdValue,
                    currencySymbol
                )
            )
            setSecondaryItem(ButtonType.Withdraw())
            setSecondaryButton(ButtonType.Withdraw())
            setSecondaryItemButton(ButtonType.Withdraw(), null, R.drawable.ic_bnb_coin_32dp)

            // Each listener forwards whatever ButtonType the view reports, so the one
            // onButtonClick lambda serves both actions.
            setOnPrimaryClickListener {
                onButtonClick(it)
            }
            setOnSecondaryClickListener {
                onButtonClick(it)
            }

            // Both sides are enabled from canTransact first so that the zero check below can
            // override Withdraw. If the two steps were swapped, a zero balance would be re-enabled
            // whenever canTransact is true. For example, canTransact true with a withdrawable
            // value of 0 leaves Deposit on and Withdraw off.
            setPrimaryEnabled(canTransact)
            setSecondaryEnabled(canTransact)
            // Nothing left to withdraw
            if (cdp.collateralWithdraw.collateralValue
                    .toAmountValue() <= BigDecimal.ZERO
            ) {
                setSecondaryEnabled(false)
            }
        }
    }

    /**
     * Primary is Payback and secondary is Generate. Subtitles use the debt amount through
     * normalizeAmount() followed by the token name.
     */
    private fun bindUsdxRow(binding: FragmentCdpDetailsBinding, cdp: CdpDetails) {
        val loanType = cdp.debtPayback
        binding.debtView.apply {
            showView()
            setPrimaryItemSubtitle("${cdp.debtPayback.debtValue.normalizeAmount()} ${cdp.debtPayback.tokenName}")
            // The title formats debtTotal, while the subtitle above uses debtValue through
            // normalizeAmount.
            setPrimaryItemTitle(formatCurrencyWithMinimum(loanType.debtTotal, currencySymbol))
            setPrimaryItem(ButtonType.Payback())
            setPrimaryItemButton(ButtonType.Payback(), null, R.drawable.ic_usdx_coin_32_dp)
            setPrimaryButton(ButtonType.Payback())

            setSecondaryItemSubtitle("${cdp.debtGenerate.debtValue.normalizeAmount()} ${cdp.debtGenerate.tokenName}")
            setSecondaryItemTitle(formatCurrencyWithMinimum(cdp.debtGenerate.debtTotal, currencySymbol))
            setSecondaryItem(ButtonType.Generate())
            setSecondaryButton(ButtonType.Generate())
            setSecondaryItemButton(ButtonType.Generate(), null, R.drawable.ic_usdx_coin_32_dp)

            setOnPrimaryClickListener {
                onButtonClick(it)
            }
            setOnSecondaryClickListener {
                onButtonClick(it)
            }

            // The same order applies here: canTransact is set first, and the Generate check after
            // it can only turn Generate off, never on.
            setPrimaryEnabled(canTransact)
            setSecondaryEnabled(canTransact)
            // Nothing left to generate
            if (cdp.debtGenerate.debtValue
                    .normalizeAmount() <= BigDecimal.ZERO
            ) {
                // For example, canTransact true with a debtGenerate value that normalizes to 0
                // leaves Payback on and Generate off.
                setSecondaryEnabled(false)
            }
        }
    }
}
