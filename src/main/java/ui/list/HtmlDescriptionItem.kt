/*
 * Shows a description string converted from HTML in a text view, with link movement enabled so
 * links in the markup respond to taps.
 */
package ui.list

import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.binding.ReadMoreTextViewBinding
import app.wallet.util.fromHtml
import com.rentenix.R

class HtmlDescriptionItem(
    private val description: String,
) : BindableItem<ReadMoreTextViewBinding>() {

    override fun getLayoutRes() = R.layout.item_token_details_html_description

    override fun createViewHolder(view: View): BinderViewHolder<ReadMoreTextViewBinding> =
        BinderViewHolder(ReadMoreTextViewBinding.bind(view))

    override fun bind(binder: ReadMoreTextViewBinding) {
        binder.text.text = description.fromHtml()
        // Without LinkMovementMethod, any link spans produced by fromHtml would be drawn but would
        // not react to touches.
        binder.text.movementMethod = LinkMovementMethod.getInstance()
    }
}
