/*
 * Renders an empty-list placeholder row with an image, a title and an optional action text, all
 * bound from state objects into the generic empty-view layout. The action text shows only when a
 * value is given, and tapping it calls the supplied callback, which by default does nothing.
 */
package ui.list

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.EmptyViewBinding
import app.wallet.util.bindState
import app.wallet.util.isNotNull
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import com.rentenix.R

class EmptyStateItem(
    private val imageType: Logo,
    private val textTitle: TextSource,
    private val textAction: TextSource? = null,
    private val onActionClick: () -> Unit = {}
) : BindableItem<EmptyViewBinding>() {

    override fun getLayoutRes() = R.layout.item_generic_empty_view

    override fun createViewHolder(view: View): BinderViewHolder<EmptyViewBinding> =
        BinderViewHolder(EmptyViewBinding.bind(view))

    override fun bind(binder: EmptyViewBinding) {
        binder.titleImage.setImageFromState(imageType)
        binder.titleText.bindState(textTitle)
        binder.actionText.apply {
            // When textAction is null the action view is gone, but bindState and the click
            // listener are still applied to it.
            setVisibleOrGone(textAction.isNotNull())
            bindState(textAction)
            setOnClick { onActionClick() }
        }
    }
}
