/*
 * Drives a screen that loads Kava account details for a chosen wallet address and then lets the
 * user move on to a transfer screen or a minting screen. setupScreen inflates the layout,
 * subscribes to six view-model LiveData streams, then requests account details using
 * selectedWallet, which starts as null. Results come back through the observers: loading state
 * toggles the progress bar, loaded details fill the views and wire the buttons, and most error
 * codes show a toast and close the activity. Picking another address in the bottom sheet stores it
 * and repeats the load, and a balance warning opens a dialog showing cap values.
 */
package com.rentenix.features.kava.presentation

import app.chain2.UserAddress
import android.annotation.SuppressLint
import android.widget.Button
import ui.base.BaseActivity
import kava.viewmodel.CreateCdpViewModel
import kava.viewmodel.SupplyDetails
import com.rentenix.R
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import app.ui.binding.CreateKavaCdpActivityBinding
import app.ui.binding.PelrenixSupplyDialogBinding
import dialog.ContentHost
import app.common.ui.toast
import app.common.listitem.TextSource
import app.navigation2.KavaMintUsdxIntent
import app.navigation2.TransferBnbToKavaChain
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.AddressPickerSheet
import app.wallet.util.getDrawableCompat
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.hideView
import app.wallet.util.setInvisible
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import app.wallet.util.toRoundedPlainString
class CreateKavaCdpActivity : BaseActivity() {

    private val viewModel by viewModel<CreateCdpViewModel>()
    /**
     * Address passed to loadKavaAccountDetails; it stays null until the user picks one in the
     * address sheet, so the first request always sends null.
     */
    private var selectedWallet: UserAddress? = null

    /**
     * Assigned only in initBinding, so any access before setupScreen has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CreateKavaCdpActivityBinding

    private fun initBinding() {
        binding = CreateKavaCdpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeAccountDetails() {
        viewModel
            .accountDetails
            .observe(this) { result ->
                result ?: return@observe
                // Idle counts as the start of loading; Success hides progress and binds the data;
                // ErrorCode toasts and finishes the activity so the screen is never left without
                // details; any other state is ignored.
                when (result) {
                    is OperationResult.Idle -> {
                        onLoadingStarted()
                    }

                    is OperationResult.Success -> {
                        onLoadingFinished()
                        onAccountDetailsLoaded(result.data)
                    }

                    is OperationResult.ErrorCode -> {
                        onLoadingFinished()
                        toast(getErrorMessageRes(result.errorCode))
                        finish()
                    }

                    else -> Unit
                }
            }
    }

    private fun observeWallets() {
        viewModel
            .walletList
            .observe(this) { wallets ->
                wallets ?: return@observe
                // Each new list replaces the picker's click handler, so the sheet always offers
                // the latest addresses.
                onBnbAddressesLoaded(wallets)
            }
    }

    private fun observeLoading() {
        viewModel
            .loading
            .observe(this) { loading ->
                loading ?: return@observe
                if (loading) onLoadingStarted()
                else onLoadingFinished()
            }
    }

    /**
     * Values from selectedIndex are handled as error codes: each non-null one is mapped to a
     * message resource and toasted, and unlike the other error paths the screen stays open.
     */
    private fun observeCdpIndices() {
        viewModel
            .selectedIndex
            .observe(this) { errorCode ->
                errorCode ?: return@observe
                toast(getErrorMessageRes(errorCode))
            }
    }

    private fun observeNextStep() {
        viewModel
            .navigationEvent
            .observe(this) { result ->
                result ?: return@observe
                when (result) {
                    is OperationResult.Success -> {
                        onLoadingFinished()
                        // The loaded details are handed to the next screen; this activity is not
                        // finished, so going back returns here.
                        TransferBnbToKavaChain(
                            kavaAccountDetails = result.data
                        ).start(this)
                    }
                    is OperationResult.ErrorCode -> {
                        onLoadingFinished()
                        toast(getErrorMessageRes(result.errorCode))
                        finish()
                    }
                    else -> Unit
                }
            }
    }

