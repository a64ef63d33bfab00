/*
 * Shows a single text badge whose text, background, text color and size are read from XML
 * attributes at construction, each with a fallback when the attribute is absent. Afterwards, only
 * the text and the background can be changed, through the public setters.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.rentenix.R
import app.ui.binding.BadgeLabelBinding
import app.wallet.util.getColorCompat
import app.wallet.util.getString

class BadgeLabelView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = BadgeLabelBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        // indices into the badge_label_view styleable: 0 background, 1 text, 2 text color, 3 text size
        context.obtainStyledAttributes(attrs, R.styleable.badge_label_view).apply {
            setBadgeText(getString(1))
            // A missing background attribute gives null, and setBadgeBackground replaces that with
            // the grey badge drawable.
            setBadgeBackground(getDrawable(0))
            setBadgeTextColor(
                getColor(
                    2,
                    context.getColorCompat(R.color.primaryTextColor)
                )
            )
            // getDimensionPixelSize already returns pixels, so setBadgeTextSize applies the value
            // with COMPLEX_UNIT_PX to avoid scaling it a second time as sp.
            setBadgeTextSize(
                getDimensionPixelSize(
                    3,
                    this@BadgeLabelView.resources.getDimensionPixelSize(R.dimen.text_small)
                ).toFloat()
            )
            // The TypedArray must be recycled once all values are read, and it must not be read
            // after that.
            recycle()
        }

    }

    fun getBadgeLabelViewBinding() = binding

    private fun setBadgeBackground(drawable: Drawable?) {
        if (drawable === null) {
            binding.badgeLabel.background = ContextCompat.getDrawable(context, R.drawable.bg_grey_badge_label)
        } else {
            binding.badgeLabel.background = drawable
        }
    }

    fun setBadgeBackgroundRes(@DrawableRes res: Int) {
        binding.badgeLabel.background = ContextCompat.getDrawable(context, res)
    }

    fun setBadgeText(value: String?) {
        if (value === null) {
            // A null text shows the not-available string instead of leaving the badge blank, while
            // an empty string is shown as it is.
            binding.badgeLabel.text = binding.getString(R.string.error_not_available)
        } else {
            binding.badgeLabel.text = value
        }
    }

    private fun setBadgeTextColor(@ColorInt color: Int) {
        binding.badgeLabel.setTextColor(color)
    }

    private fun setBadgeTextSize(size: Float) {
        binding.badgeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
