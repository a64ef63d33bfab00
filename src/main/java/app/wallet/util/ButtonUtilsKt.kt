/*
 * Sets a button's text, first calling enableView and showView on it.
 */
package app.wallet.util

import android.widget.Button

fun Button.setButtonText(text: String) {
    enableView()
    showView()
    this.text = text
}
