/*
 * Gets the buttons layout's check box, or throws IllegalStateException when that yields null.
 */
package app.dialog2

import android.widget.CheckBox
import app.dialog.ContentHost

val ContentHost.checkBoxPrompt: CheckBox
    get() = dialogLayout.buttonsLayout?.checkBoxPrompt ?: error("The dialog does not have an attached buttons layout.")
