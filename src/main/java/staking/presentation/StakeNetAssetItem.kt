/*
 * Shows a StakeDelegation's total delegated amount and total rewards in the totalStaked view of
 * the item_stake_net_asset row.
 */
package staking.presentation

import android.view.View
import app.staking.StakeDelegation
import app.ui.binding.TotalStakedBinding
import app.wallet.util.createIconText
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.toRoundedPlainString
import app.wallet.util.getStringRes
import com.rentenix.R
import ui.list.BindableItem
import ui.list.BindingViewHolder

internal class StakeNetAssetItem(
    private val assetData: StakeDelegation
) : BindableItem<TotalStakedBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_stake_net_asset

    override fun createViewHolder(view: View): BindingViewHolder<TotalStakedBinding> {
        return BindingViewHolder(TotalStakedBinding.bind(view))
    }

    override fun bind(binder: TotalStakedBinding) {
        // The labels use text size 1 and the values use text size 2. Both amounts are rounded to
        // plain strings.
        binder.totalStaked.apply {

            setTitleText(context.createText(getStringRes(R.string.total_staked), textSize = 1))
            setExtraText(context.createTextWithString(assetData.totalDelegated.toRoundedPlainString(), textSize = 2))

            setSubtitleText(context.createText(getStringRes(R.string.label_net_return), textSize = 1))

            // The rewards value is built with createIconText, unlike the delegated total, which
            // uses createTextWithString.
            setSummaryText(context.createIconText(assetData.totalRewards.toRoundedPlainString(), textSize = 2))
        }
    }
}
