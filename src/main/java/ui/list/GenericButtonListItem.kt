/*
 * Binds a generic list row that has an action button and an optional tap on the whole content
 * area. The button's text and optional click come from the constructor. The model's click-disabled
 * flag decides whether the content area gets an avatar background and a listener. Its background
 * flag decides whether a colour key for the selected or unselected state is applied.
 */
package ui.list

import android.view.View
import app.genericlist.GenericListItemModel
import app.ui.binding.ActionListItemBinding
import app.wallet.util.bindFullItem
import app.wallet.util.getColorByKey
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setOnClick
import com.rentenix.R

class GenericButtonListItem(
    private val genericListItemModel: GenericListItemModel,
    private val buttonText: String? = null,
    private val buttonClick: (() -> Unit)? = null,
    private val onItemClick: (() -> Unit)? = null,
) : BindableItem<ActionListItemBinding>() {

    override fun getLayoutRes() = R.layout.item_generic_button_list

    override fun createViewHolder(view: View): BinderViewHolder<ActionListItemBinding> =
        BinderViewHolder(ActionListItemBinding.bind(view))

    override fun bind(binder: ActionListItemBinding) {
        binder.genericListItemView.bindFullItem(genericListItemModel)
        with(binder.actionButton) {
            text = buttonText
            // A null buttonClick still installs a listener, and tapping the button then does
            // nothing.
            setOnClick { buttonClick?.invoke() }
        }

        with(binder.contentLayout) {
            // When clicks are disabled, this bind clears the avatar background and the click
            // listener a recycled view may still hold.
            if (genericListItemModel.isClickDisabled.not()) {
                setBackgroundAvatar(onItemClick)
                setOnClick { onItemClick?.invoke() }
            } else {
                setBackgroundAvatar(null)
                setOnClickListener(null)
            }
            // Only rows flagged for a background colour get one here. isViewSelected picks which
            // key is passed to getColorByKey.
            if (genericListItemModel.showBackgroundColor) {
                // Selected items use a different background colour key
                setBackgroundColor(
                    context.getColorByKey(
                        if (genericListItemModel.isViewSelected) "777" else "1010"
                    )
                )
            }
        }
    }
}
