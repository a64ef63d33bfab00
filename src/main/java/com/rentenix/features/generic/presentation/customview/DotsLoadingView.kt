/*
 * Shows a row of bullet characters in a text view and animates them as a loading indicator. Each
 * tick moves an index forward and rebuilds the text, coloring bullets up to that index with the
 * active color and the rest with the inactive one, then posts itself again. Attaching to a window
 * draws the middle dot and starts the loop. Detaching removes the pending callback, so no ticks
 * run while the view is off screen.
 */
package com.rentenix.features.generic.presentation.customview

import com.rentenix.R
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.pin.bullet

open class DotsLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    /**
     * Each update rebuilds the whole string from this count, so a new value takes effect on the
     * next tick.
     */
    var maxDots = 3
    private var inactiveColor: Int
    private var activeColor: Int
    private var intervalMillis: Int


    private var currentDot = 0

    // Advances the highlighted dot and schedules the next step
    private val animationRunnable = Runnable {
        // Wraps with modulo: with maxDots 3 the index runs 1, 2, 0, 1, and so on.
        currentDot = (currentDot + 1) % maxDots
        updateDots(currentDot)
        scheduleNextUpdate()
    }

    init {
        // Attributes are read by their position in the styleable: 0 is the active color, 1 the
        // interval and 2 the inactive color. If an attribute is absent, the defaults are black,
        // 500 ms and gray.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DotsLoadingView)
        inactiveColor = array.getColor(2, Color.GRAY)
        activeColor = array.getColor(0, Color.BLACK)
        intervalMillis = array.getInteger(1, 500)
        array.recycle()
    }

    // Dots up to and including activeIndex get the active color
    private fun updateDots(activeIndex: Int) {
        val spannable = SpannableStringBuilder()

        for (i in 0 until maxDots) {
            // The start is taken before the separating space, so each span also colors the space
            // in front of its bullet. The first bullet has no space.
            val start = spannable.length
            if (i != 0) {
                spannable.append(" ")
            }
            spannable.append(bullet())
            val end = spannable.length

            // With activeIndex 1 and maxDots 3, bullets 0 and 1 are active and bullet 2 is
            // inactive.
            val color = if (i <= activeIndex) activeColor else inactiveColor
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        text = spannable
    }

    private fun scheduleNextUpdate() {

        // Removing first keeps at most one pending runnable, so repeated scheduling does not speed
        // up the animation.
        removeCallbacks(animationRunnable)
        postDelayed(animationRunnable, intervalMillis.toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateDots(maxDots / 2)
        scheduleNextUpdate()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(animationRunnable)
        super.onDetachedFromWindow()
    }
}
