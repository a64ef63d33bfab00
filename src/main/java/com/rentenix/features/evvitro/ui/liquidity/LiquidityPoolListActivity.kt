/*
 * Shows a paged, sortable list of liquidity pool pairs for the pool type named in the launch
 * intent, optionally narrowed to one token. Every change of sort or filter, and every
 * pull-to-refresh or retry, goes through refreshHeader, which redraws the header and asks the view
 * model for page 0. The view model's pools stream then picks which of the list, empty, error or
 * shimmer views is shown, and renderPools fills the adapter. Scrolling to the end asks for
 * currentPage + 1 while hasNextPage holds, and tapping a row opens the add-liquidity screen for
 * that pair.
 */
package com.rentenix.features.evvitro.ui.liquidity

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.LiquidityPoolListBinding
import ui.list.EndOfScrollItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import app.listadapter.ItemAdapter
import app.liquidity.LiquidityInfo
import app.liquidity.LiquidityList
import app.liquidity.SortOption
import app.liquidity.HIGH_TO_LOW
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import navigation.AddLiquidityDestination
import navigation.LiquidityPoolListDestination
import app.network.OperationResult
import app.genericlist.GenericListItemModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sortselect.SortOptionsSheet
import app.ui.state.StatusState
import app.wallet.util.addEndReachedListener
import app.wallet.util.createIconText
import app.wallet.util.createResourceText
import app.wallet.util.createSecondaryText
import app.wallet.util.createText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.hideView
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import app.wallet.util.toErrorMessageRes
import ethereum.lending.LiquidityPoolListViewModel
import app.chain.account.TokenBalance

class LiquidityPoolListActivity : BaseActivity() {

    /**
     * Built on first use from the launch intent; its poolType sets the title, every load request
     * and the add-liquidity target.
     */
    private val args by lazy { LiquidityPoolListDestination.fromIntent(intent) }
    private val viewModel: LiquidityPoolListViewModel by viewModel()

    lateinit var binding: LiquidityPoolListBinding
    private val adapter by lazy { ItemAdapter() }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Receives the result of the token picker opened from the search menu item, and turns the
     * returned intent into the token filter.
     */
    private val tokenPickerLauncher =
        registerIntentResultCallback(this) {
            applyTokenFilter(it)
        }

    /**
     * Null means no token filter; its token is passed to every load and its ticker is shown in the
     * header and empty view.
     */
    private var selectedToken: TokenBalance? = null
    /**
     * Gates end-of-list loading and is only updated by the loading observer below.
     */
    private var hasNextPage = false
    /**
     * Stays -1 until a page is rendered; renderPools copies each page's pageNumber here, and the
     * end-of-list listener requests this plus one.
     */
    private var currentPage = -1
    private var sortOption: SortOption = SortOption.SortHighToLow.HIGH_TO_LOW

    override fun setupScreen() {
        inflateLayout()
        setupToolbar(args.poolType.title + " - " + getString(R.string.screen_title_add_liquidity))

        binding.swipeToRefresh.setProgressBackgroundColorSchemeResource(R.color.primary)
        binding.swipeToRefresh.setColorSchemeResources(R.color.accent)
        // A pull reloads page 0 with the current filter and sort, and the spinner is stopped in
        // showPoolList once a Success arrives.
        binding.swipeToRefresh.setOnRefreshListener {
            refreshHeader()
        }
        setupRecyclerView()
        // Triggers the first load; the header and the pools observer are wired below before any
        // result can be delivered on the main thread.
        refreshHeader()


        binding.itemLiquidityPoolHeaderInclude.apply {
            clearFilter.setOnClickListener {
                selectedToken = null
                refreshHeader()
            }
            genericHeaderListItemView.setOnClickListener {
                val tag = "sort"
                val fm = supportFragmentManager

                val sheet = SortOptionsSheet.newInstance(sortOption.id).apply {
                    onSortSelected = { option ->
                        if (option != sortOption) {
                            sortOption = option
                            refreshHeader()
                        }
                    }
                }

                sheet.show(fm, tag)
            }
        }
        // Each result switches the visible view: Success shows and fills the list, ErrorCode shows
        // a mapped error message, Idle shows the shimmer, and Initial shows the no-network state;
        // a null emission is ignored.
        viewModel.pools.observe(this) { result ->
            result?.let {
                when (result) {
                    is OperationResult.Success -> {
                        showPoolList()
                        renderPools(result.data)
                    }

                    is OperationResult.ErrorCode -> {
                        showErrorCode(result.errorCode.toErrorMessageRes())
                    }

                    is OperationResult.Idle -> {
                        hideErrorViews()
                    }

                    is OperationResult.Initial -> {
                        showGenericError()
                    }

                    else -> {
                    }
                }
            }
        }


        viewModel.loading.observe(this) {
            // The loading stream's value is kept as hasNextPage, so it decides whether reaching
            // the end loads more; a null emission leaves the previous value.
            it?.let { hasNextPage = it }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addEndReachedListener {
            // Asks for the page after the last rendered one with the same token and sort, so the
            // next page matches the current list.
            if (hasNextPage) {
                viewModel.loadPools(args.poolType, currentPage + 1, selectedToken?.token, sortOption)
            }
        }

    }

    private fun inflateLayout() {
        binding = LiquidityPoolListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getLayoutId() = R.layout.activity_liquidity_pool_list

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            val intent = Intent(this@LiquidityPoolListActivity, PoolTokenListPickerActivity::class.java)
            tokenPickerLauncher.launch(intent)
        }
        // The super result is returned for every item, including search, after the picker is
        // launched.
        return super.onOptionsItemSelected(item)
    }

