/*
 * Inflates a helper-and-selection layout into this LinearLayout and reads its starting texts,
 * colours, image background and gravity from XML attributes. It passes each value through the same
 * setters that callers use later. The helper text, the selection text and the image are separate
 * child views reached only through the binding. The setters write straight to those views and keep
 * no state of their own, so the last call wins.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.ViewHelperSelectionTextBinding
import app.wallet.util.bindState
import app.wallet.util.bindText
import app.wallet.util.getColorCompat
import app.wallet.util.hideView
import app.wallet.util.setImageFromState
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import com.rentenix.R

class HelperSelectionText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to false and added in init, so the binding root becomes the
     * only child of this layout.
     */
    private val binding = ViewHelperSelectionTextBinding.inflate(
        LayoutInflater.from(context),
        this, false
    )

    init {
        addView(binding.root)
        // The integer indices are positions in the helper_selection_text styleable array. Both
        // colours fall back to primaryTextColor when the attribute is unset, and gravity falls
        // back to Gravity.START.
        val typed = context.obtainStyledAttributes(attrs, R.styleable.helper_selection_text)
        val text = typed.getString(3)
        val textColor = typed.getColor(6, context.getColorCompat(R.color.primaryTextColor))
        val selectionText = typed.getString(5)
        val selectionHint = typed.getString(1)
        val selectionTextColor = typed.getColor(4, context.getColorCompat(R.color.primaryTextColor))
        val imageBackground = typed.getDrawable(2)
        val gravity = typed.getInt(0, Gravity.START)

        setHelperText(text)
        setSelectionText(selectionText)
        setSelectionHint(selectionHint)
        setImageBackground(imageBackground)
        setSelectionTextColor(selectionTextColor)
        setHelperTextColor(textColor)
        setHelperGravity(gravity)
        // Recycled only after every value has been read; the TypedArray must not be used after
        // this call.
        typed.recycle()
    }

    fun setChevronVisible(isVisible: Boolean) {
        binding.imageChevron.setVisibleOrGone(isVisible)
    }

    private fun setHelperGravity(gravity: Int) {
        binding.textSelectionHelper.gravity = gravity
    }

    private fun setSelectionTextColor(color: Int) {
        binding.textSelection.setTextColor(color)
    }

    private fun setHelperTextColor(color: Int) {
        binding.textSelectionHelper.setTextColor(color)
    }

    fun setHelperText(text: String?) {
        binding.textSelectionHelper.bindText(text)
    }

    fun setSelectionHint(text: String?) {
        // A null hint becomes an empty string instead of null.
        binding.textSelection.hint = text.orEmpty()
    }

    fun setImageSource(imageSource: Logo?) {
        binding.imageSelectionHelper.setImageFromState(imageSource)
    }

    /**
     * A null drawable hides the image view and leaves its old background in place. An XML use
     * without the attribute therefore starts with the image hidden.
     */
    fun setImageBackground(drawable: Drawable?) {
        with(binding.imageSelectionHelper) {
            if (drawable != null) {
                showView()
                background = drawable
            } else {
                hideView()
            }
        }
    }

    fun setSelectionText(text: String?) {
        binding.textSelection.text = text.orEmpty()
    }

    fun setSelectionTextStyle(textSource: TextSource) {
        binding.textSelection.bindState(textSource)
    }

    /**
     * Reads the selection view's current contents, so it reflects setSelectionText and any later
     * change made through the exposed binding.
     */
    val text: CharSequence get() = binding.textSelection.text

    /**
     * Gives callers the inflated binding so they can reach child views that have no setter here.
     */
    val helperSelectionTextBinding: ViewHelperSelectionTextBinding get() = this.binding

}
