/*
 * Binds one tag row: the tag text, the accent colour when selected and the secondary text colour
 * otherwise, and a tap anywhere on the row that calls onClick.
 */
package com.rentenix.features.mineza.presentation

import android.view.View
import app.ui.binding.TagBinding
import com.rentenix.R
import ui.list.BindableItem
import ui.list.BinderViewHolder

/** A tag of the DeFi browser; the selected one is drawn in the accent colour. */
class MineZaTagItem(
    private val tag: String,
    private val selected: Boolean,
    private val onClick: () -> Unit
) : BindableItem<TagBinding>() {
    override fun getLayoutRes(): Int = R.layout.item_nft_tags

    override fun createViewHolder(view: View): BinderViewHolder<TagBinding> = BinderViewHolder(TagBinding.bind(view))

    override fun bind(binder: TagBinding) {
        binder.tagText.text = tag
        // The colour is set on every bind in both cases, so a reused view that showed a selected
        // tag loses the accent.
        binder.tagText.setTextColor(binder.root.context.getColor(if (selected) R.color.accent else R.color.secondaryTextColor))
        binder.root.setOnClickListener { onClick() }
    }
}
