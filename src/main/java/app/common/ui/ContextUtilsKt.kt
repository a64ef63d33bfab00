/*
 * Context and View extensions that copy plain text to the clipboard, show the soft keyboard for a
 * view, and show toasts whose duration defaults to Toast.LENGTH_LONG.
 */
package app.common.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.copyToClipboard(
    label: String,
    text: String,
    onCopy: (String) -> Unit = {}
) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
    // The callback runs only after the clip is set and gets the copied text, so callers can
    // confirm the copy; by default it does nothing.
    onCopy(text)
}

fun View.showKeyboardForView() {
    this.requestFocus()
    // The as? cast gives null instead of throwing, and then no keyboard is requested.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.toast(@StringRes stringRes: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, stringRes, duration).show()
}

fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, text, duration).show()
}
