/*
 * Shows an in-app notice about chains and lets the user close it, either directly or after
 * entering a PIN. On setup it asks the view model whether the keystore is updated. A true answer
 * turns the button into a dismiss action and adds the basic asset chains without a PIN. A false
 * answer makes the button launch the PIN screen. A returned PIN starts adding the chains with it,
 * and any non-null chainsAddedLiveData value finishes the screen with RESULT_OK.
 */
package com.rentenix.features.home.presentation

import android.content.Intent
import ui.base.BaseActivity
import app.chain2.ChainAssetTypes
import com.rentenix.R
import app.ui.binding.InAppNotificationBinding
import app.home.InAppNotificationViewModel
import app.navigation2.PinIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.setOnClick
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.show
class InAppNotificationActivity : BaseActivity() {
    private val viewModel: InAppNotificationViewModel by viewModel()

    private val resultLauncher = registerIntentResultCallback {
        handlePinResult(it)
    }

    lateinit var binding: InAppNotificationBinding
    override fun getLayoutId() = R.layout.activity_in_app_notification

    override fun setupScreen() {
        inflateBinding()
        observeState()
    }

    // Back sends the app to the background instead of closing this screen
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    private fun setupActionButton(dismiss: Boolean) {
        // In dismiss mode a tap anywhere on the screen also finishes it, and the chains are added
        // at once without a PIN. This runs again on every true emission.
        if (dismiss) {
            binding.root.setOnClick {
                finishWithResult()
            }

            viewModel.addNewChainsWithoutPin(ChainAssetTypes.basicAssetTypes)
        }

        binding.apply {
            positiveAction.apply {
                show()
                setText(getStringRes(if (dismiss) R.string.dismiss else R.string.explore_chain))
            }.setOnClick {
                if (dismiss) {
                    finishWithResult()
                } else {
                    // Opens the PIN screen, whose result comes back through resultLauncher.
                    val intent = PinIntent(1).createIntent(this@InAppNotificationActivity)
                    resultLauncher.launch(intent)
                }
            }
        }
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun handlePinResult(intent: Intent?) {
        // If the intent or the out_pin extra is missing, nothing happens, and the button stays
        // visible for another try.
        intent?.getStringExtra("out_pin")?.let {
            binding.apply {
                // The button is swapped for the spinner while the chains are added.
                // chainsAddedLiveData then closes the screen.
                positiveAction.hide()
                loading.show()
            }
            viewModel.addNewChains(ChainAssetTypes.basicAssetTypes, pinCode = it)
        }
    }

    private fun inflateBinding() {
        binding = InAppNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeState() {
        // The check is requested before the observers are attached. Its answer reaches
        // setupActionButton through keystoreUpdatedLiveData.
        viewModel.checkKeystoreUpdated()
        viewModel.chainsAddedLiveData.observe(this) {
            it?.let { finishWithResult() }
        }
        viewModel.keystoreUpdatedLiveData.observe(this) { isUpdated ->
            isUpdated?.let { setupActionButton(it) }
        }
    }
}
