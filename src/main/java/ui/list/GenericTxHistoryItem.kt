package ui.list

import android.view.View
import app.common.listitem.TextSource
import app.ui.binding.TwoColumnListItemBinding
import app.wallet.util.setVisibleOrGone
import com.rentenix.R

/**
 * Every argument has a default, so a row can be built with only the texts it needs.
 */
class GenericTxHistoryItem(
    private val rowOneTextTitle: TextSource? = null,
    private val rowTwoTextTitle: TextSource? = null,
    private val rowOneTextSubTitle: TextSource? = null,
    private val rowTwoTextSubTitle: TextSource? = null,
    private val showImageDivider: Boolean = false,
    private val onItemClick: () -> Unit = NoOpClickAction,
) : BindableItem<TwoColumnListItemBinding>() {
    /** A card of two columns: a title over a description on each side. */
    constructor(primaryTitle: TextSource?, primaryDescription: TextSource?, secondaryTitle: TextSource? = null, secondaryDescription: TextSource? = null) :
        this(rowOneTextTitle = primaryTitle, rowTwoTextTitle = primaryDescription, rowOneTextSubTitle = secondaryTitle, rowTwoTextSubTitle = secondaryDescription)

    override fun getLayoutRes() = R.layout.item_generic_tx_history

    override fun createViewHolder(itemView: View): BinderViewHolder<TwoColumnListItemBinding> {
        return BinderViewHolder(TwoColumnListItemBinding.bind(itemView))
    }

    override fun bind(binder: TwoColumnListItemBinding) {
        with(binder) {
            // Column one shows both titles and column two shows both subtitles.
            // The rows have no images: both image slots are hidden so the texts start at the edge.
            with(columnOneTitle) {
                setPrimaryImage(null)
                setSecondaryImage(null)
                setTitleText(rowOneTextTitle)
                setExtraText(rowTwoTextTitle)
            }
            with(columnTwoTitle) {
                setPrimaryImage(null)
                setSecondaryImage(null)
                setTitleText(rowOneTextSubTitle)
                setExtraText(rowTwoTextSubTitle)
            }
            // Hidden unless requested, since the default is false.
            imageDivider.setVisibleOrGone(showImageDivider)
            root.setOnClickListener { onItemClick() }
        }
    }

    /**
     * Default click action: rows built without a handler still get a listener that does nothing.
     */
    private object NoOpClickAction : () -> Unit {
        override fun invoke() {
        }
    }
}
