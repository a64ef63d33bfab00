/*
 * Runs a screen for bridging a token from a source wallet's chain to a destination chain through a
 * selected bridge provider. setupScreen builds the layout binding, asks BridgeTransferViewModel to
 * load, stores the wallet and provider from the launch destination, wires the views and then
 * subscribes to LiveData. After that, most UI changes come back from the view model through
 * LiveData observers into small setter methods. The fields fromWallet, bridgeProvider,
 * chainSelectionIndex, minimumReceived and estimatedTime hold state that later callbacks read, so
 * a provider emitted by RouteFeeViewModel reruns setupViews with the new id. Token picks return
 * through an activity-result launcher, coin picks arrive through WalletWatchViewModel, and a
 * review payload ends in navigation to the review screen.
 */
package com.rentenix.features.bridge.presentation

import address.toShortAddress
import android.content.Intent
import android.view.View
import android.widget.TextView
import ui.base.BaseActivity
import app.bridge.BridgeTransferViewModel
import app.chain2.Chain
import com.rentenix.R
import app.ui.binding.BridgeTransferBinding
import app.exchange.ExchangeToken
import logo.bridgeProviderLogoUrl
import app.common.listitem.ItemLogoConfig
import model.LogoSource
import model.ReviewRow
import app.common.listitem.TextSource
import app.navigation2.BridgeTransferDestination
import app.navigation2.ReviewTransactionDestination
import app.navigation2.TokenListPickerIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import provider.BridgeProvider
import app.network.OperationResult
import review.ReviewDetails
import route.RouteFeeViewModel
import route.RouteSelectionSheet
import selection.CoinSelectionSheet
import selection.WalletWatchViewModel
import transaction.BridgeReviewData
import transaction.FromTokenReview
import transaction.ToTokenReview
import transaction.TransactionReview
import utils.detailText
import app.wallet.util.enableView
import utils.errorText
import app.wallet.util.getStringRes
import utils.hasMultiple
import app.wallet.util.hide
import utils.hintText
import utils.iconDrawable
import utils.isKnownError
import app.wallet.util.isNotEmpty
import utils.loadImageRes
import utils.loadLogo
import utils.plainText
import utils.registerForIntentResult
import utils.setDefaultState
import utils.setEndDrawable
import app.wallet.util.setOnClick
import utils.setOnSafeClickListener
import utils.setTextValue
import app.wallet.util.show
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showToast
import utils.symbolText
import utils.titleText
import app.wallet.util.toDisplayString
import utils.toErrorMessage
import app.wallet.SimpleWallet

/**
 * setupScreen and getLayoutId override BaseActivity hooks; all three view models are obtained
 * through Koin's viewModel delegate, which creates each one on first access.
 */
class BridgeTransferActivity : BaseActivity() {

    companion object

    private lateinit var binding: BridgeTransferBinding
    /**
     * Set from the first value of a showCoinSelection pair and read when watchViewModel reports a
     * coin id, so a later pick goes to the side that asked for it.
     */
    private var chainSelectionIndex: Int? = null
    /**
     * Seeded from the launch destination and replaced whenever fromWalletSelectedLiveData emits;
     * setupViews and the provider row read it later to find the source chain.
     */
    private var fromWallet: SimpleWallet? = null
    private val bridgeViewModel by viewModel<BridgeTransferViewModel>()
    private val watchViewModel by viewModel<WalletWatchViewModel>()
    private val feeViewModel by viewModel<RouteFeeViewModel>()
    /**
     * Both strings are filled only by routeInfo; until then minimumReceived stays empty, so
     * showMinimumReceived hides its view and the review rows are built from the empty values.
     */
    private var minimumReceived: String = ""
    private var estimatedTime: String = ""
    /**
     * Lazy because the activity's intent can only be read once the activity is running, not while
     * its fields are being constructed.
     */
    private val destination by lazy {
        BridgeTransferDestination.fromIntent(intent)
    }
    private val entryPoint: String by lazy { destination.entryPoint }
    /**
     * Provider id passed to most view model calls, used to pick the logo URL, and compared with
     * BridgeProvider ids in getTransactionType.
     */
    private var bridgeProvider = ""
    /**
     * Registered as a field initializer, so the launcher exists before any click can launch the
     * picker; every result is passed to handleTokenSelectResult.
     */
    private val selectTokenLauncher =
        registerForIntentResult { handleTokenSelectResult(it) }

