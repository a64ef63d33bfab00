/*
 * Supplies a progress-bar row for the token details graph area. It binds no data, so the layout
 * alone defines what is shown.
 */
package ui.list

import android.view.View
import app.ui.binding.ProgressBarItemBinding
import com.rentenix.R

class TokenGraphLoadingItem : BindableItem<ProgressBarItemBinding>() {

    override fun getLayoutRes() = R.layout.item_token_details_graph_loading

    override fun createViewHolder(view: View): BinderViewHolder<ProgressBarItemBinding> =
        BinderViewHolder(ProgressBarItemBinding.bind(view))
}
