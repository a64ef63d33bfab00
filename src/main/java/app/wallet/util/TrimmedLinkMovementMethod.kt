package app.wallet.util

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * A [LinkMovementMethod] that consumes taps landing outside the horizontal
 * bounds of the touched line's text instead of passing them on to the links.
 */
class TrimmedLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Only the release is filtered, so down and move events always reach the parent.
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            // This converts the tap from view coordinates to layout coordinates by removing the
            // top padding and adding the scroll offset.
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val left = layout.getLineLeft(line)
            val right = layout.getLineRight(line)
            // Taps past the end of the line's text, or before its start, are consumed here so no
            // link on that line fires.
            if (x > right || x >= 0 && x < left)
                return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