    /**
     * The order matters: the binding must exist before any view is touched, and fromWallet and
     * bridgeProvider must be stored before setupViews, because setupToolbar and initViewModel read
     * them. Observers are attached last, so emitted values find views that are already configured.
     */
    override fun setupScreen() {
        inflateBinding()
        attachViewModel()
        setFromWallet(destination.fromWallet)
        setBridgeProvider(destination.bridgeProvider)
        setupViews(fromWallet)
        observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.activity_bridge_transfer

    /**
     * Back presses, including the toolbar back icon, go to the view model instead of finishing the
     * activity; the activity finishes only through finishWithWallet.
     */
    override fun onBackPressed() {
        bridgeViewModel.onBack()
    }

    private fun inflateBinding() {
        binding = BridgeTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun attachViewModel() {
        bridgeViewModel.loadData()
    }

    private fun observeViewModel() {
        val viewModel = bridgeViewModel
        viewModel.closeWithWallet.observe(this) { wallet ->
            if (wallet != null) finishWithWallet(wallet)
        }
        viewModel.fromChainIcon.observe(this) { resId ->
            if (resId != null) setupFromImage(resId)
        }
        viewModel.toChainIcon.observe(this) { resId ->
            if (resId != null) setToImage(resId)
        }
        // The pair's first value is the side index that is stored for routing the coin pick; the
        // second is handed to the sheet together with the default chain's id.
        viewModel.showCoinSelection.observe(this) { selection ->
            if (selection != null) {
                chainSelectionIndex = selection.first
                val sheet = CoinSelectionSheet.newInstance(selection.second, Chain.defaultChain().chainId)
                sheet.show(supportFragmentManager, sheet.tag)
            }
        }
        // If no coin selection was requested, chainSelectionIndex is still null, so the id is sent
        // to the destination side.
        watchViewModel.selectedCoinId.observe(this) { coinId ->
            if (coinId != null) {
                // index 0 is the source side, anything else the destination side
                if (chainSelectionIndex == 0) {
                    viewModel.selectFromCoin(coinId)
                } else {
                    viewModel.selectToCoin(coinId)
                }
            }
        }
        viewModel.toWalletSelectedLiveData.observe(this) { wallet ->
            if (wallet != null) onToWalletChanged(wallet)
        }
        // The stored wallet is replaced first so that the toolbar, the provider row and any later
        // setupViews call read the new wallet; then the view model and the header are updated.
        viewModel.fromWalletSelectedLiveData.observe(this) { wallet ->
            if (wallet != null) {
                setFromWallet(wallet)
                setupToolbar(wallet)
                onFromWalletChanged(wallet)
            }
        }
        // Only ErrorCode results are shown, as a toast; any other OperationResult is ignored here.
        viewModel.operationResult.observe(this) { result ->
            if (result is OperationResult.ErrorCode<*>) {
                showToast(result.errorCode.toErrorMessage())
            }
        }
        viewModel.fromTokenState.observe(this) { state ->
            if (state != null) {
                setFromToken(state.token)
                setFromBalance(state.balance)
            }
        }
        viewModel.fromFiatValue.observe(this) { value ->
            if (value != null) {
                binding.fromValueView.setSubValue(plainText(value, styleRes = 0))
            }
        }
        viewModel.toFiatValue.observe(this) { value ->
            if (value != null) {
                binding.toValueView.setSubValue(plainText(value, styleRes = 0))
            }
        }
        viewModel.toTokenState.observe(this) { state ->
            if (state != null) {
                setToToken(state.token)
                setToBalance(state.balance)
            }
        }
        // After each amount update, focus goes back to the provider row if it is visible, and the
        // same happens for the destination amount and the loading flag.
        viewModel.fromAmount.observe(this) { state ->
            if (state != null) {
                setFromAmount(state.amount)
                requestProviderFocus()
            }
        }
        viewModel.toAmount.observe(this) { state ->
            if (state != null) {
                setToAmount(state.amount)
                requestProviderFocus()
            }
        }
        viewModel.confirmButtonState.observe(this) { state ->
            if (state != null) {
                binding.actionConfirm.enableView(state.isEnabled)
            }
        }
        viewModel.fromInputError.observe(this) { state ->
            if (state != null) {
                binding.fromValueView.setErrorState(state.hasError)
            }
        }
        // While the destination quote loads, its amount and fiat subvalue are cleared so that a
        // stale quote does not stay next to the spinner.
        viewModel.isToLoading.observe(this) { isLoading ->
            if (isLoading != null) {
                binding.progressBarToLoading.setVisibleOrGone(isLoading)
                if (isLoading) {
                    with(binding.toValueView) {
                        setAmount(R.string.empty.getStringRes())
                        setSubValue(TextSource.DefaultText(""))
                    }
                }
                requestProviderFocus()
            }
        }
        // The pair's first value is the minimum-received text and the second is converted with
        // toDisplayString; both are kept for the review details as well as for display.
        viewModel.routeInfo.observe(this) { info ->
            if (info != null) {
                minimumReceived = info.first
                estimatedTime = info.second.toDisplayString()
                showMinimumReceived()
            }
        }
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading != null) {
                binding.progressBar.setVisibleOrGone(isLoading)
            }
        }
        viewModel.reviewTransaction.observe(this) { data ->
            if (data != null) {
                showReviewScreen(
                    data.fromTokenSymbol, data.fromTokenAddress, data.fromTokenAmount,
                    data.fromTokenImageUrl, data.fromTokenBadgeResId, data.fromTokenDecimals,
                    data.toTokenAddress, data.toTokenSymbol, data.toTokenAmount, data.toTokenImageUrl,
                    data.toTokenBadgeResId, data.toTokenDecimals, data.fromChainId, data.toChainId,
                    data.fromWalletAddress, data.toWalletAddress, data.spenderAddress,
                    data.bridgeTransferValue, data.routeName, data.routeLogoUrl, data.fromChainName,
                    data.toChainName, data.feeTokenSymbol, data.feeTokenContractAddress,
                    data.feeTokenDisplayText
                )
            }
        }
        viewModel.errorCode.observe(this) { errorCode ->
            if (errorCode != null) showErrorCode(errorCode)
        }
        viewModel.chainSelectorVisibility.observe(this) { isVisible ->
            if (isVisible != null) setupChainSelectors(isVisible)
        }
        viewModel.providerSelectorVisibility.observe(this) {
            if (it != null) showProviderSelector()
        }
        // A provider chosen elsewhere reruns setupViews, which reinitializes the view model with
        // the new id and re-registers listeners whose lambdas read bridgeProvider.
        feeViewModel.selectedProvider.observe(this) { provider ->
            if (provider != null) {
                setBridgeProvider(provider)
                setupViews(fromWallet)
            }
        }
    }

