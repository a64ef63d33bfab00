// Stand-in for BlurKit (not served by any registry): the layout that hides what lies behind it.
// It draws a frosted, nearly opaque veil instead of blurring the views underneath.
package io.alterac.blurkit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class BlurLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.argb(235, 236, 239, 241))
        // Taps on the veil do not reach the hidden views.
        isClickable = true
    }
}
