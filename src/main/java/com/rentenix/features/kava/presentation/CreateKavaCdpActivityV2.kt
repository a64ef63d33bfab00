/*
 * Runs the Kava CDP creation screen. On setup it inflates the view binding, fills the static
 * header, subscribes to the view model's LiveData streams and then asks the view model to load
 * Kava account details. The account-details result drives the top progress bar: success enables a
 * continue button that opens the USDX mint flow, and an error code shows a toast and closes the
 * screen. A separate navigation event sends loaded account details to the BNB-to-Kava transfer
 * screen. A balance warning opens a dialog that shows the current cap and the max limit.
 */
package com.rentenix.features.kava.presentation

import android.widget.Button
import ui.base.BaseActivity
import app.ui.binding.ActivityCreateKavaCdpBinding
import app.ui.binding.PelrenixSupplyDialogBinding
import kava.viewmodel.CreateCdpViewModel
import kava.viewmodel.SupplyDetails
import app.chain2.UserAddress
import com.rentenix.R
import android.app.Dialog as ContentHost
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.KavaMintUsdxIntent
import app.navigation2.TransferBnbToKavaChain
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.OperationResult
import app.common.ui.toast
import util.createDescriptionText
import app.wallet.util.createText
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.showView
class CreateKavaCdpActivityV2 : BaseActivity() {
    private val viewModel: CreateCdpViewModel by viewModel()
    private var pendingRequest: UserAddress? = null

    override fun getLayoutId(): Int = R.layout.activity_create_kava_cdp_v2

    lateinit var binding: ActivityCreateKavaCdpBinding

    /**
     * Order matters because binding is lateinit: inflateBinding must run before setupToolbar or
     * any observer touches binding, or the access throws UninitializedPropertyAccessException.
     */
    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        observeViewModel()
        requestCdpData()
    }

    private fun requestCdpData() {
        // pendingRequest is passed through unchanged, and the outcome arrives through the
        // accountDetails observer, not as a return value.
        viewModel.loadKavaAccountDetails(pendingRequest)
    }

    private fun inflateBinding() {
        binding = ActivityCreateKavaCdpBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            showView()
            setToolbarTitle("")
            setBackClickListener { finish() }
        }

        binding.successFailureIcon.setImageFromState(Logo.DrawableResLogo(R.drawable.ic_create_cdp))
        val title = getString(R.string.create_cdp)
        val desc = getString(R.string.create_cdp_description)
        bindDescriptionItems(title, desc)
    }

    private fun bindDescriptionItems(
        title: String,
        desc: String,
    ) {
        binding.contentView.apply {
            setTitleText(context.createText(title, textSize = 6))
            setExtraText(context.createDescriptionText(desc, false, textStyle = 2))
        }
    }

    private fun showProgressBar() {
        binding.progressBarTop.showView()
    }

    private fun hideProgressBar() {
        binding.progressBarTop.hideView()
    }

    private fun observeViewModel() {
        // Idle shows the spinner and Success hides it and wires the continue button. ErrorCode
        // shows the mapped message and finishes. Any other state is ignored.
        viewModel.accountDetails.observe(this) {
            when (it) {
                is OperationResult.Idle -> {
                    showProgressBar()
                }
                is OperationResult.Success -> {
                    hideProgressBar()
                    setupContinueButton()
                }
                is OperationResult.ErrorCode -> {
                    hideProgressBar()
                    toast(getErrorMessageRes(it.errorCode))
                    finish()
                }
                else -> Unit
            }
        }

        // This stream drives the same progress bar as accountDetails, so whichever emits last
        // decides whether it is visible.
        viewModel.loading.observe(this) {
            when (it) {
                true -> showProgressBar()
                false -> hideProgressBar()
            }
        }

        viewModel.selectedIndex.observe(this) {
            // Each non-null value is mapped through getErrorMessageRes and shown as a toast, and
            // null emissions are skipped.
            it?.let { messageRes -> toast(getErrorMessageRes(messageRes)) }
        }
        viewModel.navigationEvent.observe(this) {
            when (it) {
                is OperationResult.Success -> {
                    hideProgressBar()
                    // The success payload is forwarded as kavaAccountDetails to the transfer
                    // screen, and this activity is left running.
                    TransferBnbToKavaChain(kavaAccountDetails = it.data).start(this)
                }
                is OperationResult.ErrorCode -> {
                    hideProgressBar()
                    toast(getErrorMessageRes(it.errorCode))
                    finish()
                }
                else -> Unit
            }
        }

        viewModel.balanceWarning.observe(this) {
            it?.let { details -> showConfirmationDialog(details) }
        }
    }

    /**
     * Builds a fresh dialog on each call from a newly inflated layout, so repeated warnings stack
     * separate dialogs. The cap values are shown as plain text from supplyDetails.
     */
    private fun showConfirmationDialog(supplyDetails: SupplyDetails) {
        val pelrenixDialog = PelrenixSupplyDialogBinding.inflate(layoutInflater)
        ContentHost(this).apply {
            setContentView(pelrenixDialog.root)

            pelrenixDialog.currentCapView.apply {
                setTitleText(TextSource.DefaultText(getStringRes(R.string.current_cap)))
                setSubtitleText(TextSource.DefaultText(supplyDetails.currentCap))
            }

            pelrenixDialog.maxLimitView.apply {
                setTitleText(TextSource.DefaultText(getStringRes(R.string.max_limit)))
                setSubtitleText(TextSource.DefaultText(supplyDetails.maxLimit))
            }

            // The lookup searches the dialog's own content view, which is the inflated supply
            // layout, and the button only dismisses the dialog.
            findViewById<Button>(R.id.primary_action_button).setOnClickListener {
                dismiss()
            }

            show()
        }
    }

    private fun setupContinueButton() {
        binding.actionPrimary.apply {
            setText(getStringRes(R.string.btn_continue))
            // Launches the mint screen with the button's context, and this screen is not finished.
            setOnClick {
                KavaMintUsdxIntent().start(this.context)
            }
        }
    }
}
