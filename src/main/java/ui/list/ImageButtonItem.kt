/*
 * An icon with a caption that works as a button: bind sets both from the stored Logo and
 * TextSource and sends taps on the whole row to action.
 */
package ui.list

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.IconTitleBinding
import app.wallet.util.bindState
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import com.rentenix.R

class ImageButtonItem(
    private val logo: Logo,
    private val text: TextSource,
    private val action: () -> Unit
) : BindableItem<IconTitleBinding>() {

    override fun getLayoutRes() = R.layout.item_image_button

    override fun createViewHolder(itemView: View): BinderViewHolder<IconTitleBinding> {
        return BinderViewHolder(IconTitleBinding.bind(itemView))
    }

    /**
     * All three arguments are non-null, so every bind sets an image, a text and a handler.
     */
    override fun bind(binder: IconTitleBinding) {
        binder.icon.setImageFromState(logo)
        binder.title.bindState(text)
        binder.root.setOnClick { action() }
    }
}
