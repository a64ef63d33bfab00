/*
 * Returns the dialog action button at which's index, throwing IllegalStateException when the
 * buttons layout or its button array is missing.
 */
package dialog2

import com.afollestad.materialdialogs.internal.button.DialogActionButton
import u1.ContentHost
import u1.WhichButton

fun ContentHost.getActionButton(which: WhichButton): DialogActionButton =
    dialog.buttonsLayout?.actionButtons?.get(which.index)
        ?: error("The dialog does not have an attached buttons layout.")
