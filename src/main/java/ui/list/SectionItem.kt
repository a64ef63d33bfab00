package ui.list

import android.view.View
import app.ui.binding.SectionHeaderBinding
import app.wallet.util.setVisibleOrGone
import com.rentenix.R

/**
 * Section title row, with a divider under it unless showDivider is false.
 */
class SectionItem(
    private val title: String,
    private val showDivider: Boolean = true,
) : BindableItem<SectionHeaderBinding>() {

    /** The title style is the header layout's own; only the title and divider vary. */
    constructor(title: String, titleStyle: Int, showDivider: Boolean = true) : this(title, showDivider)

    override fun getLayoutRes() = R.layout.item_section_header

    override fun createViewHolder(view: View): BinderViewHolder<SectionHeaderBinding> =
        BinderViewHolder(SectionHeaderBinding.bind(view))

    override fun bind(binder: SectionHeaderBinding) {
        binder.sectionTitlePrimary.text = title
        binder.sectionDivider.setVisibleOrGone(showDivider)
    }
}
