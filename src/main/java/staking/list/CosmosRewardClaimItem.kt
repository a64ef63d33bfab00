/*
 * Shows one staking delegation as a list row: token symbol, fiat balance, staked amount, a rate
 * taken from the validator, and the first pending reward. Every value is read from the delegation
 * on each bind. Native stake types use raw or rounded amounts, while other types go through their
 * own decimal or display conversions. Whether a tap passes the delegation to onClick depends on
 * enableNavigation.
 */
package staking.list

import android.view.View
import cc.toCoinInfo
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.toLogoConfig
import app.staking.StakeDelegation
import app.ui.binding.GenericListItemViewBinding
import ui.list.BinderViewHolder
import ui.list.BindableItem
import app.wallet.util.createTextWithStyle
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatBalanceText
import app.wallet.util.formatPercent
import app.wallet.util.setOnClick
import com.rentenix.R

class CosmosRewardClaimItem(
    private val delegation: StakeDelegation.Delegation,
    private val enableNavigation: Boolean,
    private val onClick: (StakeDelegation.Delegation) -> Unit,
) : BindableItem<GenericListItemViewBinding>() {

    private val layoutRes = R.layout.item_cosmos_reward_claim

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<GenericListItemViewBinding> {
        val binding = GenericListItemViewBinding.bind(view)
        return BinderViewHolder(binding)
    }

    /**
     * Only the first reward is shown; an empty rewards list is treated as no rewards.
     */
    private fun formatInterest(): String {
        val rewards = delegation.rewardsDetails?.reward
        val amount = rewards?.let {
            val isNative = delegation.stakeType.isNative
            // return@let leaves only the let block, so an empty list makes amount null and the row
            // falls back to "0.0".
            val reward = it.firstOrNull() ?: return@let null
            // A native reward shows its rounded plain amount, and any other reward type shows its
            // display amount.
            if (isNative) reward.amount.toRoundedPlainString().toString()
            else reward.toDisplayAmount()
        }

        // Missing reward details or a null or empty rewards list shows "0.0".
        return amount ?: "0.0"
    }

    /**
     * Two spans: a bold "@" marker, then the rate in a different color.
     */
    private fun buildAprRows(apr: String): List<SpannableText> = listOf(
        SpannableText("@", color = "222", isBold = true),
        SpannableText(apr, color = "111", isBold = false)
    )

    private fun formatStake(): String {
        // Native stakes read the raw balance amount, others convert it with toDecimalString first,
        // and both are then rounded to a plain string.
        val amount = if (delegation.stakeType.isNative) delegation.balance.amount
        else delegation.balance.toDecimalString()
        return amount.toRoundedPlainString()
    }

    override fun bind(binder: GenericListItemViewBinding) {
        val tokenName = delegation.stakeType.toCoinInfo().symbol
        // The rate shown after the "@" span is the validator's maximum commission rate, formatted
        // as a percent.
        val apr = delegation.validatorDetails.getCommissionMaxRate().formatPercent()
        // Native stakes use the rounded fiat value and others the unrounded one, and both are
        // formatted as balance text.
        val balanceFiat = (if (delegation.stakeType.isNative) {
            delegation.balance.toFiatValueRounded(delegation.tokenCurrencyRate)
        } else {
            delegation.balance.toFiatValue(delegation.tokenCurrencyRate)
        }).formatBalanceText()
        with(binder.contentView) {
            setPrimaryImage(Logo.DefaultLogo(delegation.validatorDetails.imageUrl.toLogoConfig()))
            setTitleText(context.createTextWithStyle(tokenName, maxLines = 2))
            setSubtitleText(context.createTextWithStyle(balanceFiat, maxLines = 2))
            setExtraText(TextSource.LabelValue(context.getString(R.string.stake), " ${formatStake()}"))
            setSummaryText(TextSource.SpanList(maxLines = 0, spans = buildAprRows(apr)))
            setNoteText(
                TextSource.LabelValue(context.getString(R.string.interest), " ${formatInterest()}")
            )

            // When navigation is disabled, this bind clears any click listener.
            if (enableNavigation) {
                binder.root.setOnClick {
                    onClick.invoke(delegation)
                }
            } else {
                binder.root.setOnClickListener(null)
            }
        }
    }
}
