/*
 * Screen for adding liquidity to a two-token pool: it reads the pool type, pair and slippage from
 * the launching intent, passes amount edits, token choice, approval taps and supply taps to
 * AddLiquidityDetailViewModel, and renders that view model's LiveData streams for quotes,
 * balances, approval status, error codes and the transaction detail. Which token the typed amount
 * is in travels as a boolean, true when the spinner sits at position 0. A successful transaction
 * detail opens a review dialog, and confirming it goes through startTransaction, which either
 * signs in the app or hands the parameters to an external wallet picker, tracking analytics events
 * on the way. showProgress, showError and showUI switch between the loading, error and content
 * states by toggling the shimmer, the refresh layout and the error view.
 */
package com.rentenix.ui.evvitro.ui.liquidity

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Observer
import com.rentenix.R
import com.rentenix.core.Resource
import com.rentenix.core.analytics.ApproveTokenSuccessEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.SegmentPropertyEvent
import com.rentenix.core.bottomsheet.WalletPickerBottomSheet
import com.rentenix.core.models.ImportType
import com.rentenix.core.models.canSignInApp
import com.rentenix.data.model.transaction.TransactionResponse
import com.rentenix.ui.base.BaseActivity
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.dialog.TransactionReviewDialog
import com.rentenix.ui.dialog.TransactionSigningDialog
import com.rentenix.ui.evvitro.entity.AddLiquidityTxDetail
import com.rentenix.ui.evvitro.entity.AddLiquidityTxFactory
import com.rentenix.ui.evvitro.entity.LiquidityPoolTypeUtils
import com.rentenix.ui.evvitro.navigation.AddLiquidityDetailNavigation
import com.rentenix.ui.evvitro.presentation.AddLiquidityDetailViewModel
import com.rentenix.ui.exchange.presentation.TransactionParams
import com.rentenix.ui.protocols.lending.LendingActionMapper
import com.rentenix.ui.staking.transaction.TransactionSender
import com.rentenix.util.amountRoundingMode
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.toRoundedPlainString
import com.rentenix.util.formatFixed
import app.wallet.util.formatPercent
import com.rentenix.util.formatQuote
import app.wallet.util.hide
import app.wallet.util.hideKeyboard
import com.rentenix.util.isValid
import com.rentenix.util.loadTokenImage
import com.rentenix.util.onTextChanged
import app.wallet.util.orZero
import com.rentenix.util.percentRoundingMode
import com.rentenix.util.resolveErrorCode
import app.wallet.util.applyEnabledState
import app.wallet.util.show
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showToast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Button
import android.widget.ImageView
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import android.widget.ProgressBar
import com.facebook.shimmer.ShimmerFrameLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered in loadUI as the ErrorView's reload listener, so the error view's retry re-runs
 * onReloadData.
 */
class AddLiquidityDetailActivity : BaseActivity(), ErrorView.ReloadListener, EmptyView.EmptyViewListener {

