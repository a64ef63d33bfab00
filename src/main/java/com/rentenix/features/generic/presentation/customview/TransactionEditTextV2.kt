/*
 * Wraps an inflated transaction layout as a numeric amount field. It holds the edit text, primary
 * and secondary title and hint labels, a symbol icon and text, a selection image and a max action.
 * The constructor reads the styled attributes once to set the input type, an optional decimal
 * filter, the icon and the hint. After that, callers drive the view only through the setters,
 * which pass TextSource and Logo states to the bound child views. setText and both text listener
 * methods also request focus on the input, so calling them can pull focus to this field.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.TransactionEditTextBinding
import app.wallet.util.DecimalInputFilter
import app.wallet.util.addDebouncedTextListener
import app.wallet.util.addTextChangeListener
import app.wallet.util.applyEnabledState
import app.wallet.util.bindState
import app.wallet.util.createTextParts
import app.wallet.util.hideView
import app.wallet.util.moveCursorToEnd
import app.wallet.util.setEnabledOrDisabled
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import app.common.listitem.Logo
import app.common.listitem.TextSource
import com.rentenix.R

class TransactionEditTextV2 @JvmOverloads constructor(

    context: Context, attrs: AttributeSet

) : LinearLayout(context, attrs) {

    /**
     * Inflated without attaching so that init can add its root itself. It is declared before init,
     * so it already exists when init runs.
     */
    private val binding: TransactionEditTextBinding =

        TransactionEditTextBinding.inflate(LayoutInflater.from(context), this, false)



    init {

        addView(binding.root)



        // Attributes are read by index. When one is missing, the input type falls back to number
        // with decimal, the decimal filter limit to 6, and the icon and hint to none.
        context.obtainStyledAttributes(attrs, R.styleable.transaction_edit_text_view).also {

            val inputType =

                it.getInteger(0, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

            val isDecimalDigit =

                it.getBoolean(2, false)

            val decimal =

                it.getInteger(1, 6)

            val iconLeft =

                it.getDrawable(4)

            val hint =

                it.getString(3)



            // The filter is installed only when the flag attribute is true, and it replaces any
            // filters already on the input. Otherwise the decimal count read above is not used.
            if (isDecimalDigit){

                binding.transactionInput.filters =

                    arrayOf(DecimalInputFilter(decimal))

            }

            binding.transactionInput.inputType = inputType

            iconLeft?.let { resource -> setSymbolLogo(Logo.DrawableLogo(resource)) }

            hint?.let { text -> setPrimaryHint(TextSource.DefaultText(text)) }

            // Recycled last, after every attribute value has been read.
            it.recycle()

        }

    }



    /**
     * Returns the same binding instance, so callers can reach child views that have no setter
     * here.
     */
    val transactionEditTextV2Binding : TransactionEditTextBinding

        get() {

            return binding

        }

    private fun View?.dispatchClick(

        onClick: () -> Unit

    ) {

        onClick()

    }



    private fun focusInputField() {

        binding.transactionInput.moveCursorToEnd()

        binding.transactionInput.requestFocus()

    }



    /**
     * The error is bound into the primaryHint view, so it shares that slot with setPrimaryHint,
     * and whichever call runs last is what shows.
     */
    private fun setPrimaryErrorMessage(errorMessage: String) {

        val spannableStrings = context.createTextParts(text = errorMessage, color = "555")

        val item = TextSource.CustomText(false, 0, spannableTexts = spannableStrings)

        binding.primaryHint.bindState(item)

    }



    val text: String

        get() = binding.transactionInput.text.toString()



    fun setInputEnabled(isEnabled: Boolean) {

        binding.transactionInput.applyEnabledState(isEnabled)

    }



    /**
     * Setting text also focuses the field and puts the cursor after the new text, through
     * focusInputField.
     */
    fun setText(text: String){

        binding.transactionInput.setText(text)

        focusInputField()

    }



    fun setSymbolLogo(item: Logo) {

        binding.imageSymbol.setImageFromState(item)

    }



    fun setSelectionVisible(show: Boolean) {

        binding.imageSelection.setVisibleOrGone(show)

    }



    fun setPrimaryError(text: String) {

        setPrimaryErrorMessage(text)

    }



    fun setPrimaryHint(item: TextSource) {

        binding.primaryHint.bindState(item)

    }



    fun setPrimaryTitle(item: TextSource) {

        binding.primaryTitle.bindState(item)

    }



    fun setSecondaryHint(item: TextSource) {

        binding.secondaryHint.bindState(item)

    }



    fun setSecondaryTitle(item: TextSource) {

        binding.secondaryTitle.bindState(item)

    }



    /**
     * Shows the max view and replaces any earlier click listener on it. The callback receives no
     * argument.
     */
    fun setMaxClickListener(onClick: () -> Unit) {

        binding.setMaxView.showView()

        binding.setMaxView.setOnClickListener {

            it.dispatchClick(onClick)

        }

    }



    fun setSymbolText(item: TextSource) {

        binding.textSymbol.bindState(item)

    }



    /**
     * Clears the input's own hint, not the primaryHint label. clearPrimaryHint empties that label
     * but leaves it visible, and hidePrimaryHint and showPrimaryHint change only its visibility.
     */
    fun clearHint(){

        binding.transactionInput.hint = ""

    }



    fun clearPrimaryHint() {

        binding.primaryHint.text = ""

    }



    fun hidePrimaryHint() {

        binding.primaryHint.hideView()

    }



    fun setMaxVisible(isVisible : Boolean) {

        binding.setMaxView.setEnabledOrDisabled(isVisible)

    }



    fun showPrimaryHint() {

        binding.primaryHint.showView()

    }



    /**
     * Requests focus on the input before adding the listener, so registering a listener moves
     * focus to this field.
     */
    fun setTextChangeListener(listener: (String) -> Unit) {

        binding.transactionInput.requestFocus()

        binding.transactionInput.addTextChangeListener { listener(it) }

    }



    /**
     * Has the same focus side effect as setTextChangeListener. The timing is left to
     * addDebouncedTextListener, which receives delay, 350 ms by default.
     */
    fun onTextChangedDebounced(

        delay: Long = 350L,

        listener: (String) -> Unit = {}

    ) {

        binding.transactionInput.requestFocus()

        binding.transactionInput.addDebouncedTextListener(

            delay = delay,

        ) {

            listener(it)

        }

    }



    fun setSymbolClickListener(listener: (View) -> Unit) {

        binding.symbolLayout.setOnClick { listener(it) }

    }

}
