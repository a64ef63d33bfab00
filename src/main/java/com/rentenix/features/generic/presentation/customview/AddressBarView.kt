/*
 * Builds an editable address bar whose clear and refresh icons follow the field's text, its focus
 * and the last URL passed to setLoadedUrl. Typing, focus changes and setLoadedUrl all end in
 * updateIconVisibility or updateIconsForFocus, which compare the text with loadedUrl. Typed text
 * reaches textChangeListener, Enter or the done action reaches onSubmitListener, and tapping the
 * refresh icon reaches onRefreshListener.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.AddressFieldBinding
import app.wallet.util.addTextChangeListener
import app.wallet.util.hideView
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.show

class AddressBarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val addressFieldBinding = AddressFieldBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    var textChangeListener: ((String) -> Unit) = {}

    var onSubmitListener: ((String) -> Unit) = {}

    var onRefreshListener: (() -> Unit) = {}

    private var loadedUrl: String? = null

    init {
        addView(addressFieldBinding.root)
        addressFieldBinding.textField.addTextChangeListener {
            onTextChange(it)
        }
        addressFieldBinding.textField.setOnFocusChangeListener { _, hasFocus ->
            updateIconsForFocus(hasFocus)
        }
        // Submits on an Enter key-down or when actionId is 6. Returning false still lets the field
        // run its default handling of the action.
        addressFieldBinding.textField.setOnEditorActionListener { _, actionId, event ->
            if ((event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) || actionId == 6) {
                onSubmitListener.invoke(addressFieldBinding.textField.text.toString())
            }
            return@setOnEditorActionListener false
        }

        addressFieldBinding.iconClear.setOnClick {
            addressFieldBinding.textField.setText("")
        }

        addressFieldBinding.iconRefresh.setOnClick {
            onRefreshListener.invoke()
        }
    }

    fun setLoadedUrl(url: String) {
        this.loadedUrl = url
        // onTextChange reads textChangeListener each time it fires, so a no-op swapped in around
        // setText keeps this programmatic change from reaching the caller, while the icons still
        // update.
        val previousListener = textChangeListener
        textChangeListener = {}
        addressFieldBinding.textField.setText(url)
        textChangeListener = previousListener
        // updateIconsForFocus(false) shows refresh, but the updateIconVisibility call after it
        // decides the final state from the new text.
        updateIconsForFocus(false)
        updateIconVisibility()
    }

    fun getAddressBarViewBinding() = addressFieldBinding

    fun setRefreshIconVisible(isVisible: Boolean) {
        addressFieldBinding.iconRefresh.setVisibleOrGone(isVisible)
    }

    private fun updateIconsForFocus(isFocused: Boolean) {
        // On losing focus, refresh is shown and clear is hidden, whatever the text is.
        if (!isFocused) {
            addressFieldBinding.iconClear.hideView()
            addressFieldBinding.iconRefresh.show()
        } else {
            updateIconVisibility()
        }
    }

    private fun onTextChange(value: String) {
        updateIconVisibility()
        textChangeListener(value)
    }

    private fun updateIconVisibility() {
        val value = addressFieldBinding.textField.text.toString()
        val isValueEmpty = value.isEmpty()
        val isValueSetFromLoadedUrl = !this.loadedUrl.isNullOrEmpty() && (this.loadedUrl == value)

        addressFieldBinding.iconRefresh.setVisibleOrGone(isValueSetFromLoadedUrl)
        addressFieldBinding.iconClear.setVisibleOrGone(!(isValueEmpty || isValueSetFromLoadedUrl))
    }
}
