/*
 * Shows one option position in detail and lets the user exercise it with one of the offered
 * tokens. setupScreen wires the views and observers, then asks the view model for the selected
 * wallet. The wallet observer fetches the position for the option id carried by the launching
 * intent, and that result drives the loading, error or summary rendering. Profit-and-loss text
 * comes back through profitAndLossState; it is inserted into the vertical list at index 1 and kept
 * in profitLossRange for the fee section. Pressing continue asks the view model for an exercise
 * summary, whose observer builds ChainSigningData and opens the review screen.
 */
package com.rentenix.features.oddz.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import app.listadapter.ItemAdapter
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityOddzPositionDetailBinding
import app.velnemex.OddzPositionDetailViewModel
import decoration.DividerDecoration
import decoration.SpacingItemDecoration
import app.genericlist.GenericListItemData
import app.genericlist.GenericSelectionItemModel
import ui.list.GenericTxHistoryItem
import ui.list.ShimmerItem2
import app.common.listitem.ItemTextConfig
import app.common.listitem.ItemLogoConfig as LogoSpec
import app.common.listitem.TextSource
import app.common.listitem.Logo.DefaultLogo as createLogo
import app.navigation2.OddzPositionDetailIntent
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import oddz.data.ExerciseToken
import oddz.data.OddzOptionDetail
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.generic.cards.GenericSelectionAdapter
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.OddzData
import app.ui.state.StatusState
import app.wallet.util.*
import app.wallet.SimpleWallet
import app.wallet.util.formatCurrencyWithMinimum as formatCurrency
import app.wallet.util.formatPercentFromString as toLastSegment
import app.wallet.util.formatSignedPercentageAmount as formatSignedPercent
import android.content.Context
import androidx.annotation.StringRes
import java.math.BigDecimal
import java.util.TimeZone

/**
 * Resolves a string resource into a TextSource for the list and header rows.
 */
private fun Context.createTextRes(@StringRes textRes: Int) = textFromRes(textRes)

/**
 * Drops the sign so the header shows the P&L magnitude, while formatCurrencyWithSign keeps the
 * sign in a separate text part.
 */
private fun BigDecimal.absoluteValue(): BigDecimal = abs()

private fun formatCurrencyWithSign(value: BigDecimal) = value.formatSignedCurrency()

private fun formatCurrencyFromString(value: String) = value.formatCurrencyString()

/** Epoch seconds as a date in the given zone. */
private fun String.formatDate(outputPattern: String, timeZone: TimeZone) =
    (parseLongOrZero() * 1000).toString().formatMillisInZone(outputPattern, timeZone)

/** A card of two columns: a label over a value on each side. */
private fun GenericTxHistoryItem(labelOne: TextSource?, labelTwo: TextSource?, labelThree: TextSource?, labelFour: TextSource?) =
    GenericTxHistoryItem(primaryTitle = labelOne, primaryDescription = labelTwo, secondaryTitle = labelThree, secondaryDescription = labelFour)

/**
 * Row order in adapter is fixed: strike and current price at 0, break-even and P&L at 1, size and
 * expiration after it. renderPnlSection and the option click handler both rely on that order.
 */
class OddzPositionDetailActivity : BaseActivity() {

    companion object

    // Last P&L text and its token symbol, as given to renderPnlSection. It is null until the first
    // P&L result arrives. buildFeeSection reads it when an exercise starts, so the review screen
    // shows whatever P&L was rendered last.
    private var profitLossRange: Pair<String, String>? = null

    private val viewModel: OddzPositionDetailViewModel by viewModel()

    // Backs the vertical list. It holds shimmer placeholders while loading and summary rows once a
    // result arrives.
    private var adapter = ItemAdapter()

    // Backs the horizontal row of exercise tokens filled by renderOptionsList.
    private val optionsAdapter by lazy {
        GenericSelectionAdapter()
    }

    // Read from the launching intent on first use. It is used both to fetch the position and as
    // the option id in OddzData.
    private val optionIndex by lazy {
        OddzPositionDetailIntent.fromIntent(intent).optionId
    }

    // Set by inflateBinding at the start of setupScreen. Any binding access before that throws
    // UninitializedPropertyAccessException.
    lateinit var binding: ActivityOddzPositionDetailBinding


    // The binding must exist before setupViews and the observers touch it. Observers are attached
    // before loadSelectedWallet, so its result reaches selectedWalletState's observer.
    override fun setupScreen() {
        inflateBinding()
        setupViews()
        observeViewModel()
        viewModel.loadSelectedWallet()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_oddz_position_detail
    }

