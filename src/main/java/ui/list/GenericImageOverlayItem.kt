/*
 * Binds a row from GenericImageOverlayItemModel: a group of overlapped images with a badge and
 * "more" text, two lines of text, and a selected state. isViewSelected drives two things. One is
 * whether the separate primary image gets a drawable. The other is which outline the container is
 * drawn with.
 */
package ui.list

import android.view.View
import app.common.listitem.Logo
import app.genericlist.GenericImageOverlayItemModel
import app.ui.binding.ImageListItemBinding
import app.wallet.util.context
import app.wallet.util.getDrawableByIndex
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import com.rentenix.R

class GenericImageOverlayItem(
    private val genericItemModel: GenericImageOverlayItemModel,
    private val onItemClick: (() -> Unit)?,
) : BindableItem<ImageListItemBinding>() {
    private val layoutRes: Int = R.layout.item_generic_image_overlay

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<ImageListItemBinding> =
        BinderViewHolder(ImageListItemBinding.bind(view))

    override fun bind(binder: ImageListItemBinding) {
        with(binder) {
            overlappedImagesView.setMainImages(genericItemModel.overlayImages)
            overlappedImagesView.setBadgeImage(genericItemModel.badgeImage)
            overlappedImagesView.setMoreText(genericItemModel.overlayMoreText)

            // A selected row gets a drawable fetched by index. An unselected row passes null to
            // primaryImage.
            val primaryImageLogo =
                if (genericItemModel.isViewSelected) {
                    Logo.DrawableLogo(
                        drawable = context.getDrawableByIndex(25),
                    )
                } else {
                    null
                }

            listItemView.apply {
                // The row's images are the overlapped ones below: both image slots are hidden so
                // the texts start at the edge.
                setPrimaryImage(null)
                setSecondaryImage(null)
                setTitleText(genericItemModel.rowOneTextTitle)
                setExtraText(genericItemModel.rowTwoTextTitle)
            }

            primaryImage.setImageFromState(primaryImageLogo)
            // The click wiring comes first; the setBackgroundResource call after it decides the
            // container's final background. Selected rows get the accent outline and the rest get
            // the secondary outline.
            itemContainer.setBackgroundAvatar(onItemClick)
            itemContainer.setOnClick { onItemClick?.invoke() }
            itemContainer.setBackgroundResource(
                if (genericItemModel.isViewSelected) R.drawable.bg_outline_round_solid_light_rect_accent else R.drawable.bg_outline_round_rect_secondary,
            )
        }
    }
}
