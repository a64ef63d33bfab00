/*
 * Renders a generic list row from a GenericListItemModel plus an optional trailing icon. bind sets
 * the main image, its badge and the compact text block from the model, then the trailing icon and
 * its click, and last the row's click and background. Whether the row reacts to taps and whether
 * it gets a background color both come from flags on the model.
 */
package ui.list

import android.view.View
import app.common.listitem.Logo
import app.genericlist.GenericListItemModel
import app.ui.binding.ListItemBadgeBinding
import app.wallet.util.bindCompactItem
import app.wallet.util.getColorByKey
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import com.rentenix.R

class GenericBadgeImageListItem(
    private val genericListItemModel: GenericListItemModel,
    private val secondaryItemLogo: Logo?,
    private val secondaryItemLogoClick: (() -> Unit)?,
    private val onItemClick: (() -> Unit)?,
) : BindableItem<ListItemBadgeBinding>() {
    /**
     * Takes the row click before the trailing logo and only reorders the arguments: its second
     * argument becomes onItemClick and its third the trailing logo.
     */
    constructor(listItemModel: GenericListItemModel, onListItemClick: (() -> Unit)?, trailingImageLogo: Logo?, onIconClick: (() -> Unit)?) :
        this(listItemModel, trailingImageLogo, onIconClick, onListItemClick)

    override fun getLayoutRes() = R.layout.item_generic_badge_image_list

    override fun createViewHolder(itemView: View): BinderViewHolder<ListItemBadgeBinding> {
        return BinderViewHolder(ListItemBadgeBinding.bind(itemView))
    }

    override fun bind(binder: ListItemBadgeBinding) {
        with(binder) {
            imageOne.setImageFromState(genericListItemModel.firstImage)
            imageBadge.setImageFromState(genericListItemModel.badgeFirstImage)
            genericListItem.bindCompactItem(genericListItemModel)
            secondaryIcon.setImageFromState(secondaryItemLogo)
            // The lambda calls secondaryItemLogoClick only when it is non-null, so a null callback
            // leaves a handler that does nothing.
            secondaryIcon.setOnClick { secondaryItemLogoClick?.invoke() }
            with(contentLayout) {
                if (!genericListItemModel.isClickDisabled) {
                    setBackgroundAvatar(onItemClick)
                    setOnClick { onItemClick?.invoke() }
                } else {
                    setBackgroundAvatar(null)
                    setOnClickListener(null)
                }
                // The color key is picked by isViewSelected and resolved through getColorByKey.
                // Without this flag no color is set here, so the background is whatever the steps
                // above left.
                if (genericListItemModel.showBackgroundColor) {
                    val key = if (genericListItemModel.isViewSelected) "777" else "1010"
                    setBackgroundColor(context.getColorByKey(key))
                }
            }
        }
    }
}
