/*
 * Shows one warning message in an info card: bind sets the card's message view from the stored
 * TextSource, which is required and can never be null.
 */
package ui.list

import android.view.View
import app.common.listitem.TextSource
import app.ui.binding.InfoCardBinding
import app.wallet.util.bindState
import com.rentenix.R

class WarningMessageItem(
    private val messageText: TextSource,
) : BindableItem<InfoCardBinding>() {
    override fun getLayoutRes() = R.layout.item_generic_warning_message

    override fun createViewHolder(itemView: View): BinderViewHolder<InfoCardBinding> {
        return BinderViewHolder(InfoCardBinding.bind(itemView))
    }

    override fun bind(binder: InfoCardBinding) {
        binder.message.bindState(messageText)
    }
}
