/*
 * A compound amount-entry field that inflates its layout into this LinearLayout and configures the
 * EditText once from styled attributes. That setup covers input type, an optional length filter,
 * the hint and the token image, and it installs the clear action as the default trailing control.
 * Callers can later switch the trailing slot between the clear icon, a QR icon and the set-max
 * view. Errors and warnings share one message view and differ only in text color. Child views are
 * found on each access, so the inflate in init must come before any of them is used.
 */
package com.rentenix.core.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.rentenix.R
import com.rentenix.util.EditTextUtils
import com.rentenix.util.MaxLengthFilter
import com.rentenix.util.ResourceUtils
import com.rentenix.util.ViewUtils
import android.widget.EditText
import android.widget.ImageView
import android.view.View

/**
 * This class houses EditText, top token image view and error view.
 * It also support SET MAX out of the box and clear text.
 */
class TransactionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    /**
     * Each getter runs findViewById on every access rather than caching the view, and looks inside
     * the layout inflated in init.
     */
    private val transactionInput get() = findViewById<EditText>(R.id.transactionInput)
    private val tokenImage get() = findViewById<ImageView>(R.id.tokenImage)
    private val suffixIconContainer get() = findViewById<View>(R.id.suffixIconContainer)
    private val suffixIcon get() = findViewById<ImageView>(R.id.suffixIcon)
    private val rootViewParent get() = findViewById<View>(R.id.rootViewParent)

    init {
        // Must come before the attribute block, because every child getter below searches this
        // inflated layout.
        inflate(context, R.layout.view_transaction_editext, this)
        context.obtainStyledAttributes(attrs, R.styleable.transaction_edit_text_view).run {
            // styleable indices: 4 token image, 3 hint, 0 input type, 2 has max length, 1 max length
            val tokenImageDrawable = getDrawable(4)
            val hint = getString(3)
            // Without the attribute, the field accepts decimal numbers.
            val inputType = getInteger(0, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            val hasMaxLength = getBoolean(2, true)
            val maxLength = getInteger(1, 6)
            // The length limit is on by default with a cap of 6; setting has-max-length to false
            // leaves the EditText's filters as the layout defines them.
            if (hasMaxLength) {
                transactionInput.filters = arrayOf(MaxLengthFilter(maxLength))
            }
            transactionInput.inputType = inputType
            // The token image is shown only when the attribute supplies a drawable; otherwise its
            // visibility stays as in the layout.
            tokenImageDrawable?.let {
                ViewUtils.show(tokenImage)
                tokenImage.setImageDrawable(tokenImageDrawable)
            }
            bindEditTextHint(hint)
            // The clear icon is the default trailing action, with a no-op callback.
            bindClearIcon()
            // Called last, after every attribute has been read.
            recycle()
        }
    }

    /**
     * clear the existing textField
     */
    fun bindClearIcon(onClick: () -> Unit = {}) {
        // Hides set-max so only one trailing control shows; bindSetMax does the reverse.
        ViewUtils.gone(setMaxView)
        ViewUtils.show(suffixIconContainer)
        suffixIcon.setImageResource(R.drawable.ic_clear)
        suffixIconContainer.setOnClickListener {
            // Text is emptied first, then the caller's callback runs.
            transactionInput.setText("")
            onClick()
        }

    }

    /**
     * set hint to textField
     */
    fun bindEditTextHint(hint: String?) {
        hint?.let {
            transactionInput.hint = it
        }
    }

    /**
     * set new value to textField
     */
    fun bindEditTextValue(value: String?) {
        value?.let { nonNullValue ->
            transactionInput.setText(nonNullValue)
            // Moves the cursor to the end after the text is replaced, so typing continues after
            // the new value; a null value changes nothing.
            EditTextUtils.placeCursorAtEnd(transactionInput)
        }
    }

    /**
     * set new value to token logoImage
     */
    fun bindLogoOrInitial(imageUrl: String?, initial: String?) {
        ViewUtils.show(tokenImage)
        ViewUtils.loadImageOrInitial(tokenImage, imageUrl, initial)
    }

    /**
     * set primary error message
     */
    fun bindPrimaryErrorMessage(message: String) {
        // Both error overloads and both warning overloads write to primaryError, so the latest
        // call replaces the text and color. Red marks an error and the secondary text color marks
        // a warning.
        ViewUtils.show(primaryError)
        ViewUtils.animateIn(primaryError)
        primaryError.text = message
        primaryError.setTextColor(ResourceUtils.getColor(context, R.color.md_red_400))
    }

    /**
     * set primary error message from a string resource
     */
    fun bindPrimaryErrorMessage(@StringRes messageResId: Int) {
        ViewUtils.show(primaryError)
        ViewUtils.animateIn(primaryError)
        primaryError.setText(messageResId)
        primaryError.setTextColor(ResourceUtils.getColor(context, R.color.md_red_400))
    }

    /**
     * set primary warning
     */
    fun bindPrimaryWarningMessage(message: String) {
        ViewUtils.show(primaryError)
        ViewUtils.animateIn(primaryError)
        primaryError.text = message
        primaryError.setTextColor(ResourceUtils.getColor(context, R.color.secondaryTextColor))
    }

    /**
     * set primary warning
     */
    fun bindPrimaryWarningMessage(message: SpannableStringBuilder) {
        ViewUtils.show(primaryError)
        ViewUtils.animateIn(primaryError)
        primaryError.text = message
        primaryError.setTextColor(ResourceUtils.getColor(context, R.color.secondaryTextColor))
    }

    /**
     * Reuses the suffix slot with a new listener, so tapping no longer clears the text.
     */
    fun bindQRCodeIcon(onClick: () -> Unit) {
        ViewUtils.gone(setMaxView)
        ViewUtils.show(suffixIconContainer)
        suffixIcon.setImageResource(R.drawable.ic_qr_code_24dp)
        suffixIconContainer.setOnClickListener {
            onClick()
        }
    }


    /**
     * set secondary warning
     */
    fun bindSecondaryWarningMessage(message: SpannableStringBuilder) {
        ViewUtils.show(secondaryError)
        ViewUtils.animateIn(secondaryError)
        secondaryError.text = message
        secondaryError.setTextColor(ResourceUtils.getColor(context, R.color.secondaryTextColor))
    }

    /**
     * set max for value
     */
    fun bindSetMax(onClick: () -> Unit) {
        // Shows set-max and hides the suffix container, undoing the clear and QR bindings.
        ViewUtils.show(setMaxView)
        ViewUtils.gone(suffixIconContainer)
        setMaxView.setOnClickListener {
            onClick()
        }
    }

    /**
     * set logo for send token
     */
    fun bindTokenImage(url: String?) {
        ViewUtils.show(tokenImage)
        // Shows a circle placeholder drawable while the URL loads or when it is absent.
        ViewUtils.loadImage(tokenImage, url, ResourceUtils.getDrawable(context, R.drawable.ic_circle_place_holder))
    }

    /**
     * set logo resource for send token
     */
    fun bindTokenImageResource(resId: Int) {
        ViewUtils.show(tokenImage)
        tokenImage.setImageResource(resId)
    }

    /**
     * set logo resource for send token
     */
    fun bindTokenImageRes(imageRes: Int) {
        ViewUtils.show(tokenImage)
        tokenImage.setImageResource(imageRes)
    }

    fun disablePrimaryWarning() {
        // Affects only primaryError; secondaryError keeps whatever it shows.
        ViewUtils.hide(primaryError)
    }

    fun onChange(listener: () -> Unit) {
        ViewUtils.onChange(transactionInput) { listener() }
    }

    /**
     * set background with either drawable or from resource id.
     */
    fun setBackGroundDrawable(drawable: Drawable?) {
        // A null drawable falls back to the accent stroke background.
        rootViewParent.background = drawable ?: ResourceUtils.getDrawable(context, R.drawable.bg_stroke_accent_selected)
    }

    /**
     * Besides this layout, only the input and the suffix container follow the enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        suffixIconContainer.isEnabled = enabled
        transactionInput.isEnabled = enabled
    }

    fun setText(value: String) {
        transactionInput.setText(value)
    }

    /**
     * Returns the current text as a String, which is empty when the field is empty.
     */
    fun getText() = transactionInput.text.toString()
}
