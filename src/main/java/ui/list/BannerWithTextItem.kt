/*
 * Shows a banner with a background image, a title and a description; bind copies the three stored
 * values into the binding's views through the shared image and text helpers.
 */
package ui.list

import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.PromoBannerBinding
import app.wallet.util.bindState
import app.wallet.util.setImageFromState
import com.rentenix.R

class BannerWithTextItem(
    private val backgroundDrawable: Logo?,
    private val title: TextSource,
    private val description: TextSource,
) : BindableItem<PromoBannerBinding>() {
    override fun getLayoutRes() = R.layout.item_banner_with_text

    override fun createViewHolder(itemView: View): BinderViewHolder<PromoBannerBinding> {
        return BinderViewHolder(PromoBannerBinding.bind(itemView))
    }

    /**
     * Only the background may be null, and it is passed straight to setImageFromState; title and
     * description are always set.
     */
    override fun bind(binder: PromoBannerBinding) {
        binder.imgBanner.setImageFromState(backgroundDrawable)
        binder.txtTitle.bindState(title)
        binder.txtDescription.bindState(description)
    }
}
