/*
 * Shows a review of minting USDX against BNB collateral and drives the submit flow. setupScreen
 * copies the launch data into fields and binds the static rows once, then the view model's
 * LiveData streams take over. The confirm button leads to cdpLiveData, whose success opens a PIN
 * screen; the PIN result feeds createCDPMessage, whose progress arrives on mintResultLiveData and
 * drives the step view before moving on to the success screen. The fields bnbAmount, usdxAmount,
 * collateralPosition and vaultInfo are shared by setup, the observers and the PIN callback, which
 * reads whatever they hold when the PIN result arrives.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.cosmos.CosmosAccountValue
import app.cosmos.CosmosUtils
import app.ui.binding.MintUsdxReviewBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.KavaMintSuccessFailureIntent
import app.navigation2.KavaMintUsdxReviewIntent
import app.navigation2.PinIntent
import app.navigation2.UsdxReviewData
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.ui.toast
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.createTextWithString
import app.wallet.util.formatDecimal
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentFromString
import app.wallet.util.getRiskCode
import app.wallet.util.getRiskLabel
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.isValidNonZero
import app.wallet.util.parseOrZero
import app.wallet.util.parsePinResult
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.showView
import validator.shortenAddressLowerCase
import kava.viewmodel.MintUsdxReviewViewModel
import app.wallet.model.MultiWallet
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import app.cosmos.bnbValue

class KavaMintUsdxReviewActivity : BaseActivity() {

    private val viewModel: MintUsdxReviewViewModel by viewModel()

    /**
     * Parsed lazily on first access, which happens in setupScreen once the activity's intent is
     * available.
     */
    private val launchArgs: UsdxReviewData by lazy { KavaMintUsdxReviewIntent.parser.fromIntent(intent).kavaUsdxReviewData }

    /**
     * Amounts are kept as strings; the "0" defaults apply only until setupScreen copies the launch
     * values.
     */
    private var bnbAmount: String = "0"
    private var usdxAmount = "0"
    /**
     * Starts as the launch account value and is replaced whenever selectedMultiWalletLiveData
     * succeeds; it stays null if neither supplies one.
     */
    private var collateralPosition: CosmosAccountValue? = null
    /**
     * Set only by kavaAccountLiveData; while null, the chain name, address label and import type
     * passed to createCDPMessage are null, and the success screen gets no debug string.
     */
    private var vaultInfo: MultiWallet? = null

    /**
     * A null result from the PIN screen, or one parsePinResult can't read, returns early and sends
     * nothing, so cancelling the PIN leaves the review as it was.
     */
    private val resultLauncher = registerIntentResultCallback { data ->
        val (walletId, pinCode) = data?.parsePinResult() ?: return@registerIntentResultCallback

        viewModel.createCDPMessage(
            bnbAmount,
            usdxAmount,
            collateralPosition,
            walletId,
            pinCode,
            vaultInfo?.selectedChain?.chainName,
            vaultInfo?.selectedAddressLabel,
            vaultInfo?.importType
        )
    }

    lateinit var binding: MintUsdxReviewBinding
    override fun setupScreen() {
        binding = inflateBinding()
        binding.toolbarContainer.setToolbarTitle(binding.toolbarContainer.getStringRes(R.string.toolbar_title_review_transaction))
        binding.toolbarContainer.setBackClickListener { finish() }
        binding.collateralizationView.setTitleText(
            createTextWithString(
                text = binding.collateralizationView.getStringRes(R.string.details),
                textFont = 2
            )
        )

        binding.collateralizationView.setExtraText(
            createText(
                text = binding.collateralizationView.getStringRes(R.string.collateralization_ratio)
            )
        )

        binding.collateralizationView.setSummaryText(
            createText(
                text = "-"
            )
        )
        binding.minimumRatioView.setTitleText(
            TextSource.DefaultText(binding.getString(R.string.minimum_ratio))
        )

        binding.liquidationPriceView.setTitleText(
            TextSource.DefaultText(binding.getString(R.string.liquidation_price))
        )

        binding.liquidationFeeView.setTitleText(
            TextSource.DefaultText(binding.getString(R.string.liquidation_fee))
        )

        binding.stabilityFeeView.setTitleText(
            TextSource.DefaultText(binding.getString(R.string.stability_fee))
        )

        binding.transactionFeeView.setTitleText(
            TextSource.DefaultText(binding.transactionFeeView.getStringRes(R.string.transaction_fees))
        )
        binding.transactionFeeView.setSubtitleText(
            TextSource.DefaultText("-")
        )

        // Fall back to default CDP parameters when none are provided
        binding.minimumRatioView.setSubtitleText(
            TextSource.DefaultText((launchArgs.cdpParams?.getLiquidationRatio() ?: "150").formatPercentFromString())
        )

        binding.liquidationFeeView.setSubtitleText(
            TextSource.DefaultText((launchArgs.cdpParams?.getMaxLtv() ?: "7.5").formatPercentFromString())
        )
        binding.stabilityFeeView.setSubtitleText(
            TextSource.DefaultText((launchArgs.cdpParams?.getTokenSymbol() ?: "1").formatPercentFromString())
        )

        // The button does not submit directly; the view model answers through cdpLiveData, which
        // opens the PIN step.
        binding.confirmButton.setOnClickListener {
            viewModel.onButtonClicked()
        }
        // These copies must happen before the bind calls below, which read the fields rather than
        // launchArgs.
        bnbAmount = launchArgs.bnbInputValue
        usdxAmount = launchArgs.usdxInputValue
        collateralPosition = launchArgs.accountValue
        // initWallet gets the BNB amount and the account's BNB value, which is null when there is
        // no launch account value.
        viewModel.initWallet(bnbAmount, collateralPosition?.bnbValue)
        viewModel.refetchKavaAccountIfNotAvailable(collateralPosition)
        observeViewModel()
        // Bound once here from the launch values; later updates to collateralPosition from the
        // observers do not rebind the ratio.
        bindCollateralRatio()
        bindMintAmount()
    }

    private fun inflateBinding() = MintUsdxReviewBinding.inflate(layoutInflater).apply {
        setContentView(root)
    }

    private fun observeViewModel() {
        // Idle is treated as loading; results other than Idle, ErrorCode and Success are ignored.
        viewModel.selectedMultiWalletLiveData.observe(this) { result ->
            when (result) {
                is OperationResult.Idle -> showProgress()
                is OperationResult.ErrorCode -> hideProgress()
                is OperationResult.Success -> {
                    hideProgress()
                    // Replaces the launch account, so a later PIN result sends this newer value to
                    // createCDPMessage.
                    collateralPosition = result.data
                }
                else -> Unit
            }
        }
        viewModel.cdpLiveData.observe(this) { result ->
            when (result) {
                is OperationResult.Idle -> {
                    showProgress()
                }

                is OperationResult.ErrorCode -> {
                    hideProgress()
                    toast(getString(R.string.toast_retry_again))
                }

                is OperationResult.Success -> {
                    hideProgress()
                    // The returned id is passed on as the wallet id for the PIN screen.
                    launchExplorer(result.data.id)
                }

                else -> {}
            }
        }
        viewModel.mintResultLiveData.observe(this) { result ->
            when (result) {
                is OperationResult.Idle -> {
                    // Idle on this stream means the mint has been submitted and is in flight.
                    showMintingState()
                }

                is OperationResult.ErrorCode -> {
                    // Reverts the title and hides the step view set up by showMintingState, so the
                    // user is back on the review and can try again.
                    showTitleAndHideTransfer()
                    toast(getString(R.string.mint_usdx_review_error))
                }

                is OperationResult.Success -> {
                    // Navigation waits for the step animation to finish; the transaction hash is
                    // the second value of the success pair.
                    showSuccessThenRun {
                        KavaMintSuccessFailureIntent(
                            vaultInfo?.selectedChain?.let { viewModel.getCdpDebugString(it) },
                            result.data.second.txhash
                        ).start(this)
                        // Finishing removes the review from the back stack, so back does not
                        // return to a mint that was already submitted.
                        finish()
                    }

                }

                else -> {}
            }
        }
        // Null emissions are skipped, keeping the last wallet and its bound details.
        viewModel.kavaAccountLiveData.observe(this) { multiWallet ->
            multiWallet?.let {
                vaultInfo = it
                bindReviewDetails()
            }
        }
    }

    /**
     * Marks every step done, then after 2000 ms hides the view and runs nextRun; the delay is
     * posted to the view, so it runs on the main thread.
     */
    private fun showSuccessThenRun(nextRun : (() -> Unit)?) {
        binding.transferView.apply {
            completeAllSteps()
            postDelayed({
                hideView()
                nextRun?.invoke()
            }, 2000)
        }
    }

    private fun bindReviewDetails() {
        // Prefers the wallet name; when it is null, falls back to the shortened lower-case name on
        // the secondary chain.
        binding.txtUsingValue.text =
            vaultInfo?.name ?: vaultInfo?.getNameOnSecondaryChain().shortenAddressLowerCase()

        binding.fromView.apply {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_bnb_32_dp))
            setTitleText(createText(text = getStringRes(R.string.bnb), textFont = 2))
            setExtraText(createText(text = bnbAmount, textFont = 1))
        }
        binding.toView.apply {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_usdx_coin_32_dp))
            setTitleText(createText(text = getStringRes(R.string.usdx), textFont = 2))
            setExtraText(createText(text = usdxAmount, textFont = 1))
        }
    }

    private fun showMintingState() {
        supportActionBar?.title = getString(R.string.title_minting_usdx)
        binding.transferView.apply {
            showView()
            setTitle(getStringRes(R.string.minting))
            setSteps(resources.getStringArray(R.array.mint_bnb_to_usdx_transfering_steps).toList())
            // Steps advance on a 5000 ms timer rather than on events from the transaction.
            startAutoAdvance(5000L)
        }
    }

    private fun showTitleAndHideTransfer() {
        supportActionBar?.title = getString(R.string.title_transactions_review)
        binding.transferView.hideView()
    }

    private fun showProgress() {
        binding.progressBar.showView()
    }

    private fun hideProgress() {
        binding.progressBar.hideView()
    }

    /**
     * Opens the PIN screen for the given id, passing the first argument through unchanged; its
     * answer arrives in resultLauncher.
     */
    private fun launchExplorer(walletId: String) {
        val intent = PinIntent(1, walletId)
            .createIntent(this)
        resultLauncher.launch(intent)
    }

    private fun bindCollateralRatio(){

        // convertBnbToUsdx returns a pair whose first value is the ratio; with no account value,
        // for example, the ratio is null and the summary keeps its "-" placeholder.
        val collateralRatio = collateralPosition?.convertBnbToUsdx(bnbAmount, usdxAmount)?.first
        // A zero or invalid ratio also leaves the placeholder instead of showing a 0% risk label.
        if(collateralRatio != null && collateralRatio.isValidNonZero()) {
            // The label text and the risk code come from the same ratio, so the styled parts match
            // the label.
            val string = collateralRatio.formatPercent() + " " + collateralRatio.getRiskLabel()
            binding.collateralizationView.setSummaryText(
                TextSource.CustomText(spannableTexts = createTextParts(string, collateralRatio.getRiskCode()))
            )
        }

    }
    private fun bindMintAmount(){

        // parseOrZero turns blank or unparseable amounts into zero before the calculation.
        val liquidationPrice = CosmosUtils.calculateCollateralRatio(bnbAmount.parseOrZero(), usdxAmount.parseOrZero())
       binding.liquidationPriceView.setSubtitleText(
           TextSource.DefaultText(liquidationPrice.formatDecimal())
       )

    }

    override fun getLayoutId() = R.layout.activity_mint_usdx_review

}
