/*
 * Runs the token-swap screen by binding ExchangeViewModel's LiveData states into the views and
 * sending user input back to the view model, together with the wallet address, chain id and
 * current slippage from the launch arguments. User input covers the typed amount, token picks,
 * slippage, the swap icon, max, approve and swap. The activity keeps the loaded token lists, the
 * picker and refresh-menu flags, and selectedSlippageValue; the picker and the menu depend on
 * them. A successful swap result is tracked in analytics and opens a confirmation screen. A maker
 * result opens either a signing dialog or a wallet picker, and balances are refreshed once that
 * finishes.
 */
package com.rentenix.ui.exchange.presentation

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.base.dialog.TransactionSigningDialog
import com.rentenix.core.ButtonState
import com.rentenix.core.Resource
import com.rentenix.core.VisibleState
import com.rentenix.core.analytics.FromSideSwapRequest
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.SegmentPropertyEvent
import com.rentenix.core.analytics.SigningRequest
import com.rentenix.core.analytics.SwapAnalyticsEvent
import com.rentenix.core.analytics.ToSideSwapRequest
import com.rentenix.core.binding.setBalance
import com.rentenix.core.binding.setValue
import com.rentenix.core.bottomsheet.SlippageBottomSheet
import com.rentenix.core.bottomsheet.WalletPickerBottomSheet
import com.rentenix.core.navigation.ExchangeScreenNavigation
import com.rentenix.core.navigation.SwapConfirmationNavigation
import com.rentenix.data.model.transaction.TransactionResponse
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.protocols.lending.LendingActionMapper
import com.rentenix.ui.protocols.maker.model.MakerOrder
import com.rentenix.util.ErrorMessages
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.hideView
import app.wallet.util.setInvisible
import app.wallet.util.showView
import com.rentenix.util.onTextChanged
import com.rentenix.util.setButtonVisible
import app.wallet.util.applyEnabledState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ImageView
import android.widget.EditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import v.a.d.a.a.f

class ExchangeActivity : BaseActivity(), EmptyView.EmptyViewListener {

    /**
     * Read lazily from the launch intent on first use, so it is only touched once the activity
     * exists.
     */
    private val args: ExchangeScreenNavigation by lazy { ExchangeScreenNavigation.fromIntent(intent) }
    /**
     * Filled by a successful tokensState and passed unchanged to TokenListPickerActivity; on an
     * Error these lists keep their previous contents.
     */
    private var localExchangeTokens = arrayListOf<ExchangeToken>()
    private var remoteExchangeTokens = arrayListOf<ExchangeToken>()
    private var showExchangePicker = false
    private var isRefreshMenuItemVisible = false
    /**
     * Overwritten in initView by args.defaultSlippage before any fetch, and shown with a percent
     * sign appended, so "3" displays as "3%".
     */
    private var selectedSlippageValue = "3"

    private val exchangeViewModel by viewModel<ExchangeViewModel>()
    private val segmentAnalytics by inject<SegmentAnalytics>()
    /**
     * Each of these getters calls findViewById on every access instead of caching the view.
     */
    private val approveButton get() = findViewById<Button>(R.id.approveButton)
    private val swapNowButton get() = findViewById<Button>(R.id.swapNowButton)
    private val fromTokenView get() = findViewById<GenericListItemView>(R.id.fromTokenView)
    private val toTokenView get() = findViewById<GenericListItemView>(R.id.toTokenView)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val progressBarToLoading get() = findViewById<ProgressBar>(R.id.progressBarToLoading)
    private val toValue get() = findViewById<TextView>(R.id.toValue)
    private val swapIcon get() = findViewById<ImageView>(R.id.swapIcon)
    private val slippageView get() = findViewById<GenericListItemView>(R.id.slippageView)
    private val fromValue get() = findViewById<EditText>(R.id.fromValue)
    private val perFromValueText get() = findViewById<TextView>(R.id.perFromValueText)
    private val perToValueText get() = findViewById<TextView>(R.id.perToValueText)
    private val fromBalanceText get() = findViewById<TextView>(R.id.fromBalanceText)
    private val toBalanceText get() = findViewById<TextView>(R.id.toBalanceText)
    private val tvWatchModeOnly get() = findViewById<TextView>(R.id.tvWatchModeOnly)
    private val maxFromValue get() = findViewById<TextView>(R.id.maxFromValue)