    private fun observeBalanceWarning() {
        viewModel
            .balanceWarning
            .observe(this) {
                it ?: return@observe
                onShowCapDialog(it)
            }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAccountDetails(data: KavaAccountDetails) {
        val wallet = data.wallet
        val (selectedChain, name) = wallet
        val cdpAddress = data.cdpAccount.address
        showAvailableAmount(
            data.accountValue.amount.toRoundedPlainString()
        )
        binding.run {
            // Joins the string resource, a " | " separator and the wallet's nameOnSecondaryChain,
            // giving a title such as "Kava | Main".
            walletTitle.text = binding.getString(R.string.kava) + " | " + wallet.nameOnSecondaryChain
            bnbTitle.text = binding.getString(R.string.bnb)
            cdpAccountAddress.text = cdpAddress
            // Both this button and transferMoreButton end in viewModel.goToNextScreen with the
            // same data; the outcome arrives later through the navigationEvent observer, while
            // continueButton opens the mint screen directly.
            transferButton.setOnClickListener { onTransferMoreClicked(data) }
            transferMoreButton.setOnClickListener { onContinueClicked(data) }
            continueButton.setOnClickListener { onInfoClicked() }
        }
    }

    private fun onTransferMoreClicked(data: KavaAccountDetails) {
        viewModel.goToNextScreen(data)
    }

    private fun onContinueClicked(data: KavaAccountDetails) {
        viewModel.goToNextScreen(data)
    }

    private fun onInfoClicked() {
        KavaMintUsdxIntent().start(this)
    }

    private fun showAvailableAmount(amount: String) {
        binding.run {
            transferMoreButton.showView()
            transferPendingView.hideView()
            mintUsdxView.showView()
            continueButton.showView()
            // Invisible rather than hidden so the stage indicator keeps its layout space while the
            // success marker is shown.
            currentStage.setInvisible()
            currentStageSuccess.showView()
            // The rounded amount fills the placeholder of the amount_available_in_kava string
            // resource.
            amountAvailable.text = getString(R.string.amount_available_in_kava, amount)
            stageIndicator.background = getDrawableCompat(R.drawable.ic_circle_place_holder_accent)
        }
    }

    private fun onAccountDetailsLoaded(data: KavaAccountDetails) {
        bindAccountDetails(data)
    }

    override fun setupScreen() {
        // Binding must exist before the toolbar and views are touched, and observers are attached
        // before loadAccountDetails so its results reach the handlers above.
        initBinding()
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.run {
            x(getString(R.string.create_cdp))
            s(true)
            t(true)
        }
        binding.mintUsdxView.run {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.mint_usdx)))
            setExtraText(TextSource.DefaultText(getStringRes(R.string.mint_to_create_cdp)))
        }
        observeAccountDetails()
        observeWallets()
        observeLoading()
        observeCdpIndices()
        observeNextStep()
        observeBalanceWarning()
        loadAccountDetails()
    }

    private fun loadAccountDetails() {
        viewModel.loadKavaAccountDetails(address = selectedWallet)
    }

    private fun onLoadingStarted() {
        showProgress()
    }

    private fun onLoadingFinished() {
        hideProgress()
    }

    private fun showProgress() {
        binding.progressBar.showView()
    }

    private fun hideProgress() {
        binding.progressBar.hideView()
    }

    private fun onBnbAddressesLoaded(bnbAddresses: List<UserAddress>) {
        bindBnbWallets(bnbAddresses)
    }

    private fun bindBnbWallets(bnbAddresses: List<UserAddress>) {
        binding.changeBnbWallet.setOnClickListener {
            // A new sheet is built on every click, holding the list captured when this listener
            // was set.
            val addressPickerSheet =
                AddressPickerSheet().withAddresses(bnbAddresses)

            addressPickerSheet.show(
                supportFragmentManager,
                addressPickerSheet.tag
            )

            // The selection callback stores the address and runs a full reload, which goes back
            // through accountDetails and rebinds the screen.
            addressPickerSheet.onAddressSelected { address ->
                selectedWallet = address
                reloadAccount()
            }
        }
        when {
            // With exactly one address there is nothing to switch to, so the picker button is
            // hidden; otherwise it is shown only when more than one exists, e.g. three addresses
            // show it while an empty list passes false.
            bnbAddresses.size == 1 -> {
                binding.changeBnbWallet.hide()
            }
            else -> {
                binding.changeBnbWallet.setVisibleOrGone(
                    bnbAddresses.size > 1
                )
            }
        }
    }

    private fun reloadAccount() {
        loadAccountDetails()
    }

    private fun onShowCapDialog(supplyDetails: SupplyDetails) {
        showCapDialog(supplyDetails)
    }

    private fun showCapDialog(supplyDetails: SupplyDetails) {
        // A fresh dialog is inflated for every balance warning, so repeated warnings can stack
        // dialogs.
        val root = PelrenixSupplyDialogBinding.inflate(layoutInflater)
        val alertDialog = ContentHost(this)
        with(alertDialog) {
            setContentView(root.root)
            with(root) {
                currentCapView.run {
                    setTitleText(TextSource.DefaultText(getStringRes(R.string.current_cap)))
                    // currentCap and maxLimit are shown exactly as supplied in SupplyDetails,
                    // without further formatting here.
                    setSubtitleText(TextSource.DefaultText(supplyDetails.currentCap))
                }
                maxLimitView.run {
                    setTitleText(TextSource.DefaultText(getStringRes(R.string.max_limit)))
                    setSubtitleText(TextSource.DefaultText(supplyDetails.maxLimit))
                }
                // The primary button found by id only dismisses the dialog; it triggers no other
                // action.
                findViewById<Button>(R.id.primary_action_button)
                    .setOnClickListener {
                        dismiss()
                    }
            }
            show()
        }
    }

    /**
     * Layout id reported to BaseActivity, while the content view itself is set from the binding in
     * initBinding.
     */
    override fun layoutResId(): Int = R.layout.activity_create_kava_cdp
}
