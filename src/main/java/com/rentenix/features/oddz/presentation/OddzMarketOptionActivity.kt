/*
 * Shows the option moves for one asset and option type, lets the user pick an expiration, and
 * opens a trade screen for a chosen move. setupScreen builds the binding, fills the toolbar and
 * asset header from the intent's tokenOptionData, and wires the expiration selector and the move
 * list. Picking an expiration goes through viewModel.setExpiration, and the expirationLiveData
 * observer stores it in selectedOption and calls loadOptions. The result comes back on
 * optionMovesLiveData: Idle shows shimmer rows, Success shows move cards or an error, and
 * ErrorCode shows an error. Swipe-to-refresh and the error view's retry both run loadOptions again
 * with the current selection.
 */
package com.rentenix.features.oddz.presentation

import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import validator.shortenAddress
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseActivity
import com.rentenix.R
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.ui.binding.OddzMarketActionsBinding
import decoration.SpacingItemDecoration
import app.genericlist.GenericListItemModel
import app.genericlist.GenericSelectionItemModel
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import oddz.data.Expiration
import oddz.data.Move
import oddz.data.OptionTradeData
import app.navigation2.OddzMarketOptionIntent
import app.navigation2.OddzMarketTradeIntent
import app.velnemex.OddzSettingsNavigator as MarketDataModel
import app.velnemex.OddzMoveShimmerItem
import app.velnemex.getOptionTypeLabel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.OperationResult
import app.generic.cards.GenericSelectionAdapter
import app.ui.state.StatusState
import app.wallet.util.getErrorTitleRes
import app.wallet.util.bindText
import app.wallet.util.createStyledText as createCustomText
import app.wallet.util.createPlainText as createDefaultText
import app.wallet.util.createTitleText as createResourceCustomText
import app.wallet.util.createTitleText as createResourceDefaultText
import app.wallet.util.createTextParts as createSpannableTexts
import app.wallet.util.dpToPx
import app.wallet.util.signCode as formatPercentChange
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatDecimal
import app.wallet.util.formatSignedPercentageAmount
import app.wallet.util.formatCurrencyString as formatStrikePrice
import app.wallet.util.getString
import app.wallet.util.hideView
import app.wallet.util.localizeLabel
import app.wallet.util.selectValue
import app.wallet.util.setDrawableResource
import app.wallet.util.setOnClick
import app.wallet.util.showView
import oddz.viewmodel.OddzMarketOptionViewModel

class OddzMarketOptionActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_oddz_market_actions

    private val viewModel: OddzMarketOptionViewModel by viewModel()
    /**
     * Parsed from the launching intent on first access and then reused, so every read of
     * marketDetails sees the same data.
     */
    private val args: OddzMarketOptionIntent by lazy { OddzMarketOptionIntent.fromIntent(intent) }

    /**
     * Read by almost every method here. setupHeader touches it first, so the intent is parsed
     * during setupScreen.
     */
    private val marketDetails by lazy { args.tokenOptionData }

    /**
     * Assigned in inflateBinding, which setupScreen runs first. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OddzMarketActionsBinding

    /**
     * Stays null until setupOptionSelector creates it. bindViews runs that before
     * setupRecyclerViews, so rvExpire gets a real adapter.
     */
    private var optionsAdapter: GenericSelectionAdapter? = null
    private val actionsAdapter: ItemAdapter by lazy { ItemAdapter() }

    /**
     * Holds the last non-null expiration from expirationLiveData. While it is null, loadOptions
     * sends a null expiry and tapping a move card does nothing.
     */
    private var selectedOption: Expiration? = null

    /**
     * Order matters: every later step needs binding. observeViewModel runs last, so the expiration
     * set during bindViews reaches the observer only if expirationLiveData keeps its latest value,
     * as LiveData does for a newly active observer.
     */
    override fun setupScreen() {
        inflateBinding()
        setupHeader()
        setupRefresh()
        bindViews()
        observeViewModel()
    }

    private fun inflateBinding() {
        binding = OddzMarketActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupHeader() {
        binding.toolbarContainer.apply {
            iconBack.setOnClick { onBackPressed() }

            // Joins the token symbol and the localized label for the option type, with " - "
            // between them.
            title.bindText("${marketDetails.assetTokenSymbol} - ${
                localizeLabel(getOptionTypeLabel(marketDetails.optionType))
            }")

            subTitle.bindText(
                marketDetails.selectedWallet.walletName.ifEmpty {
                    marketDetails.selectedWallet.displayAddress.shortenAddress()
                }
            )
            secondaryLogo.setDrawableResource(R.drawable.ic_manage_black)
            secondaryLogo.setOnClick {
                // The manage icon starts MarketDataModel with this activity as its context.
                MarketDataModel().start(this@OddzMarketOptionActivity)
            }
        }

        // The result comes back on daysLiveData as a drawable resource, which the observer puts on
        // subTitleLogo.
        viewModel.loadDaysToExpiry(marketDetails.selectedWallet.chain)
    }

    private fun setupRefresh() {
        binding.apply {
            // The spinner starts off. The refresh listener turns it on, and hideLoadingState turns
            // it off on Success or ErrorCode.
            swipeToRefresh.isRefreshing = false
            swipeToRefresh.setProgressBackgroundColorSchemeResource(R.color.primary)
            swipeToRefresh.setColorSchemeResources(R.color.accent)
            swipeToRefresh.setOnRefreshListener {
                swipeToRefresh.isRefreshing = true
                // Reloads with whatever selectedOption holds now. The expiration itself is not
                // re-read.
                loadOptions()
            }
        }
    }


    private fun bindViews() {
        bindMarketHeader()

        // Takes the expirations from the intent data, not from the view model.
        setupOptionSelector(marketDetails.expiration)
        setupRecyclerViews()

        binding.run {
            txtExpiringBy.bindText(R.string.expiring_by.getString())
            txtSelectTrade.bindText(R.string.select_to_trade.getString())
        }
    }

    private fun bindMarketHeader() {
        binding.headerView.apply {
            // The fallback initial is the first character of the symbol. An empty symbol gives an
            // empty initial.
            setPrimaryImage(
                Logo.DefaultLogo(
                    ItemLogoConfig(
                        imageUrl = marketDetails.assetLogoUrl,
                        initial = marketDetails.assetTokenSymbol.take(1)
                    )
                )
            )

            setTitleText(
                createCustomText(
                    marketDetails.assetTokenSymbol,
                    textStyle = 2
                )
            )

            setExtraText(
                createDefaultText(marketDetails.assetTokenName)
            )

            setSubtitleText(
                createCustomText(
                    marketDetails.tokenCurrentPrice.formatDecimal(),
                    textStyle = 2
                )
            )

            // Shows the absolute 24h change followed by the signed percentage in brackets. Both
            // texts take the color that formatPercentChange derives from the percentage.
            setSummaryText(
                TextSource.CustomText(
                    textFont = 0,
                    spannableTexts = createSpannableTexts(
                        "${marketDetails.priceChange24h} (${marketDetails.percentageChange24h.formatSignedPercentageAmount()})",
                        color = marketDetails.percentageChange24h.formatPercentChange()
                    )
                )
            )
        }
    }

    private fun setupRecyclerViews() {
        binding.apply {
            // optionsAdapter was already set by setupOptionSelector, which bindViews calls just
            // before this.
            rvExpire.setAdapter(optionsAdapter)
            rvExpire.setLayoutManager(
                LinearLayoutManager(rvExpire.context, RecyclerView.HORIZONTAL, false)
            )
            // Adds 16dp of spacing along the horizontal list, converted to pixels for this device,
            // and passes 0 as the second argument.
            rvExpire.addItemDecoration(
                SpacingItemDecoration.create(dpToPx(rvExpire.resources, dp = 16), 0)
            )

            rvTrade.setAdapter(actionsAdapter)
            // No orientation is given, so the move list uses LinearLayoutManager's vertical
            // default.
            rvTrade.setLayoutManager(LinearLayoutManager(this@OddzMarketOptionActivity))
        }
    }

    /**
     * Falls back to the first enabled expiration if none is marked default. The default is looked
     * up in the full list, but the selector only shows enabled ones, so a disabled default gives
     * indexOf -1 and no highlighted item.
     */
    private fun setupOptionSelector(expirations: List<Expiration>) {
        val filteredExpiration = expirations.filter { it.isEnable }
        val initialExpiry = expirations.firstOrNull { it.isDefault } ?: filteredExpiration.firstOrNull()

        optionsAdapter = GenericSelectionAdapter()
        // Picks the starting expiration before the list is submitted and before any observer is
        // registered. If no expiration is enabled and none is default, setExpiration is not called
        // at all.
        initialExpiry?.let { viewModel.setExpiration(it) }

        // Each click index is a position in the shown list, so it maps back into
        // filteredExpiration. For example, with [A disabled, B, C], the filtered list is [B, C],
        // and tapping position 1 selects C.
        val items = filteredExpiration.map { expiration ->
            expiration.buildOptionItem { index ->
                viewModel.setExpiration(filteredExpiration[index])
            }
        }

        // With default B in the example above, the highlighted index is 0. With no initial expiry,
        // -1 is passed.
        optionsAdapter?.submitList(items, initialExpiry?.let { filteredExpiration.indexOf(it) } ?: -1)
    }

    private fun observeViewModel() {
        viewModel.run {
            optionMovesLiveData.observe(
                this@OddzMarketOptionActivity,
                Observer { result ->
                    when (result) {
                        is OperationResult.Idle -> showSkeletonItems()

                        is OperationResult.Success -> {
                            // Clears the refresh spinner and the shimmer rows before either the
                            // moves or the error are shown.
                            hideLoadingState()
                            val data = result.data
                            val moves = data?.moves

                            when {
                                // Data and its moves must both be present. Otherwise the error
                                // view is shown with the fixed code that getErrorTitleRes maps to
                                // a title.
                                data != null && moves != null -> {
                                    // The response's optionType, not the one from the intent,
                                    // chooses the call or put icons.
                                    showMoves(
                                        moves = moves,
                                        options = data.optionType
                                    )
                                }
                                else -> showError(errorCode = 2222)
                            }
                        }

                        is OperationResult.ErrorCode -> {
                            // Clears the list, so the error view is the only content left. That
                            // view is hidden again only by showSkeletonItems.
                            hideLoadingState()
                            showError(result.errorCode)
                        }

                        else -> Unit
                    }
                }
            )

            expirationLiveData.observe(
                this@OddzMarketOptionActivity
            ) {
                // Null emissions are ignored. Each non-null expiration, including the first one,
                // triggers a new load.
                it?.let { option ->
                    selectedOption = option

                    loadOptions()
                }
            }

            daysLiveData.observe(
                this@OddzMarketOptionActivity
            ) {
                // A null drawable leaves whatever icon subTitleLogo already has.
                it?.let { drawableRes ->
                    binding.toolbarContainer.subTitleLogo.setDrawableResource(drawableRes = drawableRes)
                }
            }
        }
    }

    private fun loadOptions() {
        // Every argument comes from the intent data except the expiry, which is null until an
        // expiration has been observed.
        viewModel.loadOptionMoves(
            walletAddress = marketDetails.selectedWallet.displayAddress,
            contractAddress = marketDetails.assetTokenContractAddress,
            expiration = selectedOption?.expiryInDays,
            optionType = marketDetails.optionType,
            chain = marketDetails.selectedWallet.chain
        )
    }

    private fun showMoves(moves: List<Move>, options: String) {
        actionsAdapter.run {
            // Clearing first keeps cards from an earlier expiration from piling up with the new
            // ones.
            clear()
            submitItems(
                buildMoveItems(options, moves)
            )
        }
    }

    /**
     * Reads moves by fixed index as small, average, big. Missing moves are skipped, and any
     * beyond the third are dropped.
     */
    private fun buildMoveItems(optionsType: String, moves: List<Move>): ArrayList<ListItem<*>> {
        return ArrayList<ListItem<*>>().apply {

            // Only the first section has no divider in front of it. For example, two moves give
            // [small, divider, average], and an empty list gives no items.
            moves.getOrNull(0)?.let { move ->
                add(
                    buildMoveSection(
                        titleResId = R.string.small_move,
                        imageResId = getSmallMoveIcon(optionsType),
                        move = move
                    )
                )
            }

            moves.getOrNull(1)?.let { move ->
                add(MarginLineDividerItem())

                add(
                    buildMoveSection(
                        titleResId = R.string.average_move,
                        imageResId = getAverageMoveIcon(optionsType),
                        move = move
                    )
                )
            }

            moves.getOrNull(2)?.let { move ->
                add(MarginLineDividerItem())

                add(
                    buildMoveSection(
                        titleResId = R.string.big_move,
                        imageResId = getBigMoveIcon(optionsType),
                        move = move
                    )
                )
            }
        }
    }

    private fun Expiration.buildOptionItem(
        onClick: (position: Int) -> Unit
    ): GenericSelectionItemModel {
        // The selected text color is passed through as the literal string "333".
        return GenericSelectionItemModel(
            primaryText = title,
            secondaryText = expiryDate,
            selectedTextColor = "333",
            onItemClick = onClick
        )
    }

    private fun getSmallMoveIcon(optionsType: String): Int =
        optionsType.contains("call", ignoreCase = true).selectValue(
            whenTrue = R.drawable.ic_small_move_call,
            whenFalse = R.drawable.ic_small_move_put
        )

    /**
     * Follows the same call-or-put rule as getSmallMoveIcon, using the big-move drawables.
     */
    private fun getBigMoveIcon(optionsType: String): Int =
        optionsType.contains("call", ignoreCase = true).selectValue(
            whenTrue = R.drawable.ic_big_move_call,
            whenFalse = R.drawable.ic_big_move_put
        )

    /**
     * Follows the same call-or-put rule, using the average-move drawables.
     */
    private fun getAverageMoveIcon(optionsType: String): Int =
        optionsType.contains(other = "call", ignoreCase = true).selectValue(
            whenTrue = R.drawable.ic_average_move_call,
            whenFalse = R.drawable.ic_average_move_put
        )

    /**
     * Builds one move card with four label rows: the move title, the premium per lot, the strike
     * price and the implied volatility. Tapping the card starts the trade screen with the current
     * selectedOption, the move, and the wallet and asset data from the intent. While no expiration
     * has been selected, the tap does nothing.
     */
    private fun buildMoveSection(
        @StringRes titleResId: Int,
        @DrawableRes imageResId: Int,
        move: Move
    ): GenericListItem {
        return GenericListItem(
            model = GenericListItemModel(
                firstSquareImage = Logo.DrawableResLogo(resId = imageResId),
                rowOneTextTitle = createResourceCustomText(titleResId, textStyle = 2),
                rowOneTextSubTitle = TextSource.DefaultText(""),
                rowTwoTextTitle = createResourceDefaultText(R.string.premium_per_lot, textStyle = 0),
                rowTwoTextSubTitle = TextSource.PrimaryColorSpan(
                    primaryText = move.optionPremium,
                    secondaryText = move.feeTokenSymbol, addSpace = true
                ),
                rowThreeTextTitle = createResourceDefaultText(R.string.strike_price, textStyle = 0),
                rowThreeTextSubTitle = createCustomText(move.strikePrice.formatStrikePrice(), textStyle = 0),
                rowFourTextTitle = createResourceDefaultText(R.string.implied_volatility, textStyle = 0),
                rowFourTextSubTitle = createCustomText(
                    move.impliedVolatility.formatPercentFromString(),
                    textStyle = 0
                ),
            ),
            onClick = {
                selectedOption?.let { selectedOption ->
                    OddzMarketTradeIntent(
                        optionTradeData = OptionTradeData(
                            expiration = selectedOption,
                            optionType = marketDetails.optionType,
                            move = move,
                            selectedWallet = marketDetails.selectedWallet,
                            assetTokenLogoUrl = marketDetails.assetLogoUrl,
                            feeTokenSymbol = move.feeTokenSymbol,
                            assetTokenSymbol = marketDetails.assetTokenSymbol,
                            assetTokenContractAddress = marketDetails.assetTokenContractAddress,
                            minOptionQtyToBuy = marketDetails.minOptionQtyToBuy
                        )
                    ).start(this@OddzMarketOptionActivity)
                }
            }
        )
    }

    /**
     * Shows the error view over the list. Its click runs loadOptions again with the current
     * selection.
     */
    private fun showError(errorCode: Int) {
        binding.genericErrorView.run {
            showView()
            setConfig(
                errorConfig = StatusState.EmptyState(
                    titleId = getErrorTitleRes(errorCode),
                    onClick = { loadOptions() }
                )
            )
        }
    }

    private fun showSkeletonItems() {
        // Hides any earlier error, because Success and ErrorCode never hide it.
        binding.genericErrorView.hideView()
        actionsAdapter.clear()
        // Three shimmer-and-divider pairs give six placeholder rows, enough to cover the up to
        // three move cards.
        actionsAdapter.submitItems(
            (1..3).map {
                listOf<ListItem<*>>(
                    OddzMoveShimmerItem(),
                    MarginLineDividerItem()
                )
            }.flatten()
        )
    }

    private fun hideLoadingState() {
        // Stops the spinner even when the load was not started by a swipe, which makes no visible
        // difference.
        binding.swipeToRefresh.isRefreshing = false
        actionsAdapter.clear()
    }
}
