/*
 * Passes a click on only when at least interval milliseconds of elapsedRealtime have passed since
 * the last accepted click.
 */
package app.wallet.util

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
  private val interval: Int = 1000,
  private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

  private var lastClickTime = 0L

  override fun onClick(v: View) {
    if (SystemClock.elapsedRealtime() - lastClickTime < interval)
      return
    lastClickTime = SystemClock.elapsedRealtime()
    onSafeClick(v)
  }
}
