/*
 * Asks the user to accept terms, then has WalletCreateAuthenticationViewModel create a wallet. On
 * success it builds a WalletBackupInfo from the returned wallet and opens the seed confirmation
 * screen through a result launcher. When that launcher's callback fires, this activity finishes
 * with RESULT_OK. Values from the launch intent are read lazily, and the authResult LiveData
 * drives the loading, error and success states.
 */
package com.rentenix.features.wallet.create.presentation

import android.app.Activity
import app.common.listitem.WalletBackupInfo
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.WalletCreateAuthenticationBinding
import app.wallet.model.MultiWallet
import app.navigation2.WalletCreateAuthenticationDestination
import app.navigation2.WalletSeedConfirmationDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.OperationResult
import app.common.ui.toast
import app.wallet.util.getErrorMessageRes
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.applyEnabledState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.seed.WalletCreateAuthenticationViewModel

class WalletCreateAuthenticationActivity : BaseActivity() {

    /**
     * Both lazy values read the same destination from the launch intent on first use. As the code
     * stands, walletName takes the destination's pincode field and walletAddress takes its
     * analyticsEntryPoint field.
     */
    private val walletName: String by lazy {
        WalletCreateAuthenticationDestination.fromIntent(intent).pincode
    }

    private val walletAddress: String by lazy {
        WalletCreateAuthenticationDestination.fromIntent(intent).analyticsEntryPoint
    }

    private val viewModel by viewModel<WalletCreateAuthenticationViewModel>()
    lateinit var binding: WalletCreateAuthenticationBinding

    /**
     * The callback finishes this activity with RESULT_OK, passing that outcome on to whoever
     * started it.
     */
    private val launcher = registerIntentResultCallback {
        finishWithResult()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun launchAuthentication(wallet: MultiWallet, address: String) {
        // Copies each address value of the wallet into a plain list for WalletBackupInfo; a wallet
        // with no addresses gives an empty list.
        val addresses = mutableListOf<String>()
        wallet.addresses.map {
            addresses.add(it.getAddressValue())
        }
        val walletBackupInfo = WalletBackupInfo(
            walletKey = wallet.key,
            walletAddresses = addresses,
            pincode = address,
            reason = 1,
            importType = wallet.importType.type
        )
        // The confirmation destination gets the backup info, a false flag and walletAddress from
        // the launch intent.
        val intent =
            WalletSeedConfirmationDestination(
                walletBackupInfo,
                false,
                walletAddress
            ).createIntent(this)
        launcher.launch(intent)
    }

    /**
     * Disabling both the button and the checkbox while loading stops a second submit or a change
     * to acceptance during creation.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.actionButton.applyEnabledState(!isLoading)
        binding.progress.setVisibleOrGone(isLoading)
        binding.termsAndConditionCheckBox.applyEnabledState(!isLoading)
    }

    private fun inflateLayout() {
        binding = WalletCreateAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupScreen() {
        inflateLayout()
        binding.toolbarContainer.setBackClickListener { finish() }
        binding.actionButton.setOnClick {
            // Creation starts only with the checkbox ticked; otherwise the fixed code is turned
            // into a message for a toast.
            if (binding.termsAndConditionCheckBox.isChecked) {
                viewModel.createWallet(walletName)
            } else
                toast(getErrorMessageRes(2015))
        }
        binding.tvTermsAndCondition.setOnClick {
            // Tapping the terms text toggles the checkbox, so either target changes acceptance.
            binding.termsAndConditionCheckBox.isChecked = !binding.termsAndConditionCheckBox.isChecked
        }
        viewModel.authResult.observe(this) {
            when (it) {
                null -> Unit
                is OperationResult.Idle -> {
                    setLoading(true)
                }
                is OperationResult.Success -> {
                    setLoading(false)
                    // Success carries a pair: first is the created MultiWallet, and second is the
                    // string placed in the backup info's pincode.
                    launchAuthentication(it.data.first, it.data.second)
                }
                is OperationResult.ErrorCode -> {
                    // Errors re-enable the inputs so the user can try again.
                    setLoading(false)
                    toast(getErrorMessageRes(it.errorCode))
                }
                else -> Unit
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_wallet_create_authentication
}
