/*
 * Inflates the lending layout into this ConstraintLayout and fills its token and savings texts and
 * images from XML attributes during init. Each setter ignores null, so a missing attribute or a
 * later null argument leaves the layout's existing content in place instead of clearing it.
 * Setters look up their child by id on every call, and the class is open so subclasses can reuse
 * them.
 */
package com.rentenix.core.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rentenix.R
import com.rentenix.StyleableRes
import com.rentenix.ViewIds
import com.rentenix.util.setDrawableEnd

open class LendingView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    init {
        inflate(context, R.layout.view_lend, this)

        // Indices are positions in the lend_view styleable array and must stay in step with its
        // order. Missing strings and drawables come back as null, and the setters below skip them.
        context.obtainStyledAttributes(attributeSet, StyleableRes.lend_view).apply {

            val tokenTitle = getString(8)
            val tokenSubTitle = getString(6)
            val tokenSymbol = getString(7)
            val savingsTitle = getString(5)
            val savingsSubTitle = getString(4)
            val savingsRateHint = getString(2)
            val savingsRate = getString(3)

            val lendImage = getDrawable(0)
            val savingsDrawable = getDrawable(1)

            setTokenTitle(tokenTitle)
            setTokenSubTitle(tokenSubTitle)
            setSavingsTitle(savingsTitle)

            setSavingsSubTitle(savingsSubTitle)
            setSavingsRateHint(savingsRateHint)
            setSavingsRateValue(savingsRate)

            // The text and the end drawable target the same savings sub-title TextView.
            setSavingsSubTitleDrawable(savingsDrawable)
            setLendImage(lendImage)

            setTokenSymbol(tokenSymbol)

            recycle()
        }

    }

    /**
     * A null id does nothing. A non-null id is resolved through ContextCompat, so it must name a
     * drawable resource.
     */
    fun setLendImage(resId: Int?) {
        if (resId != null) findViewById<ImageView>(ViewIds.lendImage).setImageDrawable(
            ContextCompat.getDrawable(context, resId)
        )
    }

    fun setLendImage(drawable: Drawable?) {
        if (drawable != null) findViewById<ImageView>(ViewIds.lendImage).setImageDrawable(drawable)
    }

    /**
     * Null keeps the current text rather than blanking it, unlike the text setters in
     * ImageThreeColumnView.
     */
    fun setSavingsRateValue(value: String?) {
        if (value != null) findViewById<TextView>(ViewIds.savingsRateValue).text =
            value
    }

    fun setSavingsSubTitle(title: String?) {
        if (title != null) findViewById<TextView>(ViewIds.savingsSubTitle).text =
            title
    }

    fun setSavingsSubTitleDrawable(drawable: Drawable?) {
        if (drawable != null) findViewById<TextView>(ViewIds.savingsSubTitle).setDrawableEnd(drawable)
    }

    fun setTokenSymbol(title: String?) {
        if (title != null) findViewById<TextView>(ViewIds.tokenSymbol).text = title
    }

    fun setTokenTitle(title: String?) {
        if (title != null) findViewById<TextView>(ViewIds.tokenTitle).text = title
    }

    fun setSavingsRateHint(hint: String?) {
        if (hint != null) findViewById<TextView>(ViewIds.savingsRateHint).text =
            hint
    }

    fun setSavingsTitle(title: String?) {
        if (title != null) findViewById<TextView>(ViewIds.savingsTitle).text = title
    }

    fun setTokenSubTitle(title: String?) {
        if (title != null) findViewById<TextView>(ViewIds.tokenSubTitle).text = title
    }
}
