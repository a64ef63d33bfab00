/*
 * Shows the market assets for the wallet passed in the arguments, as a header row followed by
 * price rows with small charts, plus loading, empty and error states. setupViews attaches the
 * adapter and swipe refresh, starts observing the view model's marketDetails results, and then
 * triggers a fetch. Each fetch first fills the list with shimmer placeholders, and the observer
 * replaces them according to the OperationResult that arrives. Every list state goes through one
 * shared ItemAdapter, which is cleared before new items are set. Tapping an asset row opens a
 * bottom sheet for that asset and the same wallet.
 */
package app.velnemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.toDefaultLogo
import app.genericlist.GenericListItemModel
import app.network.OperationResult
import app.jalnelin.toPriceStats
import app.ui.binding.FragmentOddzBinding
import app.ui.state.StatusState
import app.wallet.SimpleWallet
import app.wallet.util.getErrorMessageRes
import app.wallet.util.createLabelText
import app.wallet.util.createText
import app.wallet.util.formatBigDecimal
import app.wallet.util.formatSignedPercentageAmount
import app.wallet.util.formatTokenValue
import app.wallet.util.hideView
import app.wallet.util.parseAbsolute
import app.wallet.util.parseOrZero
import app.wallet.util.showView
import com.rentenix.R
import app.listadapter.ItemAdapter
import oddz.data.MarketAsset
import oddz.data.MarketDetailsData
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment
import ui.list.EmptyStateItem
import ui.list.GenericGraphListItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2

class OddzMarketFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws because the property
     * is lateinit.
     */
    lateinit var binding: FragmentOddzBinding
    private val viewModel: OddzMarketDetailsViewModel by viewModel()
    private var adapter = ItemAdapter()
    /**
     * Read lazily from the arguments and null when the fragment was built without newInstance. In
     * that case the fetch gets an empty coin name and no detail sheet opens.
     */
    val wallet by lazy {
        arguments?.getParcelable<SimpleWallet>(EXTRA_WALLET)
    }

    companion object {
        private const val EXTRA_WALLET = "EXTRA_WALLET"
        const val ODDZ_MARKET_FRAGMENT_TAG = "ODDZ_MARKET_FRAGMENT_TAG"

        /**
         * Storing the wallet in the arguments Bundle lets it be restored when the framework
         * recreates the fragment.
         */
        fun newInstance(wallet: SimpleWallet): OddzMarketFragment {
            val fragment = OddzMarketFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_WALLET, wallet)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOddzBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is attached before observing so results have somewhere to go, and the fetch
     * comes last so the shimmer rows appear before any result.
     */
    override fun setupViews() {
        setupRecyclerView()
        setupSwipeRefresh()
        observeViewModel()
        refreshData()
    }

    private fun observeViewModel() {
        // Maps each result type to a screen state. Any other result type is ignored and leaves the
        // current rows in place.
        viewModel.marketDetails.observe(this, Observer { result ->
            when (result) {
                is OperationResult.Success<MarketDetailsData> -> {
                    showItems(result.data)
                }

                is OperationResult.ErrorCode -> {
                    binding.showError(result.errorCode)
                }

                is OperationResult.Empty -> {
                    binding.showEmptyState()
                }

                is OperationResult.Initial -> {
                    // Initial is the only branch that hides the list, and it shows the no-network
                    // view with a retry action.
                    showRetryError()
                }

                else -> {

                }
            }
        })
    }

    private fun showMarketDetailDialog(marketAsset: MarketAsset) {
        // Does nothing while the fragment is detached; the return inside the argument exits the
        // whole method when the wallet is null.
        activity?.let {
            OddzMarketBottomSheetFragment.newInstance(
                marketAsset,
                wallet ?: return
            ).show(it.supportFragmentManager, ODDZ_MARKET_FRAGMENT_TAG)
        }
    }

    private fun hideErrorView() {
        binding.genericErrorView.hideView()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerviewOddz) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OddzMarketFragment.adapter
        }
    }

    private fun setupSwipeRefresh() {
        with(binding.swipeRefreshLayout) {
            isRefreshing = false
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)

            setOnRefreshListener {
                refreshData()
                // The spinner is cleared at once because showLoading's shimmer rows already show
                // progress.
                isRefreshing = false
            }
        }
    }

    private fun refreshData() {
        binding.showLoading()
        // When the wallet or its chain is null, orEmpty sends an empty coin name.
        viewModel.fetchMarketDetails(wallet?.chain?.coinName.orEmpty())
    }

    /**
     * Keeps the header so the column labels stay visible above the single empty-state row.
     */
    private fun FragmentOddzBinding.showEmptyState() {
        recyclerviewOddz.showView()
        adapter.apply {
            clear()
            setItems(
                listOf(
                    buildHeaderItem(),
                    MarginLineDividerItem(),
                    buildEmptyItem()
                )
            )
        }
    }



    /**
     * Only shows the error view and leaves the list as it was. The retry runs refreshData, whose
     * showLoading hides this view again.
     */
    private fun FragmentOddzBinding.showError(errorCode: Int) {
        genericErrorView.showView()
        genericErrorView.setConfig(
            StatusState.Error(getErrorMessageRes(errorCode)) {
                refreshData()
            }
        )
    }

    /**
     * Builds the header and a divider, then each asset followed by its own divider, giving 2n+2
     * rows. For example, 3 assets give 8 rows.
     */
    private fun showItems(it: MarketDetailsData) {
        binding.recyclerviewOddz.showView()
        adapter.apply {
            clear()
            val items = mutableListOf<Any>().apply { addAll(
                listOf(
                    buildHeaderItem(),
                    MarginLineDividerItem()
                )
            )  }
            it.assets.forEach {marketAsset ->
                items.add(buildMarketItem(marketAsset))
                items.add(MarginLineDividerItem())
            }
            setItems(items)
        }
    }


    private fun showRetryError() {
        binding.recyclerviewOddz.hideView()
        binding.genericErrorView.showView()
        binding.genericErrorView.setConfig(StatusState.NoNetwork {
            refreshData()
        })
    }

    private fun FragmentOddzBinding.showLoading() {
        // Clears any error view left by an earlier failed attempt before the placeholders appear.
        hideErrorView()
        recyclerviewOddz.showView()
        adapter.clear()
        val items = mutableListOf<Any>().apply {
            add(buildHeaderItem())
            add(MarginLineDividerItem())
            // Placeholder rows shown while the market data loads
            (1..6).forEach { _ ->
                add(ShimmerItem2())
            }
        }
        adapter.setItems(items)
    }


    /**
     * Labels the two columns used by the asset rows: names on the left and prices on the right.
     * Titles are null while no context is attached.
     */
    private fun buildHeaderItem(): GenericListItem {
        return GenericListItem(
            GenericListItemModel(
                rowOneTextTitle = context?.createLabelText(
                    getString(R.string.market_item_header_name),
                    maxLines = 1
                ),
                rowOneTextSubTitle = context?.createLabelText(
                    getString(R.string.price),
                    maxLines = 1
                )
            )
        )

    }

    private fun buildEmptyItem(): EmptyStateItem {
        return EmptyStateItem(
            Logo.DrawableResLogo(R.drawable.ic_empty_transactions),
            TextSource.DefaultText(getString(R.string.there_are_no_easy_options_available))
        )
    }

    /**
     * toPriceStats yields the chart entries and the colour status together, and the colour also
     * drives the row's chart styling.
     */
    private fun buildMarketItem(marketAsset: MarketAsset): GenericGraphListItem {
        val (priceStats, color) = marketAsset.toPriceStats()
        val priceChangeP = marketAsset.priceChangePercentage.parseOrZero()

        // The first model holds the symbol and a logo whose placeholder is the symbol's first
        // character. The second model holds the price, and below it the absolute change with the
        // signed percentage in brackets.
        return GenericGraphListItem(
            entries = priceStats,
            priceChangedStatus = color,
            firstGenericListItemModel = GenericListItemModel(
                rowOneTextTitle = context?.createText(
                    text = marketAsset.symbol,
                    isSingleLine = false
                ),
                firstImage = ItemLogoConfig(
                    placeholder = marketAsset.symbol.take(1),
                    resource = marketAsset.logoUrl
                ).toDefaultLogo()
            ),
            secondGenericListItemModel = GenericListItemModel(
                rowOneTextTitle = context?.createText(
                    text = marketAsset.currentPrice.formatTokenValue(),
                    isSingleLine = false
                ),
                rowTwoTextTitle =  TextSource.CustomText(spannableTexts = listOf(
                    SpannableText(
                        "${marketAsset.priceChange.parseAbsolute().formatTokenValue()} (${priceChangeP.formatSignedPercentageAmount()})",
                        color = priceChangeP.formatBigDecimal()
                    )
                ))
            ),
            onItemClick = {
                showMarketDetailDialog(marketAsset)
            }
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_oddz
}
