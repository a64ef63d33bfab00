package app.generic.cards

import android.widget.ImageView
import android.widget.TextView
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.GenericListItemBinding2
import app.wallet.util.bindState
import app.wallet.util.setImageFromState
import app.listitems.ErrorCardViewHolder
import app.listitems.GenericCardViewHolder
import app.listitems.GenericEmptyViewHolder
import app.listitems.GenericGroupListCardViewHolder
import app.listitems.GenericListCardHeaderViewHolder
import app.listitems.SelectionViewHolder

// The card adapters reach each holder's views through `binding`.
internal val ErrorCardViewHolder.binding get() = itemBinding
internal val GenericCardViewHolder.binding get() = itemBinding
internal val GenericEmptyViewHolder.binding get() = itemBinding
internal val GenericGroupListCardViewHolder.binding get() = itemBinding
internal val GenericListCardHeaderViewHolder.binding get() = itemBinding
internal val SelectionViewHolder.binding get() = itemBinding

// The header message text and icon under the argument names the card adapter passes them by.
internal fun TextView.bindState(text: TextSource?) = bindState(textSource = text)
internal fun ImageView.setImageFromState(image: Logo?) = setImageFromState(itemLogo = image)
internal val GenericListItemBinding2.spaceView get() = space
