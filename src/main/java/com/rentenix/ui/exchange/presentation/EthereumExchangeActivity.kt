/*
 * Runs a token swap screen. It asks ExchangeViewModel to load data for the exchange type taken
 * from the launching intent, then observes the view model's LiveData streams (spreads, token
 * lists, chosen tokens, amounts, USD values and the swap quote) and binds each one into the views.
 * Input flows back the other way: typing the from-amount, tapping the token rows, the swap icon or
 * the swap button each call into the view model, and a successful quote is tracked and then handed
 * to SwapExecutor. Slippage and gas fee are held here as strings, edited through two bottom sheets
 * and passed to swapNow. Token choice round-trips through TokenListPickerActivity under request
 * code 1111, and the result comes back tagged with row id 11 or 22.
 */
package com.rentenix.ui.exchange.presentation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.base.items.SpreadListItem
import com.rentenix.core.Resource
import com.rentenix.core.UsdValue
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.SwapRequest
import com.rentenix.core.analytics.TokenPair
import com.rentenix.core.navigation.ExchangeScreen
import com.rentenix.core.navigation.SwapExecutor
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.protocols.lending.toActionBundle
import com.rentenix.util.clearDrawables
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.hideView
import app.wallet.util.hide
import com.rentenix.util.onTextChanged
import com.rentenix.util.parseToDecimalValue
import com.rentenix.util.setDrawable
import app.wallet.util.showView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.features.generic.presentation.customview.BadgeLabelView
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import android.widget.Button
import android.widget.ProgressBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.showToast
/**
 * Implements ErrorView.ReloadListener so a reload from the error view reaches onReloadData, and
 * EmptyView.EmptyListener for the empty view; initView registers both.
 */
