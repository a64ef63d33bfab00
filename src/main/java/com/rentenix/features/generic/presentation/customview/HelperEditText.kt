/*
 * An input field with helper, secondary helper and error texts, one action icon and a shimmer
 * placeholder. init reads helper_edit_text attributes by index and feeds them through the same
 * setters that callers use, so XML and code configure the field the same way. showShimmer and
 * hideShimmer swap between the placeholder and the field, and setCustomLayout replaces what the
 * placeholder contains. showClearIcon and showQrIcon both reuse imageHelper, so only the latest
 * call's drawable, text and click handler remain.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import app.ui.binding.HelperEditTextBinding
import com.rentenix.R
import app.common.listitem.TextSource
import app.wallet.util.DecimalInputFilter
import app.wallet.util.addTextChangeListener
import app.wallet.util.bindState
import app.wallet.util.bindText
import app.wallet.util.getColorCompat
import app.wallet.util.getDrawableCompat
import app.wallet.util.hideView
import app.wallet.util.moveCursorToEnd
import app.wallet.util.showView

class HelperEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: HelperEditTextBinding =
        HelperEditTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

    val helperEditTextBinding: HelperEditTextBinding get() {
        return binding
    }

    init {
        addView(binding.root)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.helper_edit_text)
        // Indices are positions in helper_edit_text: 4 helper text, 5 its color, 6 hint, 1 IME
        // action, 0 input type, 2 max-length flag, 3 upper limit. When unset these fall back to
        // the primary text color, IME_ACTION_NEXT, TYPE_CLASS_TEXT, no filter, and a limit of 6.
        val helperText = typedArray.getString(4)
        val helperTextColor =
            typedArray.getColor(
                5,
                context.getColorCompat(R.color.primaryTextColor)
            )
        val hint = typedArray.getString(6)
        val imeOptions = typedArray.getInt(1, EditorInfo.IME_ACTION_NEXT)
        val inputType = typedArray.getInteger(0, InputType.TYPE_CLASS_TEXT)
        val isMaxLengthEnabled = typedArray.getBoolean(2, false)
        val upperLimit = typedArray.getInteger(3, 6)

        setHelperTextColor(helperTextColor)
        setHelperText(helperText)
        setHint(hint)
        setImeOptions(imeOptions)
        setMaxLength(isMaxLengthEnabled,upperLimit)
        setInputType(inputType)
        typedArray.recycle()

    }

    private fun setMaxLength(enable : Boolean,upperLimit: Int) {
        if (enable){
            // This array replaces any filters the field had; when disabled, the field keeps
            // whatever filters the layout gave it.
            binding.editTextHelper.filters = arrayOf(DecimalInputFilter(upperLimit))
        }
    }

    private fun setInputType(inputType: Int) {
        binding.editTextHelper.inputType = inputType
    }

    val text: String get() {
        return binding.editTextHelper.text.toString()
    }

    fun setErrorText(error: String?) {
        binding.errorText.apply {
            // The color is set on every call, so the error text is always drawn in R.color.error.
            setTextColor(context.getColorCompat(R.color.error))
            bindText(error)
        }
    }

    fun setHelperText(text: String?) {
        binding.textHelper.bindText(text)
    }

    fun setHelperTextType(itemTextType: TextSource) {
        binding.textHelper.apply {
            // Unlike setHelperText, this resets the helper color to the secondary text color,
            // overriding a color set from XML or through setHelperTextColor.
            setTextColor(context.getColorCompat(R.color.secondaryTextColor))
            bindState(itemTextType)
        }
    }

    fun setHelperTextColor(color: Int) {
        binding.textHelper.setTextColor(color)
    }

    fun setSecondaryHelperTextType(itemTextType: TextSource) {
        binding.textSecondaryHelper.bindState(itemTextType)
    }

    fun setHint(text: String?) {
        binding.editTextHelper.hint = text.orEmpty()
    }

    fun setTextAndFocus(text: String?) {
        // setText leaves the cursor at the start, so it is moved to the end afterwards; orEmpty
        // turns null into an empty field.
        binding.editTextHelper.setText(text.orEmpty())
        binding.editTextHelper.moveCursorToEnd()
        binding.editTextHelper.requestFocus()
    }

    fun clearText() {
        binding.editTextHelper.setText("")
    }

    fun hideErrorText() {
        binding.errorText.apply {
            hideView()
        }
    }

    fun hideShimmer() {
        // The field is shown again here because showShimmer hid it; stopping the animation goes
        // along with hiding the placeholder.
        binding.shimmerEditTextHelper.apply {
            hideView()
            stopShimmer()
            binding.editTextHelper.showView()
        }
    }

    fun setCustomLayout(@LayoutRes layout: Int) {
        binding.shimmerEditTextHelper.apply {
            removeAllViews()
            // removeAllViews leaves only the new view in the placeholder. Inflating with a null
            // parent ignores the layout_ attributes on the layout's root.
            val view = LayoutInflater.from(context).inflate(layout,null)
            addView(view)
        }
    }

    fun setTextChangeListener(listener: (String) -> Unit) {
        binding.editTextHelper.apply {
            // Registering the listener also gives the field focus.
            requestFocus()
            addTextChangeListener {
                listener(it)
            }
        }

    }

    /**
     * The clear and QR icons share imageHelper, so the later call replaces the drawable, the word
     * and the click handler.
     */
    fun showClearIcon(onIconClick: () -> Unit) {
        // Only the clear variant takes focus; showQrIcon leaves focus where it is.
        binding.editTextHelper.requestFocus()
        binding.imageHelper.apply {
            showView()
            setCompoundDrawablesWithIntrinsicBounds(context.getDrawableCompat(R.drawable.ic_clear), null, null, null)
            setText(R.string.action_clear)
            setOnClickListener {
                onIconClick()
            }
        }
    }

    fun showQrIcon(onIconClick: () -> Unit) {
        binding.imageHelper.apply {
            showView()
            setCompoundDrawablesWithIntrinsicBounds(context.getDrawableCompat(R.drawable.ic_qr_accent), null, null, null)
            setText(R.string.text_scan_qr_code)
            setOnClickListener {
                onIconClick()
            }
        }
    }

    fun setImeOptions(imeOptions: Int) {
        binding.editTextHelper.imeOptions = imeOptions
    }

    fun showShimmer() {
        binding.shimmerEditTextHelper.apply {
            showView()
            startShimmer()
            binding.editTextHelper.apply {
                hideView()
                // Focus is cleared so the hidden field is not the focused view while the
                // placeholder shows.
                clearFocus()
            }
        }
    }

}
