/*
 * Binds a fixed date string to a date header row layout.
 */
package ui.list

import android.view.View
import app.ui.binding.DateItemBinding
import com.rentenix.R

/**
 * Date heading above the rows of one day.
 */
class DateHeaderItem(private val date: String) : BindableItem<DateItemBinding>() {

    override fun getLayoutRes() = R.layout.item_date_header

    /**
     * The binding is created once per view holder, and bind reuses it on each recycle.
     */
    override fun createViewHolder(view: View): BinderViewHolder<DateItemBinding> =
        BinderViewHolder(DateItemBinding.bind(view))

    override fun bind(binder: DateItemBinding) {
        binder.dateText.text = date
    }
}