    private fun setFromWallet(wallet: SimpleWallet?) {
        fromWallet = wallet
    }

    private fun setBridgeProvider(provider: String) {
        bridgeProvider = provider
    }

    /**
     * The view model is initialized with the wallet, entry point and provider before
     * setupFromWallet sends selectFromWallet to it.
     */
    private fun setupViews(wallet: SimpleWallet?) {
        setupToolbar(wallet)
        setupConfirmButton()
        initViewModel(wallet)
        setupSwapIcon()
        setupFromWallet(wallet)
        setupFromToken()
        setupToToken()
        requestProviderFocus()
    }

    private fun setupToolbar(wallet: SimpleWallet?) {
        with(binding.toolbarContainer) {
            iconBack.setOnSafeClickListener { onBackPressed() }
            title.setTextValue(R.string.bridge_assets.getStringRes())
            if (wallet != null) {
                val chain = wallet.chain
                val name = wallet.name
                // A wallet with an empty name falls back to its shortened address.
                subTitle.setTextValue(if (name.isEmpty()) wallet.address.toShortAddress() else name)
                subTitleContainer.show()
                // The chevron's visibility follows hasMultiple on the source chain's provider
                // count.
                imageSelection.setVisibleOrGone(chain.bridgeProviders.size.hasMultiple())
                secondaryLogo.loadLogo(ItemLogoConfig.Url(bridgeProviderLogoUrl(bridgeProvider)))
                // Tapping the subtitle opens route selection for the wallet's chain with the
                // current provider preselected.
                subTitleContainer.setOnSafeClickListener {
                    val sheet = RouteSelectionSheet.newInstance(chain, bridgeProvider, false)
                    sheet.show(supportFragmentManager, sheet.tag)
                }
            }
        }
    }

