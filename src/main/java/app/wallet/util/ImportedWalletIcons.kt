/*
 * Maps an account source to a drawable: four imported sources get their own icon, and every other
 * source gets the grey placeholder.
 */
package app.wallet.util

import androidx.annotation.DrawableRes
import com.rentenix.R
import app.common.listitem.AccountSource

@DrawableRes
fun AccountSource.importedWalletIcon() = when (this) {
    AccountSource.IMPORTED_TRUST -> R.drawable.ic_trust_app
    AccountSource.IMPORTED_METAMASK -> R.drawable.ic_meta_mask
    AccountSource.IMPORTED_IMTOKEN -> R.drawable.ic_im_token
    AccountSource.IMPORTED_ARGENT -> R.drawable.ic_argent
    else -> R.drawable.ic_circle_place_holder_grey
}
