/*
 * Shows the accrued COMP of a Compound position passed in through the launching intent and lets
 * the user claim it. setupScreen binds the view first, then fills the amount rows and the claim
 * button, then starts observing the view model. A click calls swapCompound, and its outcome comes
 * back through the result LiveData. A Success carries TransactionParamsMeta, whose canTransact
 * flag decides between opening transaction review with a signing request and showing a wallet
 * picker sheet.
 */
package com.rentenix.features.ethereum.positions.compound.presentation

import ui.base.BaseActivity
import com.rentenix.R
import compound.CompoundClaimViewModel
import app.ui.binding.CompoundTokenAssetBinding
import app.exchange.TransactionParams
import app.exchange.TransactionParamsMeta
import java.math.BigDecimal
import app.navigation2.CompoundTokenClaimDestination
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.swap.ui.WalletPickerSheet
import app.common.ui.toast as toastResource
import app.wallet.util.createLabelText
import util.createValueText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import util.formatUsd
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.orZero
import util.roundForDisplay
import util.scaleDownRounded
import app.wallet.util.setOnClick
import app.wallet.util.show
class CompoundTokenClaimActivity : BaseActivity() {

    /**
     * Parsed lazily on first access, so the intent is read only once the activity has it;
     * positionData is also lazy and builds on this value.
     */
    private val params by lazy {
        CompoundTokenClaimDestination.parser.fromIntent(intent)
    }

    private val positionData by lazy { params.compoundData }
    private val viewModel by viewModel<CompoundClaimViewModel>()

    lateinit var binding: CompoundTokenAssetBinding

    override fun setupScreen() {
        initBinding()
        setupToolbar("")
        bindPositionDetails()
        observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.activity_compound_token_asset

    private fun initBinding() {
        binding = CompoundTokenAssetBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun bindPositionDetails() {
        // totals is a pair whose first value is the COMP amount and whose second is its fiat
        // value. A missing position or missing totals ends in orZero, so the rows show zero
        // instead of failing.
        val compAmount = positionData?.totals?.first?.scaleDownRounded(18).orZero()
        val fiatDisplayAmount = positionData?.totals?.second?.roundForDisplay().orZero()

        binding.accruedCompound.apply {
            setTitleText(context.createLabelText(getStringRes(R.string.accrued_compound), textStyle = 0))
            setExtraText(
                context.createValueText(
                    text = getString(
                        R.string.compound_amount,
                        compAmount
                    ),
                    textStyle = 1
                )
            )
        }

        binding.accruedCompoundValue.apply {
            setTitleText(context.createLabelText(getStringRes(R.string.usd), textStyle = 0))
            setExtraText(context.createValueText(fiatDisplayAmount.formatUsd().toString(), textStyle = 1))
        }


        binding.bClaimCompound.apply {
            text = getString(
                R.string.claim_compound_amount,
                compAmount
            )
            // Amounts below 0.001 only get the dimmed look, and the click listener below is
            // attached either way; for example, 0.0005 shows a dimmed button that still has its
            // listener.
            if (compAmount < BigDecimal("0.001")) setDisabledAlpha()
            // The same rounded amount shown in the button label is the value sent to the view
            // model.
            setOnClick { viewModel.swapCompound(compAmount) }
        }
    }

    private fun observeViewModel() {
        viewModel.result.observe(this) { state ->
            state ?: return@observe
            // Idle means a request is running, so the button stays disabled until Empty or
            // ErrorCode re-enables it. Success also clears the progress state before moving on.
            when (state) {
                is OperationResult.Success -> {
                    hideProgress()
                    showResult(state.data)
                }
                is OperationResult.Idle -> showProgress()
                is OperationResult.ErrorCode -> showError()
                is OperationResult.Empty -> hideProgress()
                else -> Unit
            }
        }
    }

    private fun showResult(result: TransactionParamsMeta) {
        if (result.canTransact) launchTransaction(result.params)
        else showLendingSheet(result.params)
    }

    private fun launchTransaction(params: TransactionParams) {
        ReviewTransactionDestination(buildClaimRequest(params)).start(context = this)
    }

    private fun showLendingSheet(params: TransactionParams) {
        // The null second argument and the "COMPOUND_LENDING" string go to the picker as they
        // stand, and the sheet's own tag names the fragment transaction.
        val sheet = WalletPickerSheet().newInstance(params, null, "COMPOUND_LENDING")
        sheet.show(supportFragmentManager, sheet.tag)
    }

    private fun showProgress() {
        binding.progressBar.show()
        // Dims the button while a request runs; hideProgress restores it through enableView after
        // Success, ErrorCode or Empty.
        binding.bClaimCompound.setDisabledAlpha()
    }

    private fun hideProgress() {
        binding.progressBar.hide()
        binding.bClaimCompound.enableView()
    }

    private fun showError() {
        hideProgress()
        // Progress is cleared first so the button is restored before the generic error toast
        // appears.
        toastResource(R.string.error_code_generic)
    }

    /**
     * Combines the claiming header, COMP as the source token and the view model's params into the
     * signing data that ReviewTransactionDestination receives.
     */
    private fun buildClaimRequest(params: TransactionParams) =
        ChainSigningData(
            headerText = getString(R.string.claiming),
            fromTokenData = buildOrigin(),
            transactionParams = params
        )

    private fun buildOrigin() = FromTokenData(
        tokenSymbol = "COMP"
    )
}
