/*
 * Shows a bottom sheet for one market asset taken from the fragment arguments. The sheet holds a
 * list with a header card, a divider, a price-change row, a price chart and a range selector, plus
 * call and put buttons that start an option order screen. Picking a range turns it into an
 * interval in seconds and asks OddzMarketViewModel for new chart data. The view model's state then
 * swaps the chart for a loading item, shows the returned asset, or restores the argument asset on
 * error. Tapping a chart point recomputes the price row, and clearing the selection restores it.
 * Every update addresses list items by the fixed positions 2, 3 and 4.
 */
package app.velnemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.genericlist.GenericListItemModel
import app.navigation2.OddzMarketOptionIntent
import app.network.OperationResult
import app.jalnelin.createPriceChange
import app.jalnelin.toChartModel
import app.jalnelin.toPriceChange
import app.jalnelin.toTokenValue
import app.ui.binding.OddzMarketBottomSheetBinding
import ui.list.ChangeDirection
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.RangeSelectionItem
import ui.list.TokenDetailsPriceItem
import ui.list.TokenGraphItem
import ui.list.TokenGraphLoadingItem
import app.ui.state.RangeSelection
import app.ui.state.RangeSelectionListener
import app.ui.state.RangeSelectionItem as RangeSelectionOption
import app.wallet.SimpleWallet
import app.wallet.util.TEN
import app.wallet.util.changeDirection
import app.wallet.util.createText
import app.wallet.util.createTitleText
import app.wallet.util.formatDecimal
import app.wallet.util.fromFloat
import app.wallet.util.intOrZero
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.priceChangePercent
import app.wallet.util.priceDifference
import app.wallet.util.safeDivide
import app.wallet.util.setOnClick
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.github.mikephil.charting.highlight.Highlight as ChartEvent
import com.github.mikephil.charting.listener.OnChartValueSelectedListener as PriceUpdateListener
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listadapter.ItemAdapter
import oddz.data.MarketAsset
import oddz.data.TokenOptionData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the chart's value-selection listener itself: the chart model built from the asset
 * receives this fragment, so taps on the chart come back to onValueSelected and onNothingSelected.
 */
class OddzMarketBottomSheetFragment : BottomSheetDialogFragment(), PriceUpdateListener {

    private val viewModel: OddzMarketViewModel by viewModel()

    /**
     * Range of the fetch in flight; it is copied into selectedRange only when a Success arrives,
     * so a failed fetch leaves the last good range in place.
     */
    private var lastRequestedRange: RangeSelection? = null

    /**
     * Read from the arguments on first access and null when none were set; with no asset the list
     * stays empty and the order buttons do nothing.
     */
    private val marketAsset: MarketAsset? by lazy {
        arguments?.getParcelable(EXTRA_MARKET_ASSET)
    }

    private val selectedWallet: SimpleWallet? by lazy {
        arguments?.getParcelable(EXTRA_SELECTED_WALLET)
    }

    private val adapter = ItemAdapter()
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: OddzMarketBottomSheetBinding