    override fun initView() {
        setToolbarTitle(args.title)

        // Must run before loadTokens so the first fetch uses the slippage from the launch
        // arguments.
        selectedSlippageValue = args.defaultSlippage
        loadTokens()

        // Success stores both token lists and enables the picker; Error only disables the picker.
        // Either way the menu is rebuilt.
        exchangeViewModel.tokensState.observe(this, Observer {
            it?.run {
                when (this) {
                    is Resource.Success -> {
                        showExchangePicker = true
                        localExchangeTokens = data.first
                        remoteExchangeTokens = data.second
                    }
                    is Resource.Error -> {
                        showExchangePicker = false
                    }
                }
                invalidateOptionsMenu()
            }
        })

        exchangeViewModel.fromTokenState.observe(this, Observer {
            it?.run {
                bindFromView(token)
                bindFromBalanceData(balance)
            }
        })
        exchangeViewModel.toTokenState.observe(this, Observer {
            it?.run {
                bindToView(token)
                bindToBalanceData(balance)
            }
        })
        exchangeViewModel.fromValueState.observe(this, Observer {
            it?.run { bindFromValueData(value) }
        })
        exchangeViewModel.toValueState.observe(this, Observer {
            it?.run { bindToValueData(value) }
        })
        // Updates both amount fields from one emission, as opposed to the single-side
        // fromValueState and toValueState.
        exchangeViewModel.valueState.observe(this, Observer {
            it?.run {
                bindFromValueData(from)
                bindToValueData(to)
            }
        })
        exchangeViewModel.perValueState.observe(this, Observer {
            it?.run {
                bindPerFromValueData(from)
                bindPerToValueData(to)
            }
        })
        exchangeViewModel.approveState.observe(this, Observer {
            it?.run {
                updateViewVisibleState(visible, approveButton)
                // canSign is negated here, so a wallet that cannot sign is treated as
                // watch-mode-only.
                updateApproveButtonSate(visible is VisibleState.Visible, !canSign)
                approveButton.text = getString(R.string.btn_approve_append, tokenSymbol)
            }
        })
        exchangeViewModel.swapButtonState.observe(this, Observer { it?.run { enableDisableButtonState(state, swapNowButton) } })
        exchangeViewModel.maxValueState.observe(this, Observer { it?.run { updateViewVisibleState(visible, maxFromValue) } })
        // One enabled flag drives both token pickers and the max control together.
        exchangeViewModel.fromEnabledState.observe(this, Observer {
            it?.run {
                fromTokenView.applyEnabledState(this)
                toTokenView.applyEnabledState(this)
                maxFromValue.applyEnabledState(this)
            }
        })
        // Stored first, because onCreateOptionsMenu reads the flag when invalidateOptionsMenu
        // rebuilds the menu.
        exchangeViewModel.refreshMenuState.observe(this, Observer {
            it?.run {
                isRefreshMenuItemVisible = this
                invalidateOptionsMenu()
            }
        })
        exchangeViewModel.progressState.observe(this, Observer { it?.run { progressBar.setVisibleOrGone(this) } })
        // While loading, the spinner takes the place of the quoted amount and the swap icon is
        // disabled, which also reverses the dimming applied on its click.
        exchangeViewModel.loadingState.observe(this, Observer {
            it?.run {
                progressBarToLoading.setVisibleOrGone(this)
                toValue.setVisibleOrGone(!this)
                swapIcon.applyEnabledState(!this)
            }
        })

        // Turns the error code into text through ErrorMessages.messageFor and passes it to f.
        exchangeViewModel.errorCodeState.observe(this, Observer {
            it?.run {
                f(ErrorMessages.messageFor(this))
            }
        })

        exchangeViewModel.swapState.observe(this, Observer {
            it?.run {
                when (this) {
                    is Resource.Success -> {
                        val swap = data

                        // Null tokens or amounts become empty strings, so the analytics and
                        // request objects below always get non-null text.
                        val fromToken = swap.fromToken?.symbol.orEmpty()
                        val toToken = swap.toToken?.symbol.orEmpty()
                        val fromAmount = swap.fromAmount.orEmpty()
                        val toAmount = swap.toAmount.orEmpty()
                        val slippage = swap.slippage
                        val walletAddress = args.walletAddress

                        // The analytics event and both swap requests are built from the same six
                        // values.
                        val swapAnalyticsEvent = SwapAnalyticsEvent(
                            from = fromToken,
                            to = toToken,
                            amount = fromAmount,
                            quote = toAmount,
                            slippage = slippage,
                            address = walletAddress
                        )
                        segmentAnalytics.track(swapAnalyticsEvent)

                        val fromSwapRequest = FromSideSwapRequest(
                            from = fromToken,
                            to = toToken,
                            amount = fromAmount,
                            quote = toAmount,
                            slippage = slippage,
                            address = walletAddress
                        )

                        val toSwapRequest = ToSideSwapRequest(
                            from = fromToken,
                            to = toToken,
                            amount = fromAmount,
                            quote = toAmount,
                            slippage = slippage,
                            address = walletAddress
                        )

                        // Each request's action is mapped through LendingActionMapper and handed
                        // to the confirmation screen with the swap and the wallet address.
                        val fromAction = LendingActionMapper.map(fromSwapRequest.action)
                        val toAction = LendingActionMapper.map(toSwapRequest.action)

                        SwapConfirmationNavigation(
                            swap, fromAction, toAction, args.walletAddress
                        ).show(this@ExchangeActivity)
                    }
                    is Resource.Error -> {
                        f(ErrorMessages.messageFor(errorMessage))
                    }
                }
            }
        })

        exchangeViewModel.makerState.observe(this, Observer {
            it?.run {
                when (this) {
                    is Resource.Success -> {
                        val data = data

                        val requiresApproval = data.requiresApproval
                        val params = data.transactionParams
                        // Builds the order from the maker and taker amounts, the order hash and
                        // the transaction parameter fields.
                        val order = MakerOrder(
                            data.makerAmount,
                            data.takerAmount,
                            data.orderHash,
                            params.chainId,
                            params.sender,
                            params.receiver,
                            params.value,
                            params.data
                        )

                        val request = SigningRequest(
                            hash = data.orderHash,
                            action = "",
                            tokenHash = "",
                            from = data.signer,
                            address = args.walletAddress
                        )

                        // The copy carries the order and marks the transaction as needing a
                        // signature, and both branches below receive it.
                        val paramsWithMaker = params.copy(
                            makerOrder = order,
                            requiresSignature = true
                        )

                        // If approval is needed, a signing dialog opens; its approve listener
                        // refreshes balances and tracks the signing request. Otherwise the wallet
                        // picker receives the params and the request.
                        if (requiresApproval) {
                            showTransactionSigningDialog(paramsWithMaker) {
                                exchangeViewModel.refreshBalances(args.chainId)
                                segmentAnalytics.track(request)
                            }
                        } else {
                            openWalletsBottomSheet(paramsWithMaker, request)
                        }
                    }
                    is Resource.Error -> {
                        f(ErrorMessages.messageFor(errorMessage))
                    }
                }
                // Runs after both Success and Error, resetting the approve button that the click
                // handler put into the loading state.
                enableDisableButtonState(ButtonState.ready(), approveButton)
            }
        })

        slippageView.setSubTitle("$selectedSlippageValue%")
        // Every amount edit is sent with the wallet address and the slippage current at that
        // moment.
        fromValue.onTextChanged {
            exchangeViewModel.updateFromValue(it, args.walletAddress, selectedSlippageValue)
        }

        fromTokenView.setOnClickListener { goToTokenPickerScreen(FROM_TOKEN_VIEW) }
        toTokenView.setOnClickListener { goToTokenPickerScreen(TO_TOKEN_VIEW) }
        // The icon dims itself at once; the loadingState observer can re-enable it.
        swapIcon.setOnClickListener {
            swapIcon.setDisabledAlpha()
            exchangeViewModel.swapTokens(args.walletAddress, selectedSlippageValue, args.chainId)
        }

        // The sheet opens preset to the current slippage. A non-null choice updates the field and
        // the subtitle, and a null one is ignored. The new value is only sent with the next view
        // model call.
        slippageView.setOnClickListener {
            val fragment = SlippageBottomSheet().withSlippage(selectedSlippageValue).apply {
                setOnSlippageSelected { slippage ->
                    slippage?.run {
                        selectedSlippageValue = this
                        refreshSlippageValue()
                    }
                }
            }
            fragment.show(supportFragmentManager, "exchange")
        }

        maxFromValue.setOnClick { exchangeViewModel.setMaxAmount() }
        // Sends the raw typed amount and the displayed quote text as they appear on screen.
        swapNowButton.setOnClickListener {
            exchangeViewModel.confirmSwap(fromAmountValue, toValue.text.toString(), selectedSlippageValue)
        }
        // Starts approval and puts the button into loading until makerState resets it.
        approveButton.setOnClickListener {
            exchangeViewModel.approve(args.chainId)
            enableDisableButtonState(ButtonState.loading(), approveButton)
        }
    }