    private val viewModel by viewModel<AddLiquidityDetailViewModel>()
    private val segmentAnalytics by inject<SegmentAnalytics>()
    /**
     * Each of these getters calls findViewById on every access and holds no view reference, so
     * they return null until the content view is set.
     */
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val viewError get() = findViewById<ErrorView>(R.id.viewError)
    private val enterToken get() = findViewById<EditText>(R.id.enterToken)
    private val tokenSelection get() = findViewById<Spinner>(R.id.tokenSelection)
    private val labelLiquidityFineprint1 get() = findViewById<TextView>(R.id.labelLiquidityFineprint1)
    private val labelLiquidityFineprint2 get() = findViewById<TextView>(R.id.labelLiquidityFineprint2)
    private val btnSupply get() = findViewById<Button>(R.id.btnSupply)
    private val btnApproveToken0 get() = findViewById<Button>(R.id.btnApproveToken0)
    private val btnApproveToken1 get() = findViewById<Button>(R.id.btnApproveToken1)
    private val token0Name get() = findViewById<TextView>(R.id.token0Name)
    private val token1Name get() = findViewById<TextView>(R.id.token1Name)
    private val token0Image get() = findViewById<ImageView>(R.id.token0Image)
    private val token1Image get() = findViewById<ImageView>(R.id.token1Image)
    private val token0Quote get() = findViewById<GenericListItemView>(R.id.token0Quote)
    private val token1Quote get() = findViewById<GenericListItemView>(R.id.token1Quote)
    private val shareOfPool get() = findViewById<GenericListItemView>(R.id.shareOfPool)
    private val errorMessageInfo get() = findViewById<TextView>(R.id.errorMessageInfo)
    private val token0Balance get() = findViewById<TextView>(R.id.token0Balance)
    private val token1Balance get() = findViewById<TextView>(R.id.token1Balance)
    private val approveToken0Progress get() = findViewById<ProgressBar>(R.id.approveToken0Progress)
    private val approveToken1Progress get() = findViewById<ProgressBar>(R.id.approveToken1Progress)
    private val token0InputDisplay get() = findViewById<TextView>(R.id.token0InputDisplay)
    private val token1OutputDisplay get() = findViewById<TextView>(R.id.token1OutputDisplay)
    private val shimmerQuotesLoading get() = findViewById<ShimmerFrameLayout>(R.id.shimmerQuotesLoading)
    private val setMaxView get() = findViewById<View>(R.id.setMaxView)
    private val assetApprovedConfirmation get() = findViewById<TextView>(R.id.assetApprovedConfirmation)
    /**
     * Parsed from the intent on first access; liquidityPair and poolType read through it, so none
     * of the three may be touched before the activity has its intent.
     */
    private val arguments by lazy { AddLiquidityDetailNavigation.from(intent) }
    private val liquidityPair by lazy { arguments.liquidityPair }
    private val poolType by lazy { arguments.poolType }

    /**
     * Lists the pair's tokens; every caller below treats spinner position 0 as token0 and any
     * other position as token1.
     */
    private val tokenDropDownAdapter by lazy {
        LiquidityTokenSpinnerAdapter(
            this,
            liquidityPair
        )
    }

    /**
     * The toolbar title combines the pool's display name with both symbols, for example "Name (AAA
     * - BBB)".
     */
    override fun loadUI() {
        setToolbarTitle(
            "${poolType.displayName} (${liquidityPair.token0.symbol} - ${liquidityPair.token1.symbol})"
        )
        swipeToRefresh?.setProgressBackgroundColorSchemeResource(R.color.primary)
        swipeToRefresh?.setColorSchemeResources(R.color.accent)
        swipeToRefresh?.setOnRefreshListener {
            onReloadData()
        }
        // The refresh is requested before the observers are attached; LiveData hands an observer
        // its latest value when it starts observing, so a result posted in between is still shown.
        // At this point the amount field is empty.
        onReloadData()
        initView()
        initListeners()
        viewError.setReloadListener(this)
    }

    /**
     * Recomputes everything for the current amount and token choice; pull-to-refresh, the error
     * view's retry and the post-transaction callbacks all come back here.
     */
    override fun onReloadData() = viewModel.refresh(
        amount = enterToken.text.toString(),
        poolType = poolType,
        liquidityPair = liquidityPair,
        token0 = tokenSelection.selectedItemPosition == 0
    )

