package ui.list

import android.view.View
import app.common.listitem.TextSource
import app.ui.binding.ItemTimelineBinding
import app.wallet.util.bindState
import app.wallet.util.setVisibleOrInvisible
import com.rentenix.R

/**
 * One act of a position's history: a dot on a vertical line (no line above the first act, none
 * below the last), the act's time and its description. A tap runs onItemClick.
 */
class TimelineItem(
    private val dotIsFirst: Boolean,
    private val dotIsLast: Boolean,
    private val actText: TextSource,
    private val descriptionText: TextSource,
    private val onItemClick: () -> Unit
) : BindableItem<ItemTimelineBinding>() {

    override fun getLayoutRes() = R.layout.item_timeline

    override fun createViewHolder(view: View): BinderViewHolder<ItemTimelineBinding> =
        BinderViewHolder(ItemTimelineBinding.bind(view))

    override fun bind(binder: ItemTimelineBinding) {
        binder.timelineLineTop.setVisibleOrInvisible(!dotIsFirst)
        binder.timelineLineBottom.setVisibleOrInvisible(!dotIsLast)
        binder.textAct.bindState(actText)
        binder.textDescription.bindState(descriptionText)
        binder.root.setOnClickListener { onItemClick() }
    }
}
