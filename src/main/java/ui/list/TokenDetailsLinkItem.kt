/*
 * Binds a single text row that shows title and calls onClicked when tapped.
 */
package ui.list

import android.view.View
import app.ui.binding.SingleTextBinding
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setOnClick
import com.rentenix.R

class TokenDetailsLinkItem(
    private val title: String,
    private val onClicked: () -> Unit,
) : BindableItem<SingleTextBinding>() {
    private val layoutRes: Int = R.layout.item_token_details_link

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<SingleTextBinding> =
        BinderViewHolder(SingleTextBinding.bind(view))

    override fun bind(binder: SingleTextBinding) {
        with(binder) {
            // The same non-null callback drives the pressed background and the tap listener.
            textView.setBackgroundAvatar(onClicked)
            textView.text = title

            textView.setOnClick { onClicked() }
        }
    }
}