    private fun refreshHeader() {
        binding.itemLiquidityPoolHeaderInclude.apply {
            genericHeaderListItemView.setTitleText(
                createResourceText(this@LiquidityPoolListActivity, R.string.label_pairs, textFont = 3, textSize = 0))

            genericHeaderListItemView.setSubtitleText(
                text = createIconText(
                    this@LiquidityPoolListActivity, sortOption.titleId,
                    textFont = 3,
                    textSize = 0,
                    leftIcon = Logo.DrawableResLogo(sortOption.drawable)
                )
            )

        }
        // Always page 0, which makes renderPools clear the adapter before adding the new rows.
        viewModel.loadPools(args.poolType, page = 0, selectedToken?.token, sortOption)
    }

    private fun applyTokenFilter(intent: Intent?) {
        // Reads the TokenBalance stored under "extra_token" in the picker's result, then reloads
        // from page 0 with it as the filter.
        selectedToken = intent?.getParcelableExtra<TokenBalance>("extra_token") as TokenBalance
        refreshHeader()
    }

    private fun renderPools(liquidityList: LiquidityList) {
        currentPage = liquidityList.pageNumber
        // Front pairs are placed before the rest, so they head the first page.
        val allPairs = liquidityList.frontPairs.plus(liquidityList.allPairs)

        if (liquidityList.pageNumber == 0) {
            adapter.clear()
        }
        // Only an empty first page counts as no results; an empty later page just drops the footer
        // and adds nothing.
        if (liquidityList.pageNumber == 0 && allPairs.isEmpty()) {
            showNoResults()
            return
        } else {
            // The footer from the previous page is removed before appending, so it stays last. For
            // example, page 1 with 3 pairs turns [..., footer] into [..., 6 new items, footer].
            val lastIndex = adapter.itemCount - 1
            if (adapter.itemCount > 0 && adapter.getItem(lastIndex) is EndOfScrollItem) {
                adapter.removeAt(lastIndex)
            }
        }

        allPairs.forEach { pair ->

            val token0 = pair.token0
            val token1 = pair.token1
            // Built from the two tickers through a string resource; it becomes the suffix of the
            // second line, while the first line shows pair.routeItems.
            val rowOneTitle = getString(
                R.string.label_token_a_per_token_b,
                token0.tickerSymbol,
                token1.tickerSymbol
            )
            // The formatted ratio is placed before the ticker text, giving the pair's rate on the
            // second line.
            val rowTwoTitle =
                "${pair.ratio.formatMinSixDigits()} $rowOneTitle"
            // The first letter of each ticker is passed with the logo URL to build each logo; an
            // empty ticker gives an empty string.
            val first = token0.tickerSymbol.take(1)
            val firstLogoUrl = token0.logoUrl
            val second = token1.tickerSymbol.take(1)
            val secondLogoUrl = token1.logoUrl
            val firstImage = ItemLogoConfig(first, logoUrl = firstLogoUrl)
            val secondImage = ItemLogoConfig(second, logoUrl = secondLogoUrl)
            // A tap records the chosen pair with the view model before starting the add-liquidity
            // screen for that pair.
            val genericItem = GenericCompactItem(
                rowOneTitle = TextSource.CustomText(
                    textSize = 2, spannableTexts = pair.routeItems
                ),
                rowOneSubTitle = createSecondaryText(
                    this@LiquidityPoolListActivity,
                    pair.totalLiquidity.toRoundedPlainString(),
                    textStyle = 2
                ),
                rowTwoTitle = createText(
                    this@LiquidityPoolListActivity,
                    rowTwoTitle,
                    textSize = 0
                ),
                firstImage = Logo.DefaultLogo(firstImage),
                secondImage = Logo.DefaultLogo(secondImage),
                imageTextGravityCenterVertical = true,
                onItemClick = {
                    viewModel.recordPairChosen(args.poolType, pair)
                    AddLiquidityDestination(args.poolType, pair.pair).start(this@LiquidityPoolListActivity)
                }
            )
            adapter.add(genericItem)
            // Each pair adds two adapter items, a row and a divider, which is why a page of n
            // pairs adds 2n items before the footer.
            adapter.add(MarginLineDividerItem())
        }
        // The footer is added only when this page had pairs, so an empty later page leaves no
        // footer.
        addLoadMoreFooter(allPairs)

    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LiquidityPoolListActivity)
            adapter = adapter
        }
    }

    private fun showNoResults() {
        hideView(binding.shimmerProgress)
        hideView(binding.swipeToRefresh)
        hideView(binding.genericErrorView)
        showView(binding.emptyView)
        // With no filter the empty view's title is set to an empty string; with a filter it names
        // the token's ticker.
        val filterTokenTicker = selectedToken?.let {
            getString(R.string.label_no_results_for, it.token.tickerSymbol)
        } ?: ""
        binding.emptyView.noResultsViewBinding.title.text = filterTokenTicker
    }

    private fun showErrorCode(errorCode: Int) {
        hideView(binding.shimmerProgress)
        hideView(binding.swipeToRefresh)
        hideView(binding.emptyView)
        showView(binding.genericErrorView)
        // The retry action goes through refreshHeader, so it reloads page 0 with the current
        // filter and sort.
        binding.genericErrorView.setConfig(StatusState.Error(
            titleId = errorCode,
            onClick = { refreshHeader() })
        )
    }

    private fun showPoolList() {

        // The ticker is null without a filter, but the filter group holding this text is hidden in
        // that case.
        binding.itemLiquidityPoolHeaderInclude.appliedFilter.text =
            getString(
                R.string.label_showing_pairs_for,
                selectedToken?.token?.tickerSymbol
            )
        setVisibleOrGone(binding.itemLiquidityPoolHeaderInclude.searchFilterGroup, selectedToken != null)

        hideView(binding.shimmerProgress)
        showView(binding.swipeToRefresh)
        // Stops the pull-to-refresh spinner, whether the load came from a pull or not.
        binding.swipeToRefresh.isRefreshing = false
        hideView(binding.genericErrorView)
    }

    private fun showGenericError() {
        hideView(binding.shimmerProgress)
        hideView(binding.swipeToRefresh)
        hideView(binding.emptyView)
        showView(binding.genericErrorView)
        // Used for the Initial result; retrying reloads page 0.
        binding.genericErrorView.setConfig(StatusState.NoNetwork(onClick = { refreshHeader() }))
    }

    private fun hideErrorViews() {
        // The shimmer is the only view left visible while a result is awaited.
        showView(binding.shimmerProgress)
        hideView(binding.swipeToRefresh)
        hideView(binding.emptyView)
        hideView(binding.genericErrorView)
    }

    private fun addLoadMoreFooter(
        pools: List<LiquidityInfo>,
    ) {
        // Only a non-empty page gets a footer; the next renderPools call strips it before
        // appending.
        if (pools.isNotEmpty()) {
            adapter.add(EndOfScrollItem())
        }
    }

}

