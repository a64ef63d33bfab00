/*
 * Shows a current price with a fixed label, plus the price change and its percentage.
 * createPriceStyle picks the text style for both of those from priceChangedStatus. The price
 * itself is always plain text.
 */
package ui.list

import android.content.Context
import android.view.View
import app.common.listitem.TextSource
import app.ui.binding.CurrentPriceItemBinding
import app.wallet.util.createIconText
import app.wallet.util.createSecondaryIconText
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import com.rentenix.R

/**
 * All values arrive already formatted as strings; this item does no number formatting.
 */
class TokenDetailsPriceItem(
    private val currentPrice: String,
    private val priceChanged: String,
    private val priceChangedPercentage: String,
    private val priceChangedStatus: ChangeDirection,
) : BindableItem<CurrentPriceItemBinding>() {
    private val layoutRes: Int = R.layout.item_token_details_price

    // Styles the value according to the direction of the price change
    private fun createPriceStyle(
        context: Context,
        value: String,
        textSize: Int = 1,
    ): TextSource = when (priceChangedStatus) {
        // An increase uses icon text and a decrease uses secondary icon text. Any other direction
        // falls through to plain text.
        ChangeDirection.INCREASED -> context.createIconText(value, textSize = textSize)
        ChangeDirection.DECREASED -> context.createSecondaryIconText(value, textSize = textSize)
        else -> context.createTextWithString(value, textSize = textSize)
    }

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<CurrentPriceItemBinding> =
        BinderViewHolder(CurrentPriceItemBinding.bind(view))

    override fun bind(binder: CurrentPriceItemBinding) {
        with(binder) {
            viewCurrentPrice.apply {
                setTitleText(context.createTextWithString(currentPrice, textSize = 6))
                // The label comes from a string resource, so it follows the app's locale.
                setExtraText(context.createText(context.getString(R.string.current_price)))
                // The change amount is shown at size 6, like the price. The percentage uses the
                // default size of 1.
                setSubtitleText(createPriceStyle(context, priceChanged, 6))
                setSummaryText(createPriceStyle(context, priceChangedPercentage))
            }
        }
    }
}
