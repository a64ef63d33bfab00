/*
 * Runs a screen where the user enters a six-character PIN, either to set one (when pinFor equals
 * CHANGE) or to confirm one. Each edit is sent to the view model with the mode, and each PinState
 * it posts is shown as a colored message. After 1500 ms, the default prompt returns and a
 * follow-up action runs, such as returning the PIN to the caller. setupScreen must inflate the
 * binding before the other steps use it.
 */
package com.rentenix.features.pin

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ui.base.BaseActivity
import app.ui.binding.PinBinding
import com.rentenix.R
import app.navigation2.PinIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pin.PinState
import app.pin.PinViewModel
import app.wallet.util.addTextChangeListener
import app.wallet.util.getStringRes
import app.wallet.util.hideKeyboard
import app.wallet.util.hideView
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
class PinActivity : BaseActivity() {
    lateinit var binding: PinBinding

    /**
     * Parsed once from the launching intent on first access, so it is available in any lifecycle
     * callback after creation.
     */
    private val args: PinIntent by lazy { PinIntent.fromIntent(intent) }
    private val viewModel: PinViewModel by viewModel()

    /**
     * Only pinFor equal to CHANGE (2) counts as set-up; any other value is treated as confirming
     * an existing PIN.
     */
    private val isSetUpMode: Boolean
        get() = args.pinFor == CHANGE

    override fun getLayoutId(): Int = R.layout.activity_pin

    override fun onBackPressed() {
        // When disableBack is set, the system back action is swallowed and the screen can only
        // close through finishWithPin.
        if (args.disableBack) return
        super.onBackPressed()
    }

    override fun setupScreen() {
        // Must come first: binding is lateinit, and every later step reads it.
        inflateBinding()
        initToolbar()
        observeState()
        setUpDescription()
        initPinListener()
    }

    private fun initToolbar() {
        binding.toolbarContainer.apply {
            // The toolbar back button finishes only when disableBack is not set.
            setBackClickListener { if (!args.disableBack) finish() }
            setToolbarTitle(
                getStringRes(this, if (isSetUpMode) R.string.title_set_pin else R.string.title_confirm_pin)
            )
        }
    }

    private fun observeState() {
        // Null emissions are ignored, so only real states reach renderState.
        viewModel.state.observe(this) { uiState ->
            uiState?.let { renderState(it) }
        }
    }

    private fun renderState(state: PinState) {
        when (state) {
            is PinState.Created -> {
                // Input is kept (clearInput false), so the entered PIN is not wiped while the
                // success message shows.
                showMessage(
                    R.color.green,
                    R.string.toast_pin_set,
                    action = {
                        finishWithPin(state.pincode)
                        binding.pinSetUpDescription.showView()
                    },
                    clearInput = false
                )
            }
            is PinState.Verified -> {
                showMessage(
                    R.color.green,
                    R.string.toast_pin_verified,
                    action = { finishWithPin(state.pincode) },
                    clearInput = false
                )
            }
            // Uses the default clearInput, so the field is emptied and the user types the PIN
            // again.
            PinState.Confirming -> {
                showMessage(
                    R.color.accent,
                    R.string.toast_pin_renter,
                    action = { binding.pinSetUpDescription.showView() }
                )
            }
            PinState.Invalid -> {
                showMessage(
                    R.color.red,
                    R.string.toast_retry_again,
                    action = { if (isSetUpMode) binding.pinSetUpDescription.showView() }
                )
            }
            else -> Unit
        }
    }

    /**
     * The caller receives the PIN under "out_pin" and the wallet id under "wallet_id", with
     * RESULT_OK.
     */
    private fun finishWithPin(pin: String) {
        binding.editTextPinField.hideKeyboard()
        val intent = Intent()
        intent.putExtra("out_pin", pin)
        intent.putExtra("wallet_id", args.walletId)
        setResult(RESULT_OK, intent)
        finish()
    }

    @Suppress("MagicNumber")
    private fun showMessage(
        @ColorRes colorRes: Int,
        @StringRes messageRes: Int,
        action: (() -> Unit)?,
        clearInput: Boolean = true
    ) {
        val view = binding
        view.pinDescription.apply {
            setTextColor(getColor(colorRes))
            setText(messageRes)
        }
        // Hidden while any message shows; the action passed in decides whether it reappears.
        view.pinSetUpDescription.hideView()
        // After 1500 ms the message is checked and possibly replaced; no callback is cancelled, so
        // overlapping messages each schedule their own reset.
        binding.pinDescription.postDelayed(
            { resetAfterMessage(binding.pinDescription, messageRes, view, clearInput, action) },
            1500
        )
    }

    // Restores the default prompt only if no other message replaced this one meanwhile.
    private fun resetAfterMessage(
        textView: TextView,
        messageRes: Int,
        view: PinBinding,
        clearInput: Boolean,
        action: (() -> Unit)?,
    ) {
        // Detects a newer message. For example, if Confirming is followed by Invalid within 1500
        // ms, the first callback sees the Invalid text, so it skips the reset and its action,
        // while input clearing still happens.
        val hasChanged = getStringRes(textView, messageRes) != view.pinDescription.text
        if (clearInput) {
            view.editTextPinField.setText("")
        }
        if (!hasChanged) {
            // The title becomes the confirm title here even in set-up mode.
            view.toolbarContainer.setToolbarTitle(getStringRes(textView, R.string.title_confirm_pin))
                .also {
                    view.pinDescription.apply {
                        setText(R.string.you_need_to_enter_passcode)
                        setTextColor(this@PinActivity.getColor(R.color.secondaryTextColor))
                    }
                }
                .run { action?.invoke() }
        }
    }

    private fun setUpDescription() {
        binding.pinSetUpDescription.setVisibleOrGone(isSetUpMode)
    }

    private fun initPinListener() {
        binding.apply {
            editTextPinField.requestFocus()
            editTextPinField
                .addTextChangeListener { text ->
                    viewModel.submitPin(args.pinFor, text)
                }
            editTextPinField
                .setOnEditorActionListener { textView, id, _ ->
                    handleEditorAction(id, textView)
                }
        }
    }

    @Suppress("MagicNumber")
    private fun handleEditorAction(id: Int, textView: TextView): Boolean {
        if (id == EditorInfo.IME_ACTION_DONE) {
            // Pressing Done with any length other than 6 shows the error. The action is consumed
            // either way, so the keyboard's default Done handling never runs.
            if (textView.length() != 6) {
                showMessage(
                    R.color.red,
                    R.string.passcode_error_message,
                    { if (isSetUpMode) binding.pinSetUpDescription.showView() }
                )
            }
            return true
        }
        // Other IME actions fall through to default handling.
        return false
    }

    private fun inflateBinding() {
        binding = PinBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        private const val CHANGE = 2
    }
}