    // Range of the data currently shown; reapplied when loading fails.
    private var selectedRange: RangeSelection? = RangeSelection.ONE_WEEK

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OddzMarketBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list gets its layout manager and adapter before populateAdapter fills it, and
        // observing starts last; logScreenView sends one analytics event on open, and applyRange
        // sends another on each range change.
        setupButtons()
        logScreenView()
        populateAdapter()
        observeState()
    }

    private fun setupButtons() {
        binding.marketDetailsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OddzMarketBottomSheetFragment.adapter
        }

        binding.actionCall.setOnClick { placeOrder("call") }
        binding.actionPut.setOnClick { placeOrder("put") }
    }

    private fun populateAdapter() {
        // Clearing first makes the items added below land at positions 0 and 1 before the indexed
        // inserts.
        adapter.clear()
        marketAsset?.let { marketAsset ->
            adapter.apply {
                add(buildMarketCard())
                add(MarginLineDividerItem())
                // Positions 2, 3 and 4 are set by index because updateMarketItems, showEmptyState,
                // refreshAdapter, updateItems and requestPriceDetails all look them up by these
                // numbers.
                insertAt(2, marketAsset.toPriceChange())
                insertAt(3, marketAsset.toChartModel(this@OddzMarketBottomSheetFragment))
                // The selector starts at ONE_WEEK, matching selectedRange's initial value; no
                // fetch runs until a range is picked, so the first chart comes from the argument
                // asset.
                insertAt(
                    4, RangeSelectionItem(
                        RangeSelection.ONE_WEEK,
                        buildRangeOptions(),
                        object : RangeSelectionListener {
                            override fun onRangeSelected(rangeSelection: RangeSelection) =
                                applyRange(rangeSelection)
                        }
                    )
                )
            }
        }
    }

    private fun observeState() {
        // A null value is ignored, and any OperationResult type not matched below falls through to
        // Unit.
        viewModel.state.observe(viewLifecycleOwner) { result ->
            result?.let {
                // Idle is posted at the start of every fetch, so the chart slot shows a loading
                // item until Success or ErrorCode replaces it; ErrorCode rebuilds rows 2 and 3
                // from the argument asset and moves the selector back to selectedRange.
                when (it) {
                    is OperationResult.Success -> {
                        selectedRange = lastRequestedRange
                        updateMarketItems(it.data)
                    }

                    is OperationResult.Idle -> showEmptyState()
                    is OperationResult.ErrorCode -> refreshAdapter()
                    else -> Unit
                }
            }
        }
    }

    private fun placeOrder(optionType: String) {
        // An order starts only when buildOption finds both the asset and the wallet and the
        // fragment still has a context; otherwise the tap does nothing.
        buildOption(optionType)?.let { option ->
            context?.let { context ->
                OddzMarketOptionIntent(option).start(context)
            }
        }
    }

    private fun applyRange(range: RangeSelection) {
        logScreenView()
        // Seconds covered by the chosen range; for example ONE_WEEK gives 86400 * 7 = 604800 and
        // TWO_WEEKS gives 1209600.
        var interval = 0
        when (range) {
            RangeSelection.ONE_HOUR -> interval = 3600
            RangeSelection.ONE_DAY -> interval = 86400
            RangeSelection.ONE_WEEK -> interval = 86400 * 7
            RangeSelection.TWO_WEEKS -> interval = 86400 * 14
            RangeSelection.ONE_MONTH -> interval = 2629743
            RangeSelection.ONE_YEAR -> interval = 31556926
        }
        requestPriceDetails(interval, range)
    }

    private fun requestPriceDetails(
        intervalSeconds: Int,
        range: RangeSelection
    ) {
        // Stored before the fetch so observeState can commit it on Success; the old highlight is
        // cleared because the chart data is about to change, and a missing asset or wallet sends
        // empty strings for address and chain.
        lastRequestedRange = range
        (adapter.getAt(3) as? TokenGraphItem)?.clearHighlight()
        viewModel.fetchPriceDetails(intervalSeconds, marketAsset?.contractAddress.orEmpty(), selectedWallet?.chain?.chainName.orEmpty())
    }

    private fun refreshAdapter() {
        // Restores the argument asset rather than fetched data, then reselects the last
        // successfully loaded range, passing false as the second argument.
        marketAsset?.let(::updateMarketItems)
        selectedRange?.let {
            (adapter.getAt(4) as RangeSelectionItem).selectRange(it, false)
        }
    }

    private fun showEmptyState() {
        // Only the chart slot changes; the price row keeps its last value while loading.
        adapter.set(3, TokenGraphLoadingItem())
    }

    private fun updateMarketItems(asset: MarketAsset) {
        adapter.set(2, asset.toPriceChange())
        adapter.set(3, asset.toChartModel(this@OddzMarketBottomSheetFragment))
    }

    private fun logScreenView() {
        viewModel.trackEvent(selectedWallet, marketAsset?.symbol.orEmpty())
    }

    /**
     * Both chart callbacks land here; position 3 is cast to TokenGraphItem, which holds because
     * these callbacks come from the chart in that slot.
     */
    private fun updateItems(item: TokenDetailsPriceItem, direction: ChangeDirection) {
        adapter.set(2, item)
        (adapter.getAt(3) as TokenGraphItem).updatePriceChangeStatus(direction)
    }

    override fun onValueSelected(entry: ChartEntry?, event: ChartEvent?) {
        marketAsset?.let { asset ->
            entry?.let {
                // The chart stores raw token units, so the value is divided by 10 to the power
                // tokenDecimal; for example y = 1,500,000 with tokenDecimal 6 gives 1.5.
                val tokenValue = entry.y.fromFloat()
                val divisor = safeDivide(tokenValue, TEN.pow(asset.tokenDecimal.intOrZero()))
                // The reference price is the argument asset's own token value, so the difference
                // and percentage compare the tapped point against it, and the difference's sign
                // sets the direction on both the price row and the chart.
                val previousPrice = asset.toTokenValue().orZero()
                val priceDifference = priceDifference(divisor, previousPrice)
                val percentChange = priceChangePercent(priceDifference, previousPrice)
                val changeDirection = changeDirection(priceDifference)
                updateItems(
                    createPriceChange(
                        currentPrice = divisor,
                        priceChanged = priceDifference.formatDecimal(),
                        priceChangedPercentage = percentChange.formatDecimal(),
                        priceChangedStatus = changeDirection
                    ),
                    changeDirection
                )
            }
        }
    }

    /**
     * Restores the price row from the argument asset and takes the direction from currentPrice
     * against the same reference price used in onValueSelected.
     */
    override fun onNothingSelected() {
        marketAsset?.let {
            val previousPrice = it.toTokenValue().orZero()
            val priceDifference = priceDifference(it.currentPrice.orZero(), previousPrice)
            val changeDirection = changeDirection(priceDifference)
            updateItems(it.toPriceChange(), changeDirection)
        }
    }

    private fun buildMarketCard() = GenericListItem(
        GenericListItemModel(
            firstImage = Logo.DefaultLogo(
                ItemLogoConfig(initial = marketAsset?.name?.take(1), imageUrl = marketAsset?.logoUrl)
            ),
            rowOneTextTitle = context?.createTitleText(text = marketAsset?.symbol, maxLines = 2),
            rowTwoTextTitle = context?.createText(text = marketAsset?.name.orEmpty())
        )
    )

    /**
     * Labels come from string resources, and each option carries the RangeSelection that the
     * selector passes back to applyRange.
     */
    private fun buildRangeOptions(): List<RangeSelectionOption> {
        val options = mutableListOf<RangeSelectionOption>()
        options.add(RangeSelectionOption(getString(R.string.range_selection_item_one_hour), RangeSelection.ONE_HOUR))
        options.add(RangeSelectionOption(getString(R.string.range_selection_item_one_day), RangeSelection.ONE_DAY))
        options.add(RangeSelectionOption(getString(R.string.range_selection_item_one_week), RangeSelection.ONE_WEEK))
        options.add(RangeSelectionOption(getString(R.string.range_selection_item_one_month), RangeSelection.ONE_MONTH))
        options.add(RangeSelectionOption(getString(R.string.range_selection_item_one_year), RangeSelection.ONE_YEAR))
        return options
    }

    /**
     * Returns null unless both the asset and the wallet are present; the 24h change and percentage
     * strings are turned into numbers with parseOrZero.
     */
    private fun buildOption(optionType: String): TokenOptionData? = marketAsset?.let { asset ->
        selectedWallet?.let { wallet ->
            TokenOptionData(
                assetTokenName = asset.name,
                assetTokenSymbol = asset.symbol,
                assetTokenContractAddress = asset.contractAddress,
                expiration = asset.expiration,
                priceChange24h = asset.priceChange.parseOrZero(),
                percentageChange24h = asset.priceChangePercentage.parseOrZero(),
                optionType = optionType,
                selectedWallet = wallet,
                assetLogoUrl = asset.logoUrl,
                tokenCurrentPrice = asset.currentPrice,
                minOptionQtyToBuy = asset.minQtyToBuy
            )
        }
    }

    companion object {

        private const val EXTRA_MARKET_ASSET = "EXTRA_MARKET_ASSET"
        private const val EXTRA_SELECTED_WALLET = "EXTRA_SELECTED_WALLET"

        /**
         * Stores the asset and wallet as Parcelables under the keys above, which the lazy
         * properties read back on first use.
         */
        fun newInstance(oddzMarketData: MarketAsset, selectedWallet: SimpleWallet) =
            OddzMarketBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_MARKET_ASSET, oddzMarketData)
                    putParcelable(EXTRA_SELECTED_WALLET, selectedWallet)
                }
            }
    }
}