    private fun setupConfirmButton() {
        with(binding.actionConfirm) {
            setOnSafeClickListener { bridgeViewModel.onConfirmClicked() }
            setDefaultState()
        }
    }

    private fun initViewModel(wallet: SimpleWallet?) {
        bridgeViewModel.initialize(wallet, entryPoint, bridgeProvider)
    }

    private fun setupSwapIcon() {
        with(binding.headerView.swapIcon) {
            show()
            setImageDrawable(context.iconDrawable(8))
        }
    }

    private fun setupFromWallet(wallet: SimpleWallet?) {
        setupFromTokenHeader(wallet)
        bridgeViewModel.selectFromWallet(wallet)
    }

    private fun setupFromToken() {
        with(binding.fromValueView) {
            setTitle(titleText(R.string.from_token))
            showTokenSelector(true)
            // The view id 11 marks the source side in handleTokenSelectResult; the destination
            // uses 22.
            setOnTokenClickListener { openTokenPicker(11, false) }
            // Each edit waits for 3000 ms of no further typing before the destination amount is
            // requested with the current provider, so a burst of keystrokes produces one quote
            // request.
            setDebouncedTextChangeListener(3000L) { amount ->
                dismissHint()
                bridgeViewModel.updateToAmount(amount, bridgeProvider)
            }
            setOnActionClickListener { bridgeViewModel.onMaxClicked() }
            setErrorState(false)
        }
    }

    private fun setupToToken() {
        with(binding.toValueView) {
            setTitle(titleText(R.string.to_token))
            // The destination input is disabled and locked because its amount comes only from the
            // view model's quote.
            disableInput()
            setLocked(true)
            showTokenSelector(true)
            setOnTokenClickListener { openTokenPicker(22, true) }
        }
    }

    /**
     * Focus is requested only when the provider container is visible.
     */
    private fun requestProviderFocus() {
        with(binding.providerView.selectionContainer) {
            if (visibility == View.VISIBLE) {
                requestFocus()
            }
        }
    }

