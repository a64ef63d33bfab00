/*
 * Drives a PIN entry screen by forwarding digit taps and the clear and toggle actions to
 * PinViewModel, then rendering its LiveData streams (state, entered PIN, hidden flag) back into
 * the views. Each state shows a colored message that reverts to the default hint after 1.5
 * seconds. The set and verified states then return the PIN and wallet id as RESULT_OK and finish.
 * Navigation arguments from the launching intent decide whether back navigation is allowed and
 * which flow the digits belong to.
 */
package com.rentenix.ui.pin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.observe
import com.rentenix.R
import com.rentenix.base.ui.BaseActivity
import com.rentenix.core.navigation.PinActivityNavigation
import com.rentenix.ui.pin.presentation.PinViewModel
import com.rentenix.ui.pin.presentation.PinViewState
import com.rentenix.util.setChildrenClickListener
import com.rentenix.util.textAt
import androidx.appcompat.widget.Toolbar
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel

class PinActivity : BaseActivity() {
    /**
     * Parsed once, on first use, from the launching intent, then shared by the toolbar setup, back
     * handling, digit entry and the result.
     */
    private val args: PinActivityNavigation by lazy {
        PinActivityNavigation.fromIntent(intent)
    }
    private val pinViewModel by viewModel<PinViewModel>()
    /**
     * Each access calls findViewById again instead of caching the view.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val enteredPinViews get() = findViewById<ViewGroup>(R.id.enteredPinViews)
    private val pinViews get() = findViewById<ViewGroup>(R.id.pinViews)
    private val pinToggler get() = findViewById<TextView>(R.id.pinToggler)
    private val pinClear get() = findViewById<View>(R.id.pinClear)
    private val pinDescription get() = findViewById<TextView>(R.id.pinDescription)

    override fun layoutId() = R.layout.activity_pin

    override fun initView() {
        toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setTitle(getString(R.string.title_confirm_pin))
                // The up arrow is shown only when the screen is not locked.
                setDisplayHomeAsUpEnabled(args.isLocked.not())
                setHomeButtonEnabled(args.isLocked)
            }
        }

        pinViewModel.state.observe(this) { state ->
            when (state) {
                PinViewState.PinRenterState ->
                    showPinState(R.color.accent, R.string.toast_pin_renter)
                PinViewState.PinRetryState ->
                    showPinState(R.color.red_A700, R.string.toast_retry_again)
                PinViewState.PinResetState ->
                    showPinState(R.color.accent, R.string.toast_reset_pin)
                is PinViewState.PinSetState -> showPinState(
                    R.color.green_900,
                    R.string.toast_pin_set
                ) { onSuccessfulSet(state.pin) }
                is PinViewState.PinVerifiedState -> showPinState(
                    R.color.green_900,
                    R.string.toast_pin_verified
                ) { onSuccessfulSet(state.pin) }
            }
        }
        pinViewModel.enteredPin.observe(this) {
            // Writes each character into the child with the same index, so "12" fills children 0
            // and 1 and leaves later children untouched; a null PIN changes nothing.
            it?.toCharArray()?.indices?.forEach { i ->
                (enteredPinViews.textAt(i) as TextView).text = it[i].toString()
            }
        }
        pinViewModel.isPinHidden.observe(this) {
            it?.let { hidden ->
                pinToggler.setText(
                    when (hidden) {
                        // The label names the available action, so a hidden PIN offers to show it.
                        true -> R.string.text_show_pin
                        false -> R.string.text_hide_pin
                    }
                )
            }
        }

        // A digit key's own text is the digit, and onPinClicked takes its first character.
        pinViews.setChildrenClickListener(View.OnClickListener { onPinClicked(it as TextView) })

        pinClear.setOnClickListener { pinViewModel.clear() }
        // Returning true consumes the long press, so no ordinary click and single-digit clear
        // follows it.
        pinClear.setOnLongClickListener {
            pinViewModel.clearAll()
            true
        }
        pinToggler.setOnClickListener { pinViewModel.toggle() }
    }

    override fun onBackPressed() {
        // A locked screen ignores back, so it closes only through a successful PIN result.
        if (args.isLocked) {
            return
        }

        super.onBackPressed()
    }

    private fun onPinClicked(pinView: TextView) {
        pinViewModel.enterDigit(args.pinFlow, pinView.text[0])
    }

    private fun onSuccessfulSet(pincode: String) {
        val intent = Intent().apply {
            putExtra("out_pin", pincode)
            putExtra("wallet_id", args.walletId)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showPinState(
        @ColorRes colorId: Int,
        @StringRes messageId: Int,
        callback: (() -> Unit)? = null
    ) {
        pinDescription.setTextColor(getColor(colorId))
        pinDescription.setText(messageId)
        // Restores the default hint only if the message was not replaced in the meantime
        pinDescription.postDelayed({
            // If another state replaced the text within the 1.5 seconds, this delayed action is
            // stale and also skips its callback, so a success result is returned only while its
            // own message is still showing.
            if (getString(messageId) == pinDescription.text) {
                pinDescription.setText(R.string.text_6digit_pin)
                pinDescription.setTextColor(getColor(R.color.secondaryTextColor))
                callback?.invoke()
            }
        }, 1500)
    }

    companion object
}