class EthereumExchangeActivity : BaseActivity(),
        ErrorView.ReloadListener,
        EmptyView.EmptyListener {

    /**
     * Gates goToTokenPickerScreen. It is set true only when exchangeTokens delivers a Success and
     * false on a Failure, so taps on the token rows do nothing until the lists have loaded.
     */
    private var showExchangePicker = false

    // 1 = fast, 2 = instant, 3 = custom
    private var selectedLabelType = 1

    /**
     * Gas price in GWEI as text. It starts at the preset for label type 1, is shown in the gas fee
     * subtitle and is sent unchanged to swapNow.
     */
    private var selectedGasFeeText = "8"
    /**
     * Slippage percent as text. It starts at the first preset, is shown with a % suffix and is
     * passed to swapNow.
     */
    private var selectedSlippageValue = "0.1"

    /**
     * Filled from the exchangeTokens Success pair (first is local, second is remote) and forwarded
     * to the picker as extras; both stay empty until that result arrives.
     */
    private var localExchangeTokens = arrayListOf<ExchangeToken>()
    private var remoteExchangeTokens = arrayListOf<ExchangeToken>()

    /**
     * Resolved on first use from the launching intent through ExchangeScreen. It is reused for
     * loadData, swapTokens, updateToken and as the SwapExecutor protocol slug.
     */
    private val exchangeType: String by lazy {
        ExchangeScreen.fromIntent(intent).exchangeType
    }

    private val exchangeViewModel by viewModel<ExchangeViewModel>()

    private val segmentAnalytics: SegmentAnalytics by inject()
    /**
     * Each of these getters calls findViewById on every access, so a view is looked up again in
     * the activity layout each time it is used.
     */
    private val viewError get() = findViewById<ErrorView>(R.id.viewError)
    private val viewEmpty get() = findViewById<EmptyView>(R.id.viewEmpty)
    private val fromValue get() = findViewById<EditText>(R.id.fromValue)
    private val toValue get() = findViewById<TextView>(R.id.toValue)
    private val fromValueHint get() = findViewById<BadgeLabelView>(R.id.fromValueHint)
    private val toValueHint get() = findViewById<BadgeLabelView>(R.id.toValueHint)
    private val gasFeeLabel get() = findViewById<BadgeLabelView>(R.id.gasFeeLabel)
    private val slippageView get() = findViewById<GenericListItemView>(R.id.slippageView)
    private val gasFeeView get() = findViewById<GenericListItemView>(R.id.gasFeeView)
    private val fromTokenView get() = findViewById<GenericListItemView>(R.id.fromTokenView)
    private val toTokenView get() = findViewById<GenericListItemView>(R.id.toTokenView)
    private val swapIcon get() = findViewById<ImageView>(R.id.swapIcon)
    private val swapNowButton get() = findViewById<Button>(R.id.swapNowButton)
    private val spreadsView get() = findViewById<RecyclerView>(R.id.spreadsView)
    private val spreadsProgressBar get() = findViewById<ProgressBar>(R.id.spreadsProgressBar)
    private val exchange get() = findViewById<View>(R.id.exchange)

    /**
     * One adapter instance, so that a Success can clear it and refill it in place.
     */
    private val spreadsAdapter by lazy {
        ItemsViewAdapter()
    }

    override fun layoutId(): Int = com.rentenix.R.layout.activity_exchange

    /**
     * LiveData replays its latest value to a newly attached observer, so results that loadData
     * publishes before the observers below attach are still delivered.
     */
    override fun initView() {
        setScreenTitle(R.string.screen_title_paraswap)

        viewError.setReloadListener(this)
        viewEmpty.setEmptyListener(this)

        exchangeViewModel.loadData(exchangeType = exchangeType)

        setAdapter()

        // Drives the spreads area through three states. Loading shows the progress bar and hides
        // the button, Success refills the list, and Failure hides the exchange form.
        exchangeViewModel.spreads.observe(this, Observer {
            it?.let { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        viewError.hideView()
                        viewEmpty.hideView()

                        showSpreadsProgress()
                    }
                    is Resource.Success -> {
                        viewError.hideView()
                        viewEmpty.hideView()

                        showSpreads()
                        // Clearing first makes a reload replace the previous spreads instead of
                        // appending to them.
                        spreadsAdapter.removeAllItems()
                        resource.data.forEach {
                            spreadsAdapter.addItem(
                                    SpreadListItem(it)
                            )
                        }

                    }
                    is Resource.Failure -> {
                        showSpreadsError()

                        // Only code 1200 shows the full-screen error view. Any other code only
                        // gets the hidden form from showSpreadsError.
                        resource.error.toInt().let { errorCode ->
                            when (errorCode) {
                                // no internet
                                1200 -> {
                                    viewError.showView()
                                    viewError.setErrorMessage(resolveErrorCode(errorCode))
                                }
                            }
                        }
                    }
                }
            }
        })

        exchangeViewModel.exchangeTokens.observe(this, Observer {
            it?.let { resource ->
                if (resource is Resource.Success) {
                    showExchangePicker = true
                    // The casts to ArrayList are there because putParcelableArrayListExtra in
                    // goToTokenPickerScreen takes an ArrayList.
                    localExchangeTokens = resource.data.first as ArrayList<ExchangeToken>
                    remoteExchangeTokens = resource.data.second as ArrayList<ExchangeToken>
                } else if (resource is Resource.Failure) {
                    showExchangePicker = false
                }
            }
        })

        exchangeViewModel.fromToken.observe(this, Observer {
            it?.let { view ->
                bindFromView(view)
            }
        })

        exchangeViewModel.toToken.observe(this, Observer {
            it?.let { view ->
                bindToView(view)
            }
        })

        exchangeViewModel.fromAmount.observe(this, Observer {
            it?.let { value ->
                fromValue.setText(value)
                // Moves the cursor to the end after setText, so further typing appends to the
                // value.
                fromValue.setSelection(value.length)
            }
        })

        exchangeViewModel.toAmount.observe(this, Observer {
            it?.let { resource ->
                if (resource is Resource.Success) {
                    // Only an empty string or exactly "0" clears the field. Other text, such as
                    // "0.0", goes through parseToDecimalValue.
                    val buyAmount = if (resource.data.isEmpty() || resource.data == "0") {
                        ""
                    } else {
                        resource.data.parseToDecimalValue().toString()
                    }
                    toValue.text = buyAmount
                }
            }
        })

        exchangeViewModel.swapQuote.observe(this, Observer {
            it?.let {
                if (it is Resource.Success) {
                    // On a Success the quote is first tracked as a token pair. Its symbols and
                    // amounts then become a SwapRequest, and any missing field turns into an empty
                    // string through orEmpty.
                    val response = it.data

                    val tokenPair = TokenPair(response.fromToken?.symbol.orEmpty(), response.toToken?.symbol.orEmpty())

                    segmentAnalytics.track(tokenPair)

                    val request  =
                            SwapRequest(response.fromToken?.symbol.orEmpty(),
                                    response.toToken?.symbol.orEmpty(),
                                    response.fromAmount.orEmpty(),
                                    response.toAmount.orEmpty())

                    // The whole quote goes in as spreadQuote, the request's properties are
                    // converted into an action bundle, and this activity is the starting context.
                    SwapExecutor(spreadQuote = it.data,
                            swapRequest = request.properties.toActionBundle(),
                            protocolSlug = exchangeType).start(this)
                } else if (it is Resource.Failure) {
                    // Failure codes are mapped to a message resource by resolveErrorCode.
                    showToast(resolveErrorCode(it.error.toInt()))
                }
            }
        })

        exchangeViewModel.fromUsdValue.observe(this, Observer {
            it?.let { usdValue ->
                when (usdValue) {
                    is UsdValue.UsdValueEmpty -> {
                        fromValueHint.hide()
                    }
                    is UsdValue.UsdValueLoaded -> {
                        fromValueHint.showView()
                        // The value is converted to Double before formatting, so trailing zeros
                        // are dropped: 12.50 is shown as 12.5.
                        fromValueHint.setLabel(getString(R.string.usd_prepend, usdValue.value.toDouble().toString()))
                    }
                }
            }
        })

        exchangeViewModel.toUsdValue.observe(this, Observer {
            it?.let { usdValue ->
                when (usdValue) {
                    is UsdValue.UsdValueEmpty -> {
                        toValueHint.hide()
                    }
                    is UsdValue.UsdValueLoaded -> {
                        toValueHint.showView()
                        toValueHint.setLabel(getString(R.string.usd_prepend, usdValue.value.toDouble().toString()))
                    }
                }
            }
        })

        // Initial subtitles and badge reflect the default fields before any bottom sheet is
        // opened.
        slippageView.setSubtitle("$selectedSlippageValue%")
        gasFeeView.setSubtitle("$selectedGasFeeText GWEI")

        updateGasFeeLabel()

        fromValue.onTextChanged {
            exchangeViewModel.onFromAmountChanged(it)
        }

        // 11 = from token view, 22 = to token view
        fromTokenView.setOnClickListener {
            // The id travels to the picker and returns in its result, so onActivityResult knows
            // which row to update.
            goToTokenPickerScreen(11)
        }

        toTokenView.setOnClickListener {
            goToTokenPickerScreen(22)
        }

        swapIcon.setOnClickListener {
            // Swapping is delegated to the view model, which publishes new fromToken and toToken
            // values for the observers above to bind.
            exchangeViewModel.swapTokens(exchangeType)
        }

        slippageView.setOnClickListener {
            showSlippageBottomSheet()
        }

        gasFeeView.setOnClickListener {
            showGasFeeBottomSheet()
        }

        swapNowButton.setOnClickListener {
            // Reads the displayed field texts, so the amounts sent are exactly what the user sees.
            exchangeViewModel.swapNow(fromAmount = getFromAmountValue(),
                    toAmount = toValue.text.toString(),
                    slippageTolerancePercentage = selectedSlippageValue,
                    gasFeeInGwei = selectedGasFeeText)
        }
    }

    private fun getFromAmountValue(): String {
        return fromValue.text.toString()
    }

    /**
     * Does nothing while showExchangePicker is false. The result arrives in onActivityResult under
     * request code 1111, which must match the check made there.
     */
    private fun goToTokenPickerScreen(viewId: Int) {
        if (showExchangePicker) {
            Intent(this, TokenListPickerActivity::class.java).apply {
                putExtra("args_view_id", viewId)
                putParcelableArrayListExtra("args_local_exchange_token_list", localExchangeTokens)
                putParcelableArrayListExtra("args_remote_exchange_token_list", remoteExchangeTokens)
            }.also { starter ->
                startActivityForResult(starter, 1111)
            }
        }
    }

    private fun bindFromView(exchangeToken: ExchangeToken?) {
        fromTokenView.setLabel(exchangeToken?.symbol)
        fromTokenView.setIconUrl(exchangeToken?.iconUrl)
    }

    private fun bindToView(exchangeToken: ExchangeToken?) {
        toTokenView.setLabel(exchangeToken?.symbol)
        toTokenView.setIconUrl(exchangeToken?.iconUrl)
    }

    private fun setAdapter() {
        // Horizontal, non-reversed list, so the spreads scroll sideways.
        val spreadLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        with(spreadsView) {
            layoutManager = spreadLayoutManager
            adapter = spreadsAdapter
        }
    }

    private fun showSpreads() {
        swapNowButton.showView()
        swapNowButton.enableView()
        exchange.showView()
        spreadsView.showView()
        spreadsProgressBar.hideView()
    }

    /**
     * In the error state the button stays visible but dimmed; showSpreads enables it again on the
     * next Success.
     */
    private fun showSpreadsError() {
        swapNowButton.setDisabledAlpha()
        swapNowButton.showView()
        exchange.hideView()
        spreadsView.hideView()
        spreadsProgressBar.hideView()
    }

    /**
     * Leaves the exchange form's visibility unchanged, so a form hidden by an earlier error stays
     * hidden until a Success.
     */
    private fun showSpreadsProgress() {
        swapNowButton.hideView()
        spreadsProgressBar.showView()
        spreadsView.hideView()
    }

    /**
     * Maps codes to string resource ids. 1111 and any unmatched code both give error_code_generic;
     * for example, 1600 gives the spreads-unavailable message.
     */
    fun resolveErrorCode(errorCode: Int) =
            when (errorCode) {
                1111 -> R.string.error_code_generic
                1200 -> R.string.error_code_no_internet
                1600 -> R.string.err_desc_swap_spreads_unavailable
                1700 -> R.string.error_swap_amount_zero
                1701 -> R.string.error_swap_token_not_specified
                1702 -> R.string.error_swap_amount_not_specified
                else -> R.string.error_code_generic
            }

    /**
     * Taps and typing in this sheet update the fields at once. Save only dismisses the sheet and
     * refreshes the badge and subtitle from those fields.
     */
    private fun showGasFeeBottomSheet() {
        val (view, dialog) = loadBottomsheetDialog(R.layout.dialog_exchange_gas_fee)

        view.findViewById<TextView>(R.id.gasFeeValueOne).setOnClickListener {
            // The text and its container map to the same preset, so the whole row responds to
            // taps.
            onGasFeeClicked("8", 1, view.gasFeeValueOnceCheck, view.gasFeeValueTwoCheck)
        }

        view.findViewById<TextView>(R.id.gasFeeValueTwo).setOnClickListener {
            onGasFeeClicked("22", 2, view.gasFeeValueOnceCheck, view.gasFeeValueTwoCheck)
        }

        view.findViewById<RelativeLayout>(R.id.gasFeeValueOneContainer).setOnClickListener {
            onGasFeeClicked("8", 1, view.gasFeeValueOnceCheck, view.gasFeeValueTwoCheck)
        }

        view.findViewById<RelativeLayout>(R.id.gasFeeValueTwoContainer).setOnClickListener {
            onGasFeeClicked("22", 2, view.gasFeeValueOnceCheck, view.gasFeeValueTwoCheck)
        }

        view.findViewById<ImageView>(R.id.closeGasFeeDialog).setOnClickListener {
            dialog?.dismiss()
        }

        view.findViewById<TextView>(R.id.saveGasFee).setOnClickListener {
            dialog?.dismiss()
            updateGasFeeLabel()
            gasFeeView.setSubtitle("$selectedGasFeeText GWEI")
        }

        // Any non-empty custom value sets the type to 3, which makes updateGasFeeLabel hide the
        // badge. Emptying the field keeps the last value.
        view.findViewById<EditText>(R.id.gasFeeCustomPercentValue)
                .onTextChanged {
                    if (it.isNotEmpty()) {
                        selectedGasFeeText = it
                        selectedLabelType = 3
                    }
                }

        dialog?.show()
    }

    /**
     * Preset taps set the value and move the check mark. Save dismisses the sheet and writes the
     * value into the slippage subtitle.
     */
    private fun showSlippageBottomSheet() {
        val (view, dialog) = loadBottomsheetDialog(R.layout.dialog_exchange_slippage)

        view.findViewById<TextView>(R.id.slippageValueOne).setOnClickListener {
            onSlippageValueSelected(view.maxPriceView, view.slippageValueOne)
        }

        view.findViewById<TextView>(R.id.slippageValueTwo).setOnClickListener {
            onSlippageValueSelected(view.maxPriceView, view.slippageValueTwo)
        }

        view.findViewById<TextView>(R.id.slippageValueThree).setOnClickListener {
            onSlippageValueSelected(view.maxPriceView, view.slippageValueThree)
        }

        view.findViewById<TextView>(R.id.slippageValueFour).setOnClickListener {
            onSlippageValueSelected(view.maxPriceView, view.slippageValueFour)
        }

        view.findViewById<TextView>(R.id.saveMaxPrice).setOnClickListener {
            dialog?.dismiss()
            slippageView.setSubtitle("$selectedSlippageValue%")
        }

        view.findViewById<ImageView>(R.id.closeMaxPriceDialog).setOnClickListener {
            dialog?.dismiss()
        }

        // A non-empty custom percent clears the preset check marks and replaces the value.
        // Emptying the field keeps the last value.
        view.findViewById<EditText>(R.id.maxPriceCustomPercentValue)
                .onTextChanged {
                    if (it.isNotEmpty()) {
                        view.maxPriceView.clearDrawables()
                        selectedSlippageValue = it
                    }
                }

        dialog?.show()
    }

    /**
     * Returns the inflated content together with its dialog, so callers can wire listeners on the
     * content before calling show.
     */
    private fun loadBottomsheetDialog(@LayoutRes layoutId: Int): Pair<View, BottomSheetDialog?> {
        val view = layoutInflater.inflate(layoutId, null) // inflating the view

        val bottomSheetDialog = BottomSheetDialog(this).apply { // create a dialog
            setContentView(view)
        }
        // Looks up the Material sheet container by design_bottom_sheet and, when it is found,
        // forces the sheet fully expanded with zero peek height; when it is absent this step is
        // skipped.
        val parentView = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        parentView?.let {
            val behaviour = BottomSheetBehavior.from(it)
            behaviour.state = STATE_EXPANDED
            behaviour.peekHeight = 0
        }

        return Pair(view, bottomSheetDialog)
    }

    /**
     * Moves the check mark to the chosen preset. A type other than 1 or 2 still sets the fields
     * but leaves both marks as they are.
     */
    private fun onGasFeeClicked(value: String, type: Int, gasFeeOne: ImageView, gasFeeTwo: ImageView) {
        selectedGasFeeText = value
        selectedLabelType = type

        if (type == 1) {
            gasFeeOne.showView()
            gasFeeTwo.hideView()
        } else if (type == 2) {
            gasFeeOne.hideView()
            gasFeeTwo.showView()
        }
    }

    /**
     * Type 1 gets a green badge and type 2 an accent badge; anything else hides it. showView runs
     * first, so a preset shows again after an earlier hide.
     */
    private fun updateGasFeeLabel() {
        gasFeeLabel.showView()

        when (selectedLabelType) {
            1 -> {
                gasFeeLabel.setLabel(getString(R.string.fast))
                gasFeeLabel.setBadgeBackground(R.drawable.bg_green_badge_label)
            }
            2 -> {
                gasFeeLabel.setLabel(getString(R.string.instant))
                gasFeeLabel.setBadgeBackground(R.drawable.bg_accent_badge_label)
            }
            else -> {
                gasFeeLabel.hide()
            }
        }
    }

    private fun onSlippageValueSelected(maxPriceView: Group, textView: TextView) {
        setSelectedValue(maxPriceView, textView)
        // Maps the tapped view id to its preset percent; for example, slippageValueThree gives
        // "1". An unmatched id also gives "1".
        selectedSlippageValue = when (textView.id) {
            R.id.slippageValueOne -> "0.1"
            R.id.slippageValueTwo -> "0.5"
            R.id.slippageValueThree -> "1"
            R.id.slippageValueFour -> "3"
            else -> "1"
        }
    }

    /**
     * Clears the drawables through the group, then sets the check on the tapped view.
     */
    private fun setSelectedValue(maxPriceView: Group, textView: TextView) {
        maxPriceView.clearDrawables()
        textView.setDrawable(R.drawable.ic_check)
    }

    /**
     * The view model decides from viewId whether the token goes to the from row or the to row.
     */
    private fun updateViews(viewId: Int, exchangeToken: ExchangeToken?) {
        exchangeViewModel.updateToken(viewId, exchangeToken, exchangeType)
    }

    /**
     * Called from the error view; it repeats the initial load for the same exchange type.
     */
    override fun onReloadData() {
        exchangeViewModel.loadData(exchangeType = exchangeType)
    }

    /**
     * Handles only picker results, meaning request 1111 with RESULT_OK. The selected token may be
     * null and is passed on as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Read under the same key that goToTokenPickerScreen sent; it defaults to 0 when the
            // extra is absent.
            val viewId = data?.getIntExtra("args_view_id", 0)
            val exchangeToken = data?.getParcelableExtra<ExchangeToken>("args_exchange_selected_token")
            updateViews(viewId as Int, exchangeToken)
        }
    }
}

/**
 * These getters search inside an inflated bottom-sheet view, not the activity layout, so they work
 * only on the view that loadBottomsheetDialog returns.
 */
private val View.gasFeeValueOnceCheck get() = findViewById<ImageView>(R.id.gasFeeValueOnceCheck)
private val View.gasFeeValueTwoCheck get() = findViewById<ImageView>(R.id.gasFeeValueTwoCheck)
private val View.maxPriceView get() = findViewById<Group>(R.id.maxPriceView)
private val View.slippageValueOne get() = findViewById<TextView>(R.id.slippageValueOne)
private val View.slippageValueTwo get() = findViewById<TextView>(R.id.slippageValueTwo)
private val View.slippageValueThree get() = findViewById<TextView>(R.id.slippageValueThree)
private val View.slippageValueFour get() = findViewById<TextView>(R.id.slippageValueFour)