    private fun inflateBinding() {
        // Inflates the view binding and makes its root the content view.
        binding = ActivityOddzPositionDetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each non-null wallet updates the toolbar name and chain, then fetches the position
            // again. A retry from the error view, which reloads the wallet, therefore repeats the
            // whole fetch.
            selectedWalletState.observe(this@OddzPositionDetailActivity) {
                it?.let { wallet ->
                    showWalletSubtitle(wallet)
                    viewModel.fetchOptionStatus(optionIndex, wallet)
                }
            }
            // Idle shows shimmer rows, ErrorCode shows an error with a retry, Initial shows the
            // no-network state, and Success renders the summary. Any other result leaves the
            // screen unchanged.
            positionDetailState.observe(this@OddzPositionDetailActivity) {
                it?.let { result ->
                    when (result) {
                        is OperationResult.Idle -> showLoadingState()
                        is OperationResult.ErrorCode -> showOptionsError(result.errorCode)
                        is OperationResult.Initial -> showNoOptions()
                        is OperationResult.Success -> renderPositionSummary(result.data)
                        else -> Unit
                    }
                }
            }
            // The chain id set by showWalletSubtitle ends up here as the toolbar subtitle logo.
            chainId.observe(this@OddzPositionDetailActivity) {
                it?.let { chainId ->
                    binding.toolbarContainer.subTitleLogo.setDrawableResource(chainId)
                }
            }
            // Fires after the continue button calls updateExerciseSummary. Null summary fields are
            // passed on as empty strings, so the review model never holds nulls.
            exerciseSummary.observe(this@OddzPositionDetailActivity) {
                it?.let { summary ->
                    startExerciseFlow(
                        summary.fromTokenImageUrl.orEmpty(),
                        summary.fromTokenSymbol.orEmpty(),
                        summary.fromTokenQuantity.orEmpty(),
                        summary.fromTokenContractAddress.orEmpty(),
                        summary.tradeQuantity.orEmpty(),
                        summary.feeTokenSymbol.orEmpty(),
                        summary.feeTokenContractAddress.orEmpty(),
                        summary.expiration.orEmpty(),
                        summary.strikePrice.orEmpty(),
                        summary.optionType.orEmpty(),
                        summary.settlementFee.orEmpty(),
                        summary.settlementFeePercentage.orEmpty()
                    )
                }
            }
            // The state is destructured positionally into duration, profit/loss text and token
            // symbol.
            profitAndLossState.observe(this@OddzPositionDetailActivity) {
                it?.let { (duration, profitLoss, tokenSymbol) ->
                    renderPnlSection(
                        duration,
                        profitLoss,
                        tokenSymbol
                    )
                }
            }
        }
    }

    // Wraps the summary into a signing model and starts the review transaction screen from this
    // activity.
    private fun startExerciseFlow(
        fromTokenImageUrl: String,
        fromTokenSymbol: String,
        fromTokenQuantity: String,
        fromTokenContractAddress: String,
        tradeQuantity: String,
        feeTokenSymbol: String,
        feeTokenContractAddress: String,
        expriation: String,
        strikePrice: String,
        optionType: String,
        settlementFee: String,
        settlementFeePercentage: String
    ) {
        // The review destination is launched with the signing model built here.
        ReviewTransactionDestination(
            buildTradeModel(
                fromTokenImageUrl,
                fromTokenSymbol,
                fromTokenQuantity,
                fromTokenContractAddress,
                tradeQuantity,
                feeTokenSymbol,
                feeTokenContractAddress,
                expriation,
                strikePrice,
                optionType,
                settlementFee,
                settlementFeePercentage
            )
        ).start(this)
    }

    private fun buildTradeModel(
        fromTokenImageUrl: String,
        fromTokenSymbol: String,
        fromTokenQuantity: String,
        fromTokenContractAddress: String,
        tradeQuantity: String,
        feeTokenSymbol: String,
        feeTokenContractAddress: String,
        expriation: String,
        strikePrice: String,
        optionType: String,
        settlementFee: String,
        settlementFeePercentage: String
    ): ChainSigningData {
        // The sub-header reuses profitLossRange, so an exercise started before any P&L result
        // shows a P&L row with no text. The option id comes from the intent rather than from the
        // summary.
        return ChainSigningData(
            headerText = getString(R.string.you_receive),
            subHeaderData = buildFeeSection(
                feeTokenSymbol,
                settlementFee,
                settlementFeePercentage
            ),
            fromTokenData = FromTokenData(
                tokenLogo = fromTokenImageUrl,
                tokenSymbol = fromTokenSymbol,
                tokenQuantity = fromTokenQuantity,
                tokenAddress = fromTokenContractAddress
            ),
            fromScreen = 1034,
            oddzData = OddzData(
                optionId = optionIndex,
                expiration = expriation.toIntOrZero(),
                strikePrice = strikePrice,
                feeTokenContractAddress = feeTokenContractAddress,
                feeTokenSymbol = feeTokenSymbol,
                tradeQuantity = tradeQuantity,
                optionType = optionType,
                spenderAddress = "0xcc57e143deE113B2d22f4b520BDFd2710E2B5C7E"
            )
        )
    }


    // Sets up the toolbar and both lists once, before any data arrives.
    private fun setupViews() {
        setupToolbar()
        setupTradeList()
        setupOptionsList()
    }

    // Horizontal token chips with 16dp between items and no extra space at the edges.
    private fun setupOptionsList() {
        binding.rvExercisePosition.apply {
            adapter = optionsAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration.create(
                    space = resources.dpToPx(16),
                    edgeSpace = 0,
                    topMargin = false,
                    bottomMargin = false
                )
            )
        }
    }

    // Vertical summary list with 1dp dividers inset 16dp on both sides, drawn with startPosition
    // 1.
    private fun setupTradeList() {
        binding.oddzOptionDetail.optionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OddzPositionDetailActivity.adapter
            addItemDecoration(
                DividerDecoration.create(
                    color = context.getColorCompat(R.color.dividerColor),
                    size = resources.dpToPx(1),
                    startInset = resources.dpToPx(16),
                    endInset = resources.dpToPx(16),
                    startPosition = 1
                )
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            // The back icon behaves like the system back action.
            iconBack.setOnClick {
                onBackPressed()
            }
            title.text = getString(R.string.exercise_option)
            secondaryLabel.hideView()
        }
    }

    // The exercise group is shown only for an exercisable position. If so, the first exerciseWith
    // token is chosen by default, its receive amount is shown and P&L is asked for in its symbol.
    // Otherwise the button is shown disabled and P&L uses the fee token symbol. With an
    // exercisable position but an empty exerciseWith list, no P&L is requested and the button gets
    // an empty contract address.
    private fun renderPosition(position: OddzOptionDetail) {
        binding.headerGroup.showView()
        renderHeaderDetails(position)
        setPositionGroupVisible(position.exercisable)
        if (position.exercisable) {
            renderOptionsList(position)
            val selectedOption = position.exerciseWith.firstOrNull()
            selectedOption?.let {
                renderReceiveAmount(it)
                viewModel.setExerciseWith(it)
                bindPositionToViewModel(position, it.symbol)
            }
            bindExerciseButton(
                position.feeTokenSymbol,
                selectedOption?.contractAddress.orEmpty(),
                position.expiration,
                formatAmount(position.strikePrice),
                position.optionType,
                position.settlementFee,
                position.settlementFeePercentage
            )
        } else {
            disableExerciseButton()
            bindPositionToViewModel(position, position.feeTokenSymbol)
        }
    }


    // Sends the position's break-even and both P&L figures to the view model along with the symbol
    // to show. The formatted result returns via profitAndLossState to renderPnlSection.
    private fun bindPositionToViewModel(
        position: OddzOptionDetail,
        symbol: String
    ) {
        viewModel.updateProfitAndLoss(
            position.breakEven,
            position.profitAndLoss,
            position.profitAndLossInNonUsdc,
            symbol
        )
    }

    // A click only forwards these values to the view model. The review screen opens later, when
    // exerciseSummary emits.
    private fun bindExerciseButton(
        feeTokenSymbol: String,
        contractAddress: String,
        expiration: String,
        strikePrice: String,
        optionType: String,
        settlementFee: String,
        settlementFeePercentage: String
    ) {
        binding.actionContinue.apply {
            showView()
            enableView()
            setOnClick {
                viewModel.updateExerciseSummary(
                    feeTokenSymbol,
                    contractAddress,
                    expiration,
                    strikePrice,
                    optionType,
                    settlementFee,
                    settlementFeePercentage
                )
            }
        }
    }

    // Each call inserts one more row. That is why the option click handler removes index 1 before
    // asking for a new P&L.
    private fun renderPnlSection(
        duration: String,
        profitLoss: String,
        tokenSymbol: String
    ) {
        profitLossRange = Pair(profitLoss, tokenSymbol)
        val breakEvenItem = GenericTxHistoryItem(
            labelOne = createTextRes(
                textRes = R.string.label_break_even
            ),
            labelTwo = createText(
                text = duration
            ),
            labelThree = createTextRes(
                textRes = R.string.label_profit_and_loss
            ),
            labelFour = TextSource.CustomText(
                singleLine = true,
                spannableTexts = createTextParts(
                    profitLoss,
                    tokenSymbol
                )
            )
        )
        // Index 1 places the break-even/P&L row between the strike-price row (0) and the
        // expiration row that renderPositionSummary submits; redelivered on a recreate before
        // those rows, it goes in alone until the summary's clear() and re-render replace it.
        adapter.addItem(minOf(1, adapter.itemCount), breakEvenItem)
    }


    // The logo initial is the first character of the name, and take(1) gives an empty initial for
    // an empty name. The option type is lower-cased before capitalizeFirst, so upper- and
    // lower-case inputs give the same title.
    private fun renderHeaderDetails(position: OddzOptionDetail) {
        binding.headerView.apply {
            setPrimaryImage(
                createLogo(
                    LogoSpec(
                        initial = position.name.take(1),
                        imageUrl = position.logoUrl
                    )
                )
            )
            setTitleText(
                createText(
                    text = "${position.name} ${position.optionType.lowercase().capitalizeFirst()}",
                    textSize = 2
                )
            )
            setSubtitleText(
                createText(
                    text = "${position.optionPremium} ${position.feeTokenSymbol}",
                    textSize = 2
                )
            )
            // The summary joins the absolute P&L and the signed percentage as the first text part,
            // with the signed currency as a second part.
            setSummaryText(
                TextSource.CustomText(
                    singleLine = true,
                    spannableTexts = createTextParts(
                        "${formatCurrency(position.profitAndLoss.absoluteValue())} (${position.profitAndLossPercentage.formatSignedPercent()})",
                        formatCurrencyWithSign(position.profitAndLoss)
                    )
                )
            )
        }
    }

    // clear() removes the shimmer rows and any earlier P&L row before the two summary rows go in.
    // renderPosition must run after the list is filled, because the P&L row it triggers is
    // inserted at index 1 between them.
    private fun renderPositionSummary(position: OddzOptionDetail) {
        binding.genericErrorView.hideView()
        binding.oddzOptionDetail.optionsRecyclerView.showView()
        adapter.clear()
        adapter.submitList(
            listOf(
                buildStrikePriceSection(position),
                buildExpirationSection(position)
            )
        )
        renderPosition(position)
    }

    // The first summary row holds the strike price beside the current price, each through
    // formatCurrency.
    private fun buildStrikePriceSection(oddzPositionData: OddzOptionDetail): GenericTxHistoryItem {
        return GenericTxHistoryItem(
            labelOne = createTextRes(textRes = R.string.label_strike_price),
            labelTwo = createText(text = formatCurrency(oddzPositionData.strikePrice)),
            labelThree = createTextRes(textRes = R.string.current_price),
            labelFour = createText(text = formatCurrency(oddzPositionData.currentPrice))
        )
    }


    // Expiration is epoch seconds. For example, "1700000000" becomes 1700000000000 ms and is
    // formatted in UTC with a 12-hour clock. uppercase() only changes the am/pm marker, since the
    // pattern's other fields are digits and dots.
    private fun buildExpirationSection(oddzPositionData: OddzOptionDetail): GenericTxHistoryItem {
        return GenericTxHistoryItem(
            labelOne = createTextRes(textRes = R.string.size),
            labelTwo = createText(text = oddzPositionData.size.toString()),
            labelThree = createTextRes(textRes = R.string.label_expiration),
            labelFour = createText(
                text = oddzPositionData.expiration.formatDate(
                    outputPattern = "dd.MM.yyyy hh:mm a",
                    timeZone = TimeZone.getTimeZone("UTC")
                ).uppercase()
            )
        )
    }

    // Each token becomes a chip. A click stores the token in the view model, updates the receive
    // amount, drops the current P&L row at index 1 and asks for P&L in the token's symbol, which
    // puts a fresh row back at index 1. The exercise button keeps the values it was bound with in
    // renderPosition.
    private fun renderOptionsList(position: OddzOptionDetail) {
        val options = position.exerciseWith.map { token ->
            val tokenSymbol = token.symbol
            GenericSelectionItemModel(
                primaryText = tokenSymbol,
                primaryIcon = createLogo(
                    LogoSpec(
                        initial = token.name.take(1),
                        imageUrl = token.logoUrl
                    )
                ),
                onItemClick = {
                    viewModel.setExerciseWith(token)
                    renderReceiveAmount(token)
                    adapter.removeItem(1)
                    viewModel.updateProfitAndLoss(
                        position.breakEven,
                        position.profitAndLoss,
                        position.profitAndLossInNonUsdc,
                        token.symbol
                    )
                }
            )
        }
        // Replaces the chips shown for any earlier position.
        optionsAdapter.submitList(options)
    }

    // Shows the amount received for the chosen token, formatted and followed by its symbol.
    private fun renderReceiveAmount(token: ExerciseToken) {
        binding.apply {
            youReceiveView.setTitleText(
                createTextRes(textRes = R.string.you_receive)
            )
            txtExercisePosition.text = getString(R.string.exercise_position_with)
            youReceiveView.setExtraText(
                createText(
                    "${formatAmount(token.youReceive)} ${token.symbol}",
                    textSize = 2
                )
            )
        }
    }

    // Keeps the button visible but not clickable for positions that cannot be exercised.
    private fun disableExerciseButton() {
        binding.actionContinue.apply {
            showView()
            disableView()
        }
    }

    // Row one shows the settlement fee percentage inside the settlement_fee string and the fee
    // amount with its token symbol. Row two shows the last rendered P&L from profitLossRange, or
    // nothing if there is none yet.
    private fun buildFeeSection(
        feeTokenSymbol: String,
        settlementFee: String,
        settlementFeePercentage: String
    ): GenericListItemData {
        return GenericListItemData(
            rowOneTextTitle = ItemTextConfig(
                spannableTexts = createTextParts(
                    getString(
                        R.string.settlement_fee,
                        settlementFeePercentage.toLastSegment()
                    )
                )
            ),
            rowOneTextSubTitle = ItemTextConfig(
                spannableTexts = createTextParts(
                    formatCurrencyFromString(settlementFee),
                    feeTokenSymbol
                )
            ),
            rowTwoTextTitle = ItemTextConfig(
                spannableTexts = createTextParts(
                    getString(R.string.label_profit_and_loss)
                )
            ),
            rowTwoTextSubTitle = ItemTextConfig(
                spannableTexts = createTextParts(
                    profitLossRange?.first,
                    profitLossRange?.second.orEmpty()
                )
            )
        )
    }

    // Updating the chain id here feeds the chainId observer that sets the toolbar logo.
    private fun showWalletSubtitle(wallet: SimpleWallet) {
        binding.toolbarContainer.subTitle.text = wallet.walletName
        viewModel.updateChainId(
            wallet.chain
        )
    }

    // The error title depends on errorCode. Retry reloads the wallet, which starts the fetch chain
    // again.
    private fun showOptionsError(errorCode: Int) {
        val recyclerView = binding.oddzOptionDetail.optionsRecyclerView
        recyclerView.hideView()
        val errorView = binding.genericErrorView
        errorView.showView()
        errorView.setConfig(
            errorConfig = StatusState.Error(
                titleId = getErrorTitleRes(errorCode),
                onClick = {
                    viewModel.loadSelectedWallet()
                }
            )
        )
    }

    // Used for the Initial result. It shows the no-network state with the same wallet-reload
    // retry.
    private fun showNoOptions() {
        val recyclerView = binding.oddzOptionDetail.optionsRecyclerView
        recyclerView.hideView()
        val errorView = binding.genericErrorView
        errorView.showView()
        errorView.setConfig(
            errorConfig = StatusState.NoNetwork(
                onClick = {
                    viewModel.loadSelectedWallet()
                }
            )
        )
    }

    // Uses gone rather than invisible, so the hidden exercise group takes no layout space.
    private fun setPositionGroupVisible(isVisible: Boolean) {
        binding.exercisePositionGroup.setVisibleOrGone(isVisible)
    }

    // Hides every result-dependent view and fills the list with four shimmer placeholders. clear()
    // runs first so no earlier summary or P&L row stays mixed in.
    private fun showLoadingState() {
        adapter.clear()
        binding.apply {
            headerGroup.hideView()
            actionContinue.hideView()
            genericErrorView.hideView()
            setPositionGroupVisible(false)
            adapter.submitList(((1..4).map { ShimmerItem2() }))
        }
    }
}
