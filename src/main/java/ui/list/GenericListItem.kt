/*
 * Renders a generic list model as a row. Clicks are enabled only when the model does not disable
 * them.
 */
package ui.list

import android.view.View
import app.genericlist.GenericListItemModel
import app.ui.binding.GenericListItemBinding
import app.wallet.util.bindFullItem
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setOnClick
import com.rentenix.R

/**
 * Row that shows a full generic item. Clicks on the row are wired only when the model allows them.
 */
class GenericListItem(
    private val model: GenericListItemModel,
    private val onClick: (() -> Unit)? = null,
) : BindableItem<GenericListItemBinding>() {

    /**
     * Builds a row with no click action.
     */
    constructor(content: GenericListItemModel) : this(model = content)

    override fun getLayoutRes() = R.layout.item_generic_list

    override fun createViewHolder(view: View): BinderViewHolder<GenericListItemBinding> =
        BinderViewHolder(GenericListItemBinding.bind(view))

    override fun bind(binder: GenericListItemBinding) {
        binder.genericListItemView.bindFullItem(model)
        // Both branches set the background and the listener, because holders are recycled. A row
        // that was clickable for another model would otherwise keep that model's listener.
        if (!model.isClickDisabled) {
            binder.container.setBackgroundAvatar(onClick)
            // If onClick is null, the row still takes taps, but nothing runs.
            binder.container.setOnClick { onClick?.invoke() }
        } else {
            binder.container.setBackgroundAvatar(null)
            binder.container.setOnClickListener(null)
        }
    }
}