    override fun layoutId() = R.layout.activity_exchange

    /**
     * The empty-view retry repeats the same token fetch as the start-up and the refresh menu.
     */
    override fun onReloadData() {
        loadTokens()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles results from the token picker with RESULT_OK; the view id extra defaults to
        // 0 when absent.
        if (requestCode == TOKEN_SELECTOR_REQUEST_CODE && resultCode == RESULT_OK) {
            val viewId = data?.getIntExtra(VIEW_ID, 0)
            val token = data?.getParcelableExtra<ExchangeToken>(SELECTED_TOKEN)
            updateViews(viewId as Int, token)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        // Visibility comes from isRefreshMenuItemVisible, which the refreshMenuState observer
        // sets.
        menu?.findItem(R.id.actionRefresh)?.isVisible = isRefreshMenuItemVisible
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh reloads the tokens but still returns whatever the superclass returns.
        if (item.itemId == R.id.actionRefresh) {
            loadTokens()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clicks do nothing until a token load has succeeded. The view id goes out with both lists and
     * comes back in the result, so onActivityResult knows which side was picked.
     */
    private fun goToTokenPickerScreen(viewId: Int) {
        if (showExchangePicker) {
            val intent = Intent(this, TokenListPickerActivity::class.java).apply {
                putExtra(VIEW_ID, viewId)
                putParcelableArrayListExtra("args_local_exchange_token_list", localExchangeTokens)
                putParcelableArrayListExtra("args_remote_exchange_token_list", remoteExchangeTokens)
            }
            startActivityForResult(intent, TOKEN_SELECTOR_REQUEST_CODE)
        }
    }

    private fun updateViews(viewId: Int, exchangeToken: ExchangeToken?) {
        // The view model decides from the view id (FROM_TOKEN_VIEW or TO_TOKEN_VIEW) which side
        // the token replaces.
        exchangeViewModel.updateToken(viewId, exchangeToken, args.walletAddress, selectedSlippageValue, args.chainId)
    }

    /**
     * Dismissing the dialog refreshes balances on the current chain, in addition to whatever the
     * approve action does.
     */
    private fun showTransactionSigningDialog(transactionParams: TransactionParams, action: (TransactionResponse?) -> Unit) {
        val dialog = TransactionSigningDialog.newInstance(transactionParams).apply {
            setApproveListener(action)
            setOnDismiss {
                exchangeViewModel.refreshBalances(args.chainId)
            }
        }
        dialog.show(supportFragmentManager, "eth_dialog")
    }

    private fun openWalletsBottomSheet(transactionParams: TransactionParams, request: SegmentPropertyEvent) {
        // The request's action is mapped the same way as for swaps, and its protocol is passed
        // along; dismissing refreshes balances.
        val fragment = WalletPickerBottomSheet().withArgs(transactionParams, LendingActionMapper.map(request.action), request.protocol).apply {
            setOnDismiss {
                exchangeViewModel.refreshBalances(args.chainId)
            }
        }
        fragment.show(supportFragmentManager, fragment.tag)
    }

    private fun refreshSlippageValue() {
        slippageView.setSubTitle("$selectedSlippageValue%")
    }

    /**
     * The symbol sets the icon and is the second text argument, and the name is the first.
     */
    private fun bindFromView(exchangeToken: ExchangeToken?) {
        val token = exchangeToken?.symbol

        fromTokenView.apply {
            setIcon(token)
            setText(exchangeToken?.name, token)
        }
    }

    private fun bindToView(exchangeToken: ExchangeToken?) {
        val token = exchangeToken?.symbol

        toTokenView.apply {
            setIcon(token)
            setText(exchangeToken?.name, token)
        }
    }

    private fun bindFromValueData(fromValueDisplayText: String) {
        fromValue.apply {
            setText(fromValueDisplayText)
            // Puts the cursor after the last character, so for "1.5" the selection index is 3.
            setSelection(fromValueDisplayText.length)
        }
    }

    private fun bindToValueData(toValueDisplayText: String) {
        toValue.setValue(toValueDisplayText)
    }

    private fun bindPerFromValueData(perFromValueDisplayText: String) {
        perFromValueText.setValue(perFromValueDisplayText)
    }

    private fun bindPerToValueData(perToValueDisplayText: String) {
        perToValueText.setValue(perToValueDisplayText)
    }

    private fun bindFromBalanceData(balanceDisplayText: String) {
        fromBalanceText.setBalance(balanceDisplayText)
    }

    private fun bindToBalanceData(balanceDisplayText: String) {
        toBalanceText.setBalance(balanceDisplayText)
    }

    /**
     * ButtonState values that are neither Enabled nor Disabled leave the button unchanged.
     */
    private fun enableDisableButtonState(buttonState: ButtonState, button: Button) {
        when (buttonState) {
            is ButtonState.Enabled -> {
                button.enableView()
            }
            is ButtonState.Disabled -> {
                button.setDisabledAlpha()
            }
        }
    }

    private fun updateApproveButtonSate(isVisibleState: Boolean, isWatchModeOnly: Boolean) {
        // The approve button shows when the approve state is Visible and the wallet can sign.
        // The watch-mode label shows only when the approve state is Visible, the wallet cannot
        // sign, and the wallet address equals ZERO_ADDRESS.
        val visible = isVisibleState && isWatchModeOnly && args.walletAddress == ZERO_ADDRESS

        // For example, with isVisibleState and isWatchModeOnly both true and an address other than
        // ZERO_ADDRESS, the button and the label are both hidden.
        approveButton.setButtonVisible(isVisibleState && !isWatchModeOnly)
        tvWatchModeOnly.setVisibleOrGone(visible)
    }

    private fun updateViewVisibleState(state: VisibleState<Boolean>, view: View) {
        // Maps the three visibility states onto the view helpers for show, invisible and gone.
        when (state) {
            is VisibleState.Visible -> view.showView()
            is VisibleState.Invisible -> view.setInvisible()
            is VisibleState.Gone -> view.hideView()
        }
    }

    private fun loadTokens() {
        // Uses the slippage current at call time, so a reload after a slippage change sends the
        // new value.
        exchangeViewModel.fetchExchangeTokens(args.walletAddress, args.chainId, selectedSlippageValue)
    }

    private val fromAmountValue: String
        get() = fromValue.text.toString()

    companion object {
        // Links startActivityForResult in goToTokenPickerScreen to the check in onActivityResult.
        private val TOKEN_SELECTOR_REQUEST_CODE = 1111
        private const val ZERO_ADDRESS = "0x"

        // These ids are sent to the picker under VIEW_ID and returned with the selected token.
        private val FROM_TOKEN_VIEW = 11
        private val TO_TOKEN_VIEW = 22
        private const val VIEW_ID = "args_view_id"
        private const val SELECTED_TOKEN = "args_exchange_selected_token"
    }
}