    private fun initView() {
        labelLiquidityFineprint1.text = getString(
            R.string.label_liquidity_fineprint_1,
            poolType.feePercent()
        )

        // The second fine-print string holds the pool name and a learn-more URL rendered as HTML;
        // LinkMovementMethod is what makes its link tappable.
        labelLiquidityFineprint2.text = Html.fromHtml(
            getString(
                R.string.label_liquidity_fineprint_2,
                poolType.displayName,
                LiquidityPoolTypeUtils.learnMoreUrl(poolType)
            )
        )
        labelLiquidityFineprint2.movementMethod = LinkMovementMethod.getInstance()

        // Fires on every text change, including the programmatic setText calls from the
        // enterTokenAmount observer and the spinner listener, so those also recompute the quote.
        enterToken.onTextChanged {
            viewModel.onAmountChanged(
                amount = enterToken.text.toString(),
                poolType = poolType,
                liquidityPair = liquidityPair,
                token0 = tokenSelection.selectedItemPosition == 0
            )
        }

        // The keyboard is closed before supplying; the outcome arrives through the txDetail
        // observer, not as a return value.
        btnSupply.setOnClickListener {
            enterToken.hideKeyboard()
            viewModel.supply(
                amount = enterToken.text.toString(),
                poolType = poolType,
                liquidityPair = liquidityPair,
                token0 = tokenSelection.selectedItemPosition == 0
            )
        }

        // Both approve buttons call the same method; the token0 flag tells the two approvals
        // apart, and each has its own observer further down.
        btnApproveToken0.setOnClickListener {
            viewModel.approve(
                poolType = poolType,
                token = liquidityPair.token0,
                token0 = true
            )
        }

        btnApproveToken1.setOnClickListener {
            viewModel.approve(
                poolType = poolType,
                token = liquidityPair.token1,
                token0 = false
            )
        }

        // Asks for the maximum of whichever token the spinner selects at the time of the tap.
        setMaxView.setOnClickListener {
            viewModel.setMaxAmount(
                liquidityPair = liquidityPair,
                token0 = tokenSelection.selectedItemPosition == 0
            )
        }

        tokenSelection.adapter = tokenDropDownAdapter
        // Changing the token clears the amount, because the typed number was in the other token's
        // units; clearing fires onTextChanged, which sends an empty amount with the new token
        // flag.
        tokenSelection.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Skipping setText when the field is already empty avoids a redundant text-change
                // round trip, for example on the spinner's first selection callback.
                if (enterToken.text.isNotEmpty()) {
                    enterToken.setText("")
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        val token0Symbol = liquidityPair.token0.symbol
        val token1Symbol = liquidityPair.token1.symbol

        // These pair prices are only initial quote values; the quote observer overwrites both rows
        // with the live amounts once a quote succeeds.
        val token0Price = liquidityPair.token0Price()
        val token1Price = liquidityPair.token1Price()

        token0Name.text = liquidityPair.token0.symbol
        token1Name.text = liquidityPair.token1.symbol

        token0Image.loadTokenImage(
            liquidityPair.token0.imageUrl,
            liquidityPair.token0.symbol,
            1
        )
        token1Image.loadTokenImage(
            liquidityPair.token1.imageUrl,
            liquidityPair.token1.symbol,
            1
        )

        token0Quote.setTitle(
            getString(
                R.string.label_token_a_per_token_b,
                token0Symbol, token1Symbol
            )
        )

        // Same label as token0Quote with the symbols swapped, so the two rows read "token0 per
        // token1" and "token1 per token0".
        token1Quote.setTitle(
            getString(
                R.string.label_token_a_per_token_b,
                token1Symbol, token0Symbol
            )
        )

        token0Quote.setValue(token0Price.formatQuote())
        token1Quote.setValue(token1Price.formatQuote())

        btnApproveToken0.text = getString(
            R.string.label_approve,
            liquidityPair.token0.symbol
        )

        btnApproveToken1.text = getString(
            R.string.label_approve,
            liquidityPair.token1.symbol
        )

    }

    private fun initListeners() {
        // Writes an amount chosen by the view model into the field and moves the cursor to the
        // end; the setText also triggers onAmountChanged through the text listener.
        viewModel.enterTokenAmount.observe(this, Observer {
            it?.let { amount ->
                enterToken.setText(amount.toPlainString())
                enterToken.setSelection(enterToken.text.toString().length)
            }
        })

        // Success closes the keyboard and opens the review dialog; Error swaps the content for the
        // error view; Loading shows the shimmer.
        viewModel.txDetail.observe(this, Observer {
            it?.let { result ->
                when (result) {
                    is Resource.Success -> {
                        enterToken.hideKeyboard()
                        onAddLiquidityInitiated(result.data)
                    }

                    is Resource.Error -> {
                        showUI()
                        showError(resolveErrorCode(result.errorCode))
                    }

                    is Resource.Loading -> {
                        showProgress()
                    }

                }
            }
        })

        // Quote amounts are rounded to six decimal places, and the pool share is formatted with
        // the percent rounding mode plus a literal "%".
        viewModel.quote.observe(this, Observer {
            it?.let { result ->
                when (result) {
                    is Resource.Success -> {
                        showUI()
                        val data = result.data
                        token0Quote.setValue(data.token0Amount.toRoundedPlainString(6))
                        token1Quote.setValue(data.token1Amount.toRoundedPlainString(6))
                        shareOfPool.setValue("${data.shareOfPool.formatPercent(percentRoundingMode())}%")
                    }

                    is Resource.Error -> {
                        showUI()
                        showError(resolveErrorCode(result.errorCode))
                    }

                    is Resource.Loading -> {
                        showProgress()
                    }

                }
            }
        })

        // The supply button's enabled state is driven entirely by the view model.
        viewModel.supplyEnabled.observe(this, Observer {
            it?.let { canSupply ->
                btnSupply.applyEnabledState(canSupply)
            }
        })

        viewModel.errorCode.observe(this, Observer {
            it?.let { errorCode ->
                // 100 and 101: the amount exceeds the token0 / token1 balance, 102: no conversion quote yet
                val error = when (errorCode) {
                    100 -> getString(
                        R.string.error_message_ticker_balance_insufficient,
                        liquidityPair.token0.symbol
                    )
                    101 -> getString(
                        R.string.error_message_ticker_balance_insufficient,
                        liquidityPair.token1.symbol
                    )
                    102 -> getString(R.string.error_message_conversion_quote_not_loaded)
                    else -> null
                }
                // Any code outside 100 to 102 maps to null, which hides and clears the message, so
                // posting such a code removes a stale error.
                errorMessageInfo.setVisibleOrGone(error != null)
                errorMessageInfo.text = error
            }
        })

        // Balances are looked up by token symbol; a missing symbol falls back to zero through
        // orZero and shows as a zero balance.
        viewModel.balances.observe(this, Observer {
            it?.let { balances ->
                val token0Amount = balances[liquidityPair.token0.symbol].orZero()
                val token1Amount = balances[liquidityPair.token1.symbol].orZero()
                token0Balance.text = getString(R.string.label_balance_of, token0Amount.toRoundedPlainString(6))
                token1Balance.text = getString(R.string.label_balance_of, token1Amount.toRoundedPlainString(6))
            }
        })

        viewModel.approvalState.observe(this, Observer {
            it?.let { status ->
                approveToken0Progress.hide()
                approveToken1Progress.hide()

                // -1 and -2: an approval is running, 1: token0 approved, 2: token1 approved, 3: both approved
                val inProgress = status == -1 || status == -2

                val approvedToken0 =
                    status == 3 || status == 1

                val approvedToken1 =
                    status == 3 || status == 2

                // Examples: status 1 hides the token0 button and shows "token0 approved"; 3 hides
                // both buttons and shows no confirmation; -1 or -2 hides both buttons; 0 or any
                // other value shows both buttons and no confirmation.
                btnApproveToken0.setVisibleOrGone(!approvedToken0 && !inProgress)
                btnApproveToken1.setVisibleOrGone(!approvedToken1 && !inProgress)

                // Only the single-token statuses 1 and 2 produce a confirmation text; status 3
                // takes the else branch, so the label is hidden.
                val assetConfirmation = when (status) {
                    1 -> getString(
                        R.string.label_ticker_asset_approved,
                        liquidityPair.token0.symbol
                    )
                    2 -> getString(
                        R.string.label_ticker_asset_approved,
                        liquidityPair.token1.symbol
                    )
                    else -> null
                }
                assetApprovedConfirmation.setVisibleOrGone(assetConfirmation != null)
                assetApprovedConfirmation.text = assetConfirmation
            }
        })

        // Token0 approval lifecycle: Loading shows the spinner; Success dims the button and starts
        // the approval transaction; Error dims the button and shows the resolved error as a toast.
        viewModel.approveToken0.observe(this, Observer {
            it?.let { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        approveToken0Progress.show()
                        btnApproveToken0.enableView()
                    }
                    is Resource.Success -> {
                        approveToken0Progress.hide()
                        btnApproveToken0.setDisabledAlpha()
                        // The success event carries the token address, pool name, pair address and
                        // token0 symbol. No failed event is passed, so a failed in-app signing
                        // tracks nothing.
                        startTransaction(
                            importType = resource.data.tokenApproval.importType,
                            params = resource.data.transactionParams,
                            successEvent = ApproveTokenSuccessEvent(
                                resource.data.tokenApproval.address,
                                arguments.poolType.displayName,
                                arguments.liquidityPair.pairAddress,
                                arguments.liquidityPair.token0.symbol
                            )
                        ) {
                            // Runs whatever the response is, including null from the wallet
                            // picker, so the approval status is reloaded in every case.
                            onReloadData()
                        }
                    }
                    is Resource.Error -> {
                        approveToken0Progress.hide()
                        btnApproveToken0.setDisabledAlpha()
                        showToast(
                            getString(
                                resolveErrorCode(resource.errorCode)
                            )
                        )
                    }
                }
            }
        })

