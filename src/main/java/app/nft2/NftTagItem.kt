/*
 * List item that shows one NFT tag string, binding it into the tag text view of a view inflated
 * from the tags layout.
 */
package app.nft2

import android.view.View
import app.ui.binding.TagBinding
import com.rentenix.R
import ui.list.BinderViewHolder
import ui.list.BindableItem

class NftTagItem(private val tag: String) : BindableItem<TagBinding>() {
    override fun getLayoutRes(): Int = R.layout.item_nft_tags

    override fun createViewHolder(view: View): BinderViewHolder<TagBinding> {
        return BinderViewHolder(TagBinding.bind(view))
    }

    override fun bind(binder: TagBinding) {
        binder.tagText.text = tag
    }
}
