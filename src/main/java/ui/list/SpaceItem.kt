/*
 * Adds a placeholder row from its own layout. It holds no data and overrides no bind, so its
 * appearance comes wholly from the layout.
 */
package ui.list

import android.view.View
import app.ui.binding.PlaceholderRootBinding
import com.rentenix.R

class SpaceItem : BindableItem<PlaceholderRootBinding>() {

    override fun getLayoutRes() = R.layout.item_space_item

    override fun createViewHolder(view: View): BinderViewHolder<PlaceholderRootBinding> =
        BinderViewHolder(PlaceholderRootBinding.bind(view))
}
