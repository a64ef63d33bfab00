/*
 * Maps navigation ids to tab indexes and reads or positions text in views.
 */
package app.wallet.util

import android.widget.EditText
import android.widget.TextView
import com.rentenix.R

/**
 * Any id not listed, including unknown ones, maps to tab 1.
 */
fun Int.navigationTabIndex(): Int = when (this) {
  R.id.navigation_generic_swap -> 2
  R.id.navigation_generic_activity -> 3
  R.id.navigation_explore -> 4
  else -> 1
}

fun EditText.moveCursorToEnd() {
  setSelection(text.length)
}

fun TextView.getTextValue(): String {
  return text.toString()
}
