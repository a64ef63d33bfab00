package ui.list

import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.binding.ReadMoreTextViewBinding
import app.wallet.util.fromHtmlText
import com.rentenix.R

class HtmlDescriptionItem(
    private val description: String,
) : BindableItem<ReadMoreTextViewBinding>() {

    override val layoutId = R.layout.item_token_details_html_description

    override fun createViewHolder(view: View): BindingViewHolder<ReadMoreTextViewBinding> =
        BindingViewHolder(ReadMoreTextViewBinding.bind(view))

    override fun bind(binder: ReadMoreTextViewBinding) {
        // The description is parsed as HTML on every bind.
        binder.text.text = description.fromHtmlText()
        // Without LinkMovementMethod, links in the parsed text render but do not respond to taps.
        binder.text.movementMethod = LinkMovementMethod.getInstance()
    }
}
