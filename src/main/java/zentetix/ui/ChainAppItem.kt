/*
 * Renders one chain app as a card in a bindable list, filling the title, detail text, icon,
 * watermark and chevron label from the app's provider type, and calling the supplied listener with
 * that app on click. bind looks up localized metadata through a private Provider extension, which
 * returns a title, a description and a list of labels for three providers and null for all others.
 */
package zentetix.ui

import android.content.Context
import android.view.View
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.icons.loadAppIcons
import app.ui.binding.GenericListItemCardBinding
import app.vault.ChainApp
import app.vault.Provider
import app.wallet.util.bindState
import app.wallet.util.context
import app.wallet.util.createText
import app.wallet.util.setOnClick
import com.rentenix.R
import ui.list.BindableItem
import ui.list.BindingViewHolder

/**
 * The adapter item representing an individual app for a chain.
 */
class ChainAppItem(
    private val app: ChainApp,
    private val clickListener: (ChainApp) -> Unit
) : BindableItem<GenericListItemCardBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_chain_apps

    override fun createViewHolder(view: View) =
        BindingViewHolder(GenericListItemCardBinding.bind(view))

    override fun bind(binder: GenericListItemCardBinding) {
        // The primary icon and the watermark drawable both come from one icon lookup keyed by the
        // app's provider type.
        val (icon, watermark) = loadAppIcons(binder.context(), app.type)
        val metadata = app.type.metadata(binder.context())
        binder.genericListItemView.setPrimaryImage(Logo.DrawableLogo(icon))
        binder.genericListItemView.
            setTitleText(metadata?.first.createText(context = binder.genericListItemView.context, isBoldText = true))
        binder.genericListItemView.
            setDetailText(metadata?.second.createText(context = binder.genericListItemView.context))
        binder.watermarkImage.setImageDrawable(watermark)
        // Only the first label in the metadata list is shown, so with null metadata or an empty
        // list the chevron gets null text.
        binder.tvCheveron.bindState(TextSource.DefaultText(metadata?.third?.firstOrNull()))
        binder.root.setOnClick {
            clickListener(app)
        }
    }

    /**
     * Load provider-specific localized metadata.
     */
    private fun Provider.metadata(context: Context): Triple<String, String, List<String>?>? = when (this) {
        // EarnVault and Earn share the lock label, while ZeroX uses the swap label.
        Provider.EarnVault -> Triple(
            context.getString(R.string.title_vault),
            context.getString(R.string.desc_vault),
            listOf(context.getString(R.string.lock))
        )
        Provider.Earn -> Triple(
            context.getString(R.string.title_earn),
            context.getString(R.string.desc_earn),
            listOf(context.getString(R.string.lock))
        )
        Provider.ZeroX -> Triple(
            context.getString(R.string.title_0x_swap),
            context.getString(R.string.desc_0x_swap),
            listOf(context.getString(R.string.swap))
        )
        else -> null
    }

}

private val GenericListItemCardBinding.watermarkImage get() = watermarkDrawable
