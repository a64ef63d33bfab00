/*
 * Shows one validator as a list row: logo and bold name, APR as the subtitle, then labeled rows
 * for delegated stake, rewards, uptime and commission. bind fills in every field and then wires a
 * tap to the optional callback with this validator. Each labeled row is a two-span list: a bold
 * label with a trailing space, followed by the value in a different color. The rewards row shows
 * the claimed reward for auto-compounding stake types and the minimum self delegation for all
 * others.
 */
package staking.list

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.toLogoConfig
import app.staking.StakeValidators
import app.ui.binding.GenericListItemBinding
import ui.list.BinderViewHolder
import ui.list.BindableItem
import app.wallet.util.createText
import app.wallet.util.createTextWithStyle
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentageOrZero
import app.wallet.util.getStringRes
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setOnClick
import app.wallet.util.toRoundedPlainString
import com.rentenix.R
import java.math.BigDecimal

class ValidatorListItem(
    private val validator: StakeValidators.Validator,
    private val onClick: ((StakeValidators.Validator) -> Unit)?
) : BindableItem<GenericListItemBinding>() {

    private val layoutRes = R.layout.item_generic_list

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<GenericListItemBinding> {
        val binding = GenericListItemBinding.bind(view)
        return BinderViewHolder(binding)
    }

    /**
     * Every text slot is set on each call, and the summary slot gets null when uptime is absent.
     */
    private fun bindDetails(binder: GenericListItemBinding) {
        val name = validator.name
        with(binder.genericListItemView) {
            setPrimaryImage(Logo.DefaultLogo(validator.imageUrl.toLogoConfig()))
            setTitleText(context.createTextWithStyle(name, isBold = true, maxLines = 2))
            // The APR text is not forced to one line, so a long value can wrap.
            setSubtitleText(context.createText(validator.apr.formatPercent(), textFont = 3, isSingleLine = false))
            // The delegated stake is rounded to two decimal places before it is shown.
            setExtraText(
                TextSource.SpanList(
                    maxLines = 0,
                    spans = listOf(
                        SpannableText(this.getStringRes(R.string.delegated), textColor = "222", isBold = true, hasTrailingSpace = true),
                        SpannableText(
                            validator.delegatedStake.toRoundedPlainString(2),
                            color = "111",
                            isBold = true
                        )
                    )
                )
            )
            // auto-compounding validators show the claimed reward, others the minimum self delegation
            val rewards = if (validator.stakeType.isAutoCompounding) {
                // A null claimedReward stays null through the safe call and reaches
                // toRoundedPlainString(2) as a null receiver.
                validator.claimedReward?.toBigDecimal().toRoundedPlainString(2)
            } else {
                // The minimum self delegation is shown exactly as stored, with no rounding.
                validator.minSelfDelegation
            }
            setNoteText(
                TextSource.SpanList(
                    maxLines = 0,
                    spans = listOf(
                        SpannableText(this.getStringRes(R.string.rewards), textColor = "222", isBold = true, hasTrailingSpace = true),
                        SpannableText(rewards, color = "111", isBold = true)
                    )
                )
            )
            // The uptime row shows only when uptimePercent is present.
            setSummaryText(
                validator.uptimePercent?.run {
                    // this@with names the list item view for the label, because inside run "this"
                    // is the uptime value.
                    TextSource.SpanList(
                        maxLines = 0,
                        spans = listOf(
                            SpannableText(this@with.getStringRes(R.string.uptime), textColor = "222", isBold = true, hasTrailingSpace = true),
                            SpannableText(
                                this@run.multiply(BigDecimal(100)).formatPercent(),
                                color = "111",
                                isBold = true
                            )
                        )
                    )
                }
            )
            setCaptionText(
                TextSource.SpanList(
                    maxLines = 0,
                    spans = listOf(
                        SpannableText(this.getStringRes(R.string.commission), textColor = "222", isBold = true, hasTrailingSpace = true),
                        SpannableText(
                            validator.commissionPercent.formatPercentageOrZero(),
                            color = "111",
                            isBold = true
                        )
                    )
                )
            )
        }
    }

    override fun bind(binder: GenericListItemBinding) {
        bindDetails(binder)
        binder.root.setBackgroundAvatar(onClick)
        // The listener is set even when onClick is null, and a tap then does nothing.
        binder.root.setOnClick { onClick?.invoke(validator) }
    }
}
