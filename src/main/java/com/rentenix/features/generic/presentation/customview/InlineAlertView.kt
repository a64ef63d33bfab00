/*
 * Shows an icon beside a message, both taken from the standard android src and text attributes. A
 * warning drawable is used when no src is given. setIcon and setText can replace either one
 * afterwards.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.InlineAlertBinding
import com.rentenix.R

class InlineAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = InlineAlertBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    init {
        addView(binding.root)


        // Indices 0 and 1 follow this array's order: src, then text.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.src, android.R.attr.text)
        )

        // A missing text attribute gives an empty message, so setText always receives a non-null
        // CharSequence.
        val messageText = typedArray.getText(1) ?: ""
        // With no src attribute the ic_warn drawable is used. ContextCompat.getDrawable resolves
        // it against the current theme.
        val drawable = typedArray.getDrawable(0)
            ?: ContextCompat.getDrawable(context, R.drawable.ic_warn)

        setText(messageText)
        setIcon(drawable)

        typedArray.recycle()
    }


    fun setIcon(drawable: Drawable?) {
        binding.alertIcon.setImageDrawable(drawable)
    }

    fun setIcon(resId: Int) {
        binding.alertIcon.setImageResource(resId)
    }

    fun setText(message: CharSequence) {
        binding.alertMessage.text = message
    }

    /**
     * Gives callers direct access to the icon and message views.
     */
    fun getInlineAlertViewBinding(): InlineAlertBinding = this.binding

}
