/*
 * Binds two generic list items inside one horizontal container, with an optional middle image
 * between them. Each child view is filled from its own model. The middle image is looked up by
 * drawable index rather than by resource id. Its visibility follows whether an index was given.
 */
package ui.list

import android.view.View
import app.genericlist.GenericListItemModel
import app.ui.binding.ImageTwoHorizontalListBinding
import app.wallet.util.bindFullItem
import app.wallet.util.getDrawableByIndex
import app.wallet.util.hideView
import app.wallet.util.showView
import com.rentenix.R

/**
 * imageMiddle is an index for getDrawableByIndex, not a drawable resource id.
 */
class GenericImageTwoHorizontalItem(
    private val firstGenericListItemModel: GenericListItemModel,
    private val secondGenericListItemModel: GenericListItemModel,
    private val imageMiddle: Int?,
) : BindableItem<ImageTwoHorizontalListBinding>() {
    private val layoutRes: Int = R.layout.item_generic_image_two_horizontal_list

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<ImageTwoHorizontalListBinding> =
        BinderViewHolder(ImageTwoHorizontalListBinding.bind(view))

    override fun bind(binder: ImageTwoHorizontalListBinding) {
        binder.genericImageTwoHorizontalList.apply {
            firstGenericListItemView.genericListItemView.bindFullItem(firstGenericListItemModel)
            secondGenericListItemView.genericListItemView.bindFullItem(secondGenericListItemModel)

            // When imageMiddle is null, ivMiddle is hidden and its image is cleared.
            if (imageMiddle != null) {
                // The view is shown again here because an earlier bind of the same view may have
                // hidden it.
                ivMiddle.showView()
                ivMiddle.setImageDrawable(ivMiddle.context.getDrawableByIndex(imageMiddle))
            } else {
                ivMiddle.setImageDrawable(null)
                ivMiddle.hideView()
            }
        }
    }
}
