/*
 * Binds a row made of a generic item view, a trailing icon with an optional caption, and a tap on
 * the whole row. The icon and its caption share one tap callback. The row tap is wired only when
 * the model allows clicks. The two secondary constructors map their positional arguments onto the
 * primary constructor's named parameters. Any parameter they do not pass keeps its default.
 */
package ui.list

import android.view.View
import androidx.annotation.StringRes
import app.common.listitem.Logo
import app.genericlist.GenericListItemModel
import app.ui.binding.SecondaryIconItemBinding
import app.wallet.util.bindFullItem
import app.wallet.util.getColorByKey
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import com.rentenix.R

/**
 * The background of secondaryIconItem is set by several steps in turn, and the last one to run wins.
 */
class GenericImageListItem(
    private val genericListItemModel: GenericListItemModel,
    private val secondaryItemLogo: Logo? = null,
    private val secondaryItemLogoClick: (() -> Unit)? = null,
    private val showSelectionBorder: Boolean = false,
    private val showBorder: Boolean = false,
    private val onItemClick: (() -> Unit)? = null,
    /** The word shown under an icon that has a tap of its own. */
    @StringRes private val secondaryItemWord: Int? = null,
) : BindableItem<SecondaryIconItemBinding>() {
    /**
     * Passes onListItemClick as onItemClick; both border flags stay false and there is no caption.
     */
    constructor(listItemModel: GenericListItemModel, onListItemClick: (() -> Unit)?, trailingImageLogo: Logo?, onIconClick: (() -> Unit)?) :
        this(listItemModel, trailingImageLogo, onIconClick, onItemClick = onListItemClick)

    /** A row that can be marked active, with an optional trailing icon and its own tap. */
    constructor(model: GenericListItemModel, optTrailingImageLogo: Logo?, onItemTrailingImageLogoClicked: (() -> Unit)?, isActivated: Boolean, onItemClicked: (() -> Unit)?) :
        this(model, optTrailingImageLogo, onItemTrailingImageLogoClicked, showSelectionBorder = isActivated, onItemClick = onItemClicked)

    private val layoutRes: Int = R.layout.item_generic_image_list

    override fun getLayoutRes(): Int = layoutRes

    override fun createViewHolder(view: View): BinderViewHolder<SecondaryIconItemBinding> =
        BinderViewHolder(SecondaryIconItemBinding.bind(view))

    override fun bind(binder: SecondaryIconItemBinding) {
        with(binder) {
            genericListItemView.bindFullItem(genericListItemModel)
            // With a null logo, the icon is passed null. The icon and the caption below both call
            // secondaryItemLogoClick, and a tap does nothing when it is null.
            secondaryIcon.setImageFromState(secondaryItemLogo)
            secondaryIcon.setOnClick { secondaryItemLogoClick?.invoke() }
            // The caption is visible only when a string resource id was given, and its text is set
            // only then.
            secondaryIconWord.setVisibleOrGone(secondaryItemWord != null)
            secondaryItemWord?.let { secondaryIconWord.setText(it) }
            secondaryIconWord.setOnClick { secondaryItemLogoClick?.invoke() }
            secondaryIconItem.let { content ->
                if (!genericListItemModel.isClickDisabled) {
                    // Clearing the background and listener in the disabled branch keeps a reused
                    // view from holding a previous row's tap.
                    content.setBackgroundAvatar(onItemClick)
                    content.setOnClick { onItemClick?.invoke() }
                } else {
                    content.setBackgroundAvatar(null)
                    content.setOnClickListener(null)
                }

                // Selected and unselected rows read different colour keys. Without
                // showBackgroundColor, the background is left as the steps above set it.
                if (genericListItemModel.showBackgroundColor) {
                    val color =
                        if (genericListItemModel.isViewSelected) {
                            content.getContext().getColorByKey("777")
                        } else {
                            content.getContext().getColorByKey("1010")
                        }

                    content.setBackgroundColor(color)
                }

                // This outline replaces the colour and the tap background set above.
                if (showSelectionBorder) {
                    secondaryIconItem.setBackgroundResource(R.drawable.bg_outline_round_solid_light_rect_accent)
                }

                // When both flags are true, this line runs last, so the secondary outline shows
                // rather than the accent one.
                if (showBorder) {
                    secondaryIconItem.setBackgroundResource(R.drawable.bg_outline_round_rect_secondary)
                }
            }
        }
    }
}
