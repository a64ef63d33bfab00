/*
 * List row for one NFT property. It binds a title and a secondary text into the shared text-item
 * binding, which is inflated from the property layout.
 */
package app.nft2

import android.view.View
import app.ui.binding.ListItemTextBinding
import com.rentenix.R
import ui.list.BinderViewHolder
import ui.list.BindableItem

class NftPropertyItem(
    private val title: String,
    private val titleSecondary: String,
) : BindableItem<ListItemTextBinding>() {
    override fun getLayoutRes(): Int = R.layout.item_nft_property

    override fun createViewHolder(view: View): BinderViewHolder<ListItemTextBinding> {
        return BinderViewHolder(ListItemTextBinding.bind(view))
    }

    override fun bind(binder: ListItemTextBinding) {
        binder.itemTextPrimary.text = title
        binder.itemTextSecondary.text = titleSecondary
        // The listener does nothing, so taps on the row are consumed with no action.
        binder.root.setOnClickListener { ignoreClick() }
    }

    private fun ignoreClick() = Unit
}
