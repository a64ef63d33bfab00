/*
 * Shows a header above a row that has a title and an image, all inside one custom view, and runs a
 * callback when the row is tapped; bind forwards each stored value to the matching setter.
 */
package ui.list

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.GenericTxCopyItemBinding
import com.rentenix.R

class GenericTxCopyItem(
    private val itemTextHeader: TextSource?,
    private val rowOneTextTitle: TextSource?,
    private val rowOneImage: Logo?,
    private val onItemClick: () -> Unit
) : BindableItem<GenericTxCopyItemBinding>() {
    override fun getLayoutRes() = R.layout.item_generic_tx_copy

    override fun createViewHolder(itemView: View): BinderViewHolder<GenericTxCopyItemBinding> {
        return BinderViewHolder(GenericTxCopyItemBinding.bind(itemView))
    }

    override fun bind(binder: GenericTxCopyItemBinding) {
        with(binder.genericTxCopyItem) {
            setHeaderText(itemTextHeader)
            setRowOneTitle(rowOneTextTitle)
            setRowOneImage(rowOneImage)
        }
        // The listener sits on the binding root, so a tap anywhere on the row calls onItemClick;
        // it is set on each bind and replaces the one from an earlier item.
        binder.root.setOnClickListener {
            onItemClick()
        }
    }
}
