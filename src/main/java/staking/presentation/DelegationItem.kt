/*
 * Renders one stake delegation as a generic list row. It shows a logo built from the validator's
 * image URL, fills the title, subtitle, extra and summary lines from the delegation's prepared
 * span lists, and adds the reward note only for non-pending stakes. Click handling goes on the
 * row's root layout, and the listener may be null.
 */
package staking.presentation

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.listitem.toLogoConfig
import app.staking.StakeDelegation
import app.ui.binding.GenericListItemBinding
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setOnClick
import com.rentenix.R
import ui.list.BindableItem
import ui.list.BindingViewHolder

class DelegationItem(
    private val delegation: StakeDelegation.Delegation,
    private val clickListener: (() -> Unit)?,
    private val isNotPendingStake: Boolean
) : BindableItem<GenericListItemBinding>() {
    /**
     * Every delegation row uses the shared generic list item layout.
     */
    override fun getLayoutRes(): Int = R.layout.item_generic_list

    /**
     * Binds an already inflated view, so the view must come from the layout above.
     */
    override fun createViewHolder(view: View): BindingViewHolder<GenericListItemBinding> {
        val binding = GenericListItemBinding.bind(view)
        return BindingViewHolder(binding)
    }

    override fun bind(binder: GenericListItemBinding) {
        // The outer scope is the list item view and the inner scope is the delegation, so the
        // setters target the view and the span lists come from the delegation.
        with(binder.genericListItemView) {
            with(delegation) {
                setPrimaryImage(Logo.DefaultLogo(validatorDetails.imageUrl.toLogoConfig()))
                // The title uses stake type spans and the subtitle uses balance spans, both at
                // text size 2.
                setTitleText(
                    TextSource.CustomText(
                        textSize = 2, spannableTexts = stakeTypeItems
                    )
                )
                setSubtitleText(
                    TextSource.CustomText(
                        textSize = 2, spannableTexts = balanceItems
                    )
                )
                // The extra line holds the stake spans and the summary holds the validator spans,
                // both at text size 0.
                setExtraText(
                    TextSource.CustomText(textSize = 0, spannableTexts = stakeItems)
                )
                setSummaryText(
                    TextSource.CustomText(textSize = 0, spannableTexts = validatorItems)
                )
                // The reward line shows only for stakes that are not pending.
                setNoteText(
                    if (isNotPendingStake) TextSource.CustomText(
                        textSize = 0, spannableTexts = rewardItems
                    ) else null
                )
            }
            // The nullable listener goes to setBackgroundAvatar as it is, and with a null listener
            // a tap invokes nothing.
            binder.layout.apply {
                setBackgroundAvatar(clickListener)
                setOnClick { clickListener?.invoke() }
            }
        }
    }
}
