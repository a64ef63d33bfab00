/*
 * Shows one line of text on a banner, with an optional background color given as a key string that
 * is resolved against the view's context.
 */
package ui.list

import android.view.View
import app.common.listitem.TextSource
import app.ui.binding.SingleTextBinding2
import app.wallet.util.bindState
import app.wallet.util.getColorByKey
import com.rentenix.R

class GenericBannerMessageItem(
    private val headerText: TextSource? = null,
    private val backgroundColor: String? = null,
): BindableItem<SingleTextBinding2>() {
    override fun getLayoutRes() = R.layout.item_generic_banner_message

    override fun createViewHolder(itemView: View): BinderViewHolder<SingleTextBinding2> {
        return BinderViewHolder(SingleTextBinding2.bind(itemView))
    }

    override fun bind(binder: SingleTextBinding2) {
        with(binder.textView) {
            bindState(headerText)
            // With a null color no background is set, so the view keeps what it had from the
            // layout or from an earlier bind of a reused view.
            backgroundColor?.let {
                setBackgroundColor(context.getColorByKey(it))
            }
        }
    }
}
