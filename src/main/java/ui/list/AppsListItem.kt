/*
 * Shows one app entry as a list row: createViewHolder wraps the inflated row in its view binding,
 * and bind copies the stored texts and logo into the row's custom view and sets the tap handler.
 */
package ui.list

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.AppsItemBinding
import com.rentenix.R

class AppsListItem(
    private val rowOneTextTitle: TextSource?,
    private val rowTwoTextOneTitle: TextSource?,
    private val rowTwoTextTwoTitle: TextSource?,
    private val rowTwoTextThreeTitle: TextSource?,
    private val rowMessage: TextSource?,
    private val firstImage: Logo?,
    private val onItemClick: () -> Unit
) : BindableItem<AppsItemBinding>() {
    override fun getLayoutRes() = R.layout.item_apps_list

    override fun createViewHolder(itemView: View): BinderViewHolder<AppsItemBinding> {
        return BinderViewHolder(AppsItemBinding.bind(itemView))
    }

    /**
     * Each nullable value goes to its setter as it is, so what a null shows is up to the row view.
     * The click listener is set on every bind, so it replaces the listener of any item bound to
     * this view before.
     */
    override fun bind(binder: AppsItemBinding) {
        with(binder.appsItemView) {
            setRowOneTitle(rowOneTextTitle)
            setRowTwoTitleOne(rowTwoTextOneTitle)
            setRowTwoTitleTwo(rowTwoTextTwoTitle)
            setRowTwoTitleThree(rowTwoTextThreeTitle)
            setMessage(rowMessage)
            setLogo(firstImage)
        }
        binder.root.setOnClickListener {
            onItemClick()
        }
    }
}