    /**
     * Returns the wallet to the caller under the key EXTRA_FROM_WALLET with RESULT_OK; for
     * putExtra to accept it, SimpleWallet must be Parcelable or Serializable.
     */
    private fun finishWithWallet(wallet: SimpleWallet) {
        val intent = Intent()
        intent.putExtra("EXTRA_FROM_WALLET", wallet)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * A null intent leaves the state unchanged. A missing view id reads as 0, which matches
     * neither 11 nor 22, and the selected token may be null; both values are passed on to the view
     * model as they are.
     */
    private fun handleTokenSelectResult(intent: Intent?) {
        if (intent != null) {
            val selectedToken = intent.getParcelableExtra<ExchangeToken>("args_exchange_selected_token")
            val viewId = intent.getIntExtra("args_view_id", 0)
            bridgeViewModel.updateExchangeViews(viewId, selectedToken, bridgeProvider)
        }
    }

    private fun setupChainSelector(view: TextView, index: Int) {
        view.setEndDrawable(R.drawable.ic_chevron_down_black_16)
        view.setOnClick { bridgeViewModel.onChainSelectorClicked(index) }
    }

    /**
     * Builds a TransactionReview from the payload plus activity state: bridgeProvider sets the
     * type and bridge data, while minimumReceived and estimatedTime fill the detail rows.
     */
    private fun showReviewScreen(
        fromTokenSymbol: String?, fromTokenAddress: String?, fromTokenAmount: String?,
        fromTokenImageUrl: String?, fromTokenBadgeResId: Int?, fromTokenDecimals: String?,
        toTokenAddress: String?, toTokenSymbol: String?, toTokenAmount: String?,
        toTokenImageUrl: String?, toTokenBadgeResId: Int?, toTokenDecimals: String?,
        fromChainId: String?, toChainId: String?, fromWalletAddress: String?,
        toWalletAddress: String?, spenderAddress: String?, bridgeTransferValue: String?,
        routeName: String?, routeLogoUrl: String?, fromChainName: String?, toChainName: String?,
        feeTokenSymbol: String?, feeTokenContractAddress: String?, feeTokenDisplayText: String?
    ) {
        val transactionType = getTransactionType(bridgeProvider)
        val title = getString(R.string.swapping)
        val details = createReviewDetails(routeName, routeLogoUrl, feeTokenDisplayText, feeTokenSymbol)
        val fromToken = createFromToken(
            fromTokenSymbol, fromTokenAddress, fromTokenAmount, fromTokenImageUrl,
            fromTokenBadgeResId, fromTokenDecimals
        )
        val toToken = createToToken(
            toTokenAddress, toTokenSymbol, toTokenAmount, toTokenImageUrl,
            toTokenBadgeResId, toTokenDecimals
        )
        val bridgeData = createBridgeData(
            spenderAddress, fromChainId, toChainId, fromWalletAddress, toWalletAddress,
            bridgeTransferValue, fromChainName, toChainName, feeTokenContractAddress, feeTokenSymbol
        )
        val review = TransactionReview(
            title = title,
            details = details,
            fromToken = fromToken,
            toToken = toToken,
            transactionType = transactionType,
            bridgeData = bridgeData
        )
        // Navigation opens the review screen; this activity does not finish here.
        ReviewTransactionDestination(review).navigate(this)
    }

    /**
     * The view model is updated before the header, and both use the same wallet; onToWalletChanged
     * follows the same order for the destination.
     */
    private fun onFromWalletChanged(wallet: SimpleWallet) {
        updateFromWallet(wallet)
        setupFromTokenHeader(wallet)
    }

    private fun updateFromWallet(wallet: SimpleWallet) {
        bridgeViewModel.updateFromWallet(wallet, bridgeProvider)
    }

    private fun onToWalletChanged(wallet: SimpleWallet) {
        updateToWallet(wallet)
        setupToTokenHeader(wallet)
    }

    private fun updateToWallet(wallet: SimpleWallet) {
        bridgeViewModel.updateToWallet(wallet, bridgeProvider)
    }

    private fun showProviderSelector() {
        val providerView = binding.providerView
        // Showing the container before requesting focus matters, because requestProviderFocus does
        // nothing while the container is not visible.
        with(providerView.selectionContainer) {
            show()
            requestProviderFocus()
            // Tapping the provider row opens route selection for the source chain.
            setOnSafeClickListener {
                fromWallet?.chain?.let { chain ->
                    val sheet = RouteSelectionSheet.newInstance(chain, bridgeProvider, false)
                    sheet.show(supportFragmentManager, sheet.tag)
                }
            }
        }
        providerView.secondaryLogo.loadLogo(ItemLogoConfig.Url(bridgeProviderLogoUrl(bridgeProvider)))
        // With no source wallet the provider list is empty, so the count is 0 and that value
        // decides the chevron's visibility.
        providerView.imageSelection.setVisibleOrGone(
            (fromWallet?.chain?.bridgeProviders ?: emptyList()).size.hasMultiple()
        )
    }

    /**
     * Codes that isKnownError rejects pass null, which clears any error shown on the
     * minimum-received view.
     */
    private fun showErrorCode(errorCode: Int) {
        binding.minimumReceivedView.setError(
            if (errorCode.isKnownError()) errorText(errorCode.toErrorMessage()) else null
        )
    }

    private fun setFromBalance(balance: String) {
        // The balance is inserted into the bal_colon_append format string; setToBalance does the
        // same for the destination.
        binding.fromValueView.setBalance(plainText(getString(R.string.bal_colon_append, balance)))
    }

    private fun setupChainSelectors(isVisible: Boolean) {
        // A false value does nothing here, so listeners attached after an earlier true value stay
        // in place.
        if (isVisible) {
            setupChainSelector(binding.headerView.fromTextSubTitle, 0)
            setupChainSelector(binding.toolbarContainer.subTitle, 0)
        }
    }

    /**
     * The same drawable resource is used for both the header's source image and the toolbar's
     * subtitle logo.
     */
    private fun setupFromImage(resId: Int) {
        with(binding) {
            headerView.fromImageOne.loadLogo(ItemLogoConfig.Resource(resId))
            toolbarContainer.subTitleLogo.loadImageRes(resId)
        }
    }

    private fun setupFromTokenHeader(wallet: SimpleWallet?) {
        with(binding.headerView) {
            fromTextTitle.text = R.string.from.getStringRes()
            // With a null wallet the subtitle text is set to null.
            fromTextSubTitle.text = wallet?.chain?.displayName
        }
    }

    /**
     * With a null token the label becomes the "select a token" hint and the initials are null; a
     * token with symbol "ABC" shows "ABC" and the initial "A", with its logoUrl preferred as the
     * image.
     */
    private fun setFromToken(token: ExchangeToken?) {
        val symbol = token?.symbol
        val tokenText = token?.let { symbolText(it.symbol) } ?: hintText(R.string.select_a_token)
        val fromValueView = binding.fromValueView
        fromValueView.setTokenSymbol(tokenText)
        val logoUrl = token?.logoUrl
        val initials = symbol?.take(1)
        fromValueView.setTokenLogo(ItemLogoConfig.Initials(LogoSource(initials, imageUrl = logoUrl)))
    }

    private fun setFromAmount(amount: String) {
        binding.fromValueView.setAmount(amount)
    }

    /**
     * Visibility is refreshed on every routeInfo emission, so an empty minimum hides the row
     * again.
     */
    private fun showMinimumReceived() {
        with(binding.minimumReceivedView) {
            setVisibleOrGone(minimumReceived.isNotEmpty())
            setTitle(titleText(R.string.minimum_received, maxLines = 1))
            setValue(symbolText(minimumReceived))
        }
    }

    private fun setToBalance(balance: String) {
        binding.toValueView.setBalance(plainText(getString(R.string.bal_colon_append, balance)))
    }

    private fun setToImage(resId: Int) {
        binding.headerView.toImageOne.loadLogo(ItemLogoConfig.Resource(resId))
    }

    private fun setupToTokenHeader(wallet: SimpleWallet?) {
        with(binding.headerView) {
            toTextTitle.text = R.string.to.getStringRes()
            toTextSubTitle.apply {
                text = wallet?.chain?.displayName
                // The destination subtitle becomes a chain selector with index 1, so its click
                // reports the destination side to onChainSelectorClicked.
                setupChainSelector(this, 1)
            }
        }
    }

    private fun setToToken(token: ExchangeToken?) {
        val symbol = token?.symbol
        val tokenText = token?.let { symbolText(it.symbol) } ?: hintText(R.string.select_a_token)
        val toValueView = binding.toValueView
        toValueView.setTokenSymbol(tokenText)
        val logoUrl = token?.logoUrl
        val initials = symbol?.take(1)
        toValueView.setTokenLogo(ItemLogoConfig.Initials(LogoSource(initials, imageUrl = logoUrl)))
    }

    private fun setToAmount(amount: String) {
        binding.toValueView.setAmount(amount)
    }

    private fun createBridgeData(
        spenderAddress: String?, fromChainId: String?, toChainId: String?,
        fromWalletAddress: String?, toWalletAddress: String?, bridgeTransferValue: String?,
        fromChainName: String?, toChainName: String?, feeTokenContractAddress: String?,
        feeTokenSymbol: String?
    ): BridgeReviewData {
        // The argument order differs from the parameter order: the transfer value goes after the
        // chain names, and bridgeProvider comes from activity state rather than from the payload.
        return BridgeReviewData(
            spenderAddress, fromChainId, toChainId, fromWalletAddress, toWalletAddress,
            fromChainName, toChainName, bridgeTransferValue, bridgeProvider,
            feeTokenContractAddress, feeTokenSymbol
        )
    }

    // Review screen type code for the given bridge provider
    private fun getTransactionType(bridgeProvider: String): Int {
        // For example, an id equal to PartnerBridgeV2.id yields 1037, while any other id, an empty
        // one included, yields 1033.
        return when (bridgeProvider) {
            BridgeProvider.PartnerBridge.id, BridgeProvider.PartnerBridgeV2.id -> 1037
            else -> 1033
        }
    }

    private fun createFromToken(
        fromTokenSymbol: String?, fromTokenAddress: String?, fromTokenAmount: String?,
        fromTokenImageUrl: String?, fromTokenBadgeResId: Int?, fromTokenDecimals: String?
    ): FromTokenReview {
        // The first three arguments are positional (image URL, symbol, amount); the rest are
        // passed by name.
        return FromTokenReview(
            fromTokenImageUrl, fromTokenSymbol, fromTokenAmount,
            address = fromTokenAddress,
            badgeResId = fromTokenBadgeResId,
            decimals = fromTokenDecimals
        )
    }

    private fun createReviewDetails(
        routeName: String?, routeLogoUrl: String?, feeTokenDisplayText: String?, feeTokenSymbol: String?
    ): ReviewDetails {
        // Labels come from string resources; values come from the payload, and the
        // minimum-received and time values come from fields set by routeInfo.
        val routeLabel = ReviewRow(texts = detailText(getString(R.string.routing_via)))
        val minimumReceivedLabel = ReviewRow(texts = detailText(getString(R.string.minimum_received)))
        val estimatedTimeLabel = ReviewRow(texts = detailText(getString(R.string.est_time)))
        val routeTexts = detailText(routeName)
        val routeInitials = routeName?.take(1)
        val routeLogo = LogoSource(routeInitials, imageUrl = routeLogoUrl)
        val routeValue = ReviewRow(logo = routeLogo, texts = routeTexts)
        val minimumReceivedValue = ReviewRow(texts = detailText(minimumReceived))
        // The time value is the display string from routeInfo placed into the append_mins format.
        val estimatedTimeValue = ReviewRow(texts = detailText(getString(R.string.append_mins, estimatedTime)))
        // fee rows are only shown when the route charges a fee token
        val feeLabel = if (feeTokenSymbol.isNotEmpty()) {
            ReviewRow(texts = detailText(getString(R.string.bridge_fee)))
        } else null
        // The same check guards the label and the value, so both fee rows are either present or
        // null together.
        val feeValue = if (feeTokenSymbol.isNotEmpty()) {
            ReviewRow(texts = detailText(feeTokenDisplayText))
        } else null
        return ReviewDetails(
            routeLabel, routeValue, minimumReceivedLabel, minimumReceivedValue,
            estimatedTimeLabel, estimatedTimeValue, feeLabel, feeValue
        )
    }

    private fun createToToken(
        toTokenAddress: String?, toTokenSymbol: String?, toTokenAmount: String?,
        toTokenImageUrl: String?, toTokenBadgeResId: Int?, toTokenDecimals: String?
    ): ToTokenReview {
        // The address comes first here, unlike createFromToken, which starts with the image URL.
        return ToTokenReview(
            toTokenAddress, toTokenSymbol, toTokenAmount, toTokenImageUrl,
            badgeResId = toTokenBadgeResId,
            decimals = toTokenDecimals
        )
    }

    // viewId tells the result handler which input the picked token belongs to
    private fun openTokenPicker(viewId: Int, isToToken: Boolean) {
        // Only the destination picker asks the picker to fetch remote tokens; the view id passed
        // in comes back with the result.
        val intent = TokenListPickerIntent(viewId, shouldFetchRemoteTokens = isToToken).createIntent(this)
        selectTokenLauncher.launch(intent)
    }
}