// The header, sort sheet and pool rows under the names this screen uses
private val LiquidityPoolListBinding.itemLiquidityPoolHeaderInclude get() = itemLiquidityPoolHeader

/**
 * Maps the sheet's onItemSelected callback, which receives the chosen SortOption.
 */
private var SortOptionsSheet.onSortSelected: ((SortOption) -> Unit)?
    get() = onItemSelected
    set(value) { onItemSelected = value }

/** A pool row: the pair and its liquidity on the first line, its rate on the second. */
private fun GenericCompactItem(
    rowOneTitle: TextSource?, rowOneSubTitle: TextSource?, rowTwoTitle: TextSource?, firstImage: Logo?, secondImage: Logo?,
    imageTextGravityCenterVertical: Boolean, onItemClick: () -> Unit
) = GenericListItem(
    GenericListItemModel(
        rowOneTextTitle = rowOneTitle, rowOneTextSubTitle = rowOneSubTitle, rowTwoTextTitle = rowTwoTitle,
        firstImage = firstImage, secondImage = secondImage, imageTextGravityCenterVertical = imageTextGravityCenterVertical
    ), onItemClick
)
/**
 * The no-results binding's noResultsView, used as the title that showNoResults fills.
 */
private val app.ui.binding.NoResultsBinding.title get() = noResultsView