        // Mirror of the token0 approval observer, wired to token1's spinner, button and symbol.
        viewModel.approveToken1.observe(this, Observer {
            it?.let { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        approveToken1Progress.show()
                        btnApproveToken1.enableView()
                    }
                    is Resource.Success -> {
                        approveToken1Progress.hide()
                        btnApproveToken1.setDisabledAlpha()
                        startTransaction(
                            importType = resource.data.tokenApproval.importType,
                            params = resource.data.transactionParams,
                            successEvent = ApproveTokenSuccessEvent(
                                resource.data.tokenApproval.address,
                                arguments.poolType.displayName,
                                arguments.liquidityPair.pairAddress,
                                arguments.liquidityPair.token1.symbol
                            )
                        ) {
                            onReloadData()
                        }
                    }
                    is Resource.Error -> {
                        approveToken1Progress.hide()
                        btnApproveToken1.setDisabledAlpha()
                        showToast(
                            getString(
                                resolveErrorCode(resource.errorCode)
                            )
                        )
                    }
                }
            }
        })

        // Both displayed amounts are fixed to six decimals using the amount rounding mode.
        viewModel.token0Input.observe(this, Observer {
            it?.let { amount ->
                token0InputDisplay.text = amount.formatFixed(amountRoundingMode(), 6)
            }
        })

        viewModel.token1Output.observe(this, Observer {
            it?.let { amount ->
                token1OutputDisplay.text = amount.formatFixed(amountRoundingMode(), 6)
            }
        })

    }

    override fun layoutId(): Int = R.layout.activity_add_liquidity_detail

    /**
     * Builds three analytics events from the same detail, pool type, pair and slippage: payload is
     * tracked at once, paramsBuilder becomes the success event and options the failure event.
     */
    private fun onAddLiquidityInitiated(detail: AddLiquidityTxDetail) {
        val payload = AddLiquidityTxFactory.payload(
            detail,
            arguments.poolType,
            arguments.liquidityPair,
            arguments.slippage
        )

        val paramsBuilder = AddLiquidityTxFactory.paramsBuilder(
            detail,
            arguments.poolType,
            arguments.liquidityPair,
            arguments.slippage
        )

        val options = AddLiquidityTxFactory.options(
            detail,
            arguments.poolType,
            arguments.liquidityPair,
            arguments.slippage
        )

        // Tracked before the review dialog is shown, so it is recorded even if the user never
        // confirms.
        segmentAnalytics.track(payload)
        val reviewDialog = TransactionReviewDialog.newInstance(
            dialogDetail = detail.dialogDetails
        )
        reviewDialog.setOnConfirm {
            startTransaction(
                importType = detail.importInfo.importType,
                params = detail.transactionParams,
                successEvent = paramsBuilder,
                failedEvent = options
            ) {
                // A non-null response is handed to TransactionSender under "add_liquidity_pool"; a
                // null one, which the wallet picker always passes on completion, only reloads the
                // screen.
                if (it != null) {
                    TransactionSender(it, "add_liquidity_pool").send(this)
                } else {
                    onReloadData()
                }
            }
        }
        reviewDialog.show(supportFragmentManager, "eth_dialog")
    }

    /**
     * Chooses the signing route from the import type: in-app signing when canSignInApp allows it,
     * otherwise the external wallet picker. failedEvent is used only on the in-app route.
     */
    private fun startTransaction(
        importType: ImportType,
        params: TransactionParams,
        successEvent: SegmentPropertyEvent,
        failedEvent: SegmentPropertyEvent? = null,
        approveListener: (TransactionResponse?) -> Unit
    ) {
        if (importType.canSignInApp()) {
            showTransactionSigningDialog(params) {
                // Only a response carrying a transaction hash counts as a success
                val event = if (it?.hash.isValid()) successEvent else failedEvent
                // If the signing failed and no failedEvent was given, event is null and nothing is
                // tracked, but the listener still runs.
                event?.let { segmentEvent -> segmentAnalytics.track(segmentEvent) }
                approveListener(it)
            }
        } else {
            showWalletsBottomSheet(params, successEvent, approveListener)
        }
    }

    /**
     * The listener is attached before the dialog is shown, so the dialog's result always reaches
     * the caller's callback.
     */
    private fun showTransactionSigningDialog(
        txParams: TransactionParams,
        approveListener: (TransactionResponse?) -> Unit
    ) {
        val signingDialog = TransactionSigningDialog.newInstance(txParams)
        signingDialog.setApproveListener(approveListener)
        signingDialog.show(supportFragmentManager, "eth_dialog")
    }

    /**
     * The success event does double duty here: its name is mapped to a wallet action through
     * LendingActionMapper and its properties are forwarded to the picker.
     */
    private fun showWalletsBottomSheet(
        txParams: TransactionParams,
        event: SegmentPropertyEvent,
        approveListener: (TransactionResponse?) -> Unit
    ) {
        val walletBottomSheet = WalletPickerBottomSheet()
            .withParams(txParams, LendingActionMapper.toAction(event.name), event.properties)
        // Completion always reports null, because no transaction response comes back from the
        // external wallet path.
        walletBottomSheet.setOnCompleteListener { approveListener(null) }
        walletBottomSheet.show(supportFragmentManager, "wallet")
    }

    /**
     * Hides both the shimmer and the whole refresh layout, so only the error view remains, and
     * closes the keyboard.
     */
    private fun showError(messageResId: Int) {
        shimmerQuotesLoading.hide()
        swipeToRefresh.hide()
        viewError.show()
        viewError.setErrorMessage(messageResId)
        enterToken.hideKeyboard()
    }

    /**
     * Shows the shimmer over a visible refresh layout and hides any earlier error; the refresh
     * spinner's state is left untouched.
     */
    private fun showProgress() {
        shimmerQuotesLoading.show()
        swipeToRefresh.show()
        viewError.hide()
    }

    private fun showUI() {
        shimmerQuotesLoading.hide()
        swipeToRefresh.show()
        // Stops the pull-to-refresh spinner; among the three state methods, only this one sets
        // isRefreshing back to false.
        swipeToRefresh.isRefreshing = false
        viewError.hide()
    }
}
