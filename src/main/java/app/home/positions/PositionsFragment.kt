/*
 * Shows a wallet's DeFi and staking positions as a vertical list of per-protocol sections, each
 * backed by its own child adapter inside one ConcatAdapter. The wallet comes from the fragment
 * arguments, and its chain decides which sections get loading cards and which view-model loads
 * start. Ethereum gets the protocol set, BNB Smart Chain gets Pancakeswap and Alpaca, Kava gets
 * its CDP, and every wallet except a BNB Smart Chain one also gets staking. Results arrive through
 * LiveData observers that do one of three things: fill a section with data cards from the injected
 * mapper, replace it with an error card that offers a retry, or remove it when it is empty. Once
 * as many sections have reported empty as the chain expects, the recycler switches to a single
 * empty-state adapter; a pull to refresh rebuilds the concatenated list and restarts that count.
 */
package app.home.positions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.ProtocolType
import analytics.aaveToCard as aaveDetail
import analytics.compoundToCard as compoundDetail
import analytics.earnBalanceToCard as iearnDetail
import analytics.earnPositionToCard as vaultDetail
import aave.AaveBalance
import aave.AaveData
import alpaca.model.AlpacaPositionsData
import app.balances.BalancerCardsDetail
import app.chains.BnbSmartChain
import app.chains.EthereumChain
import app.chains.KavaChain
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.listitem.isWatchOnly
import app.compound.CompoundResponse
import app.compound.CompoundResponse.Data.Compound.CompoundBalance.CompoundToken as SupplyToken
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.curve.CurveBalanceItem
import app.dex.data.PancakePoolData
import app.liquidity3.LiquidityPoolInfo
import app.earn.model.IEarnAllDetails
import app.earn.model.IEarnBalance
import app.earn.model.IEarnData
import app.earn.model.VaultBalance
import app.genericlist.GenericEmptyListItemModel
import app.genericlist.GenericListItemCardModel
import app.genericlist.GenericListItemModel
import app.genericlist.SelectionState
import app.home.HomeViewModel
import app.generic.cards.GenericEmptyListAdapter
import app.generic.cards.GenericListAdapter
import app.generic.cards.GenericListCardAdapter
import navigation.LendingAssetsDestination as LendingIntent
import navigation.LiquidityPoolListDestination as LiquidityPoolIntent
import app.navigation2.AlpacaLendDetailIntent
import app.navigation2.CompoundTokenClaimDestination
import app.navigation2.MakerDestination
import app.maker.MakerDetails
import app.wallet.util.formatCurrencyWithMinimum
import app.navigation2.KavaDetailsDestination
import app.navigation2.LiquidityDetailIntent
import app.navigation2.LendingIntent as PositionDetailDestination
import app.navigation2.ProtocolStakeDetailDestination
import app.navigation2.StakeDetailsDestination
import app.portfolio.PositionList as OpenDaoData
import app.staking.DelegationInfo
import cc.toCoinInfo
import app.staking.navigation.StakeAssetTabsNavigation
import app.ui.binding.HomeTabPositionsBinding
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import app.wallet.util.atLeastZero
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.messageTextRes
import app.wallet.util.navigateTo
import app.wallet.util.orFalse
import app.wallet.util.orZero
import app.wallet.util.titleText
import app.wallet.util.titleTextRes
import app.wallet.util.valueText
import app.wallet.util.zero
import com.rentenix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import ui.base.BaseFragment

class PositionsFragment : BaseFragment() {

    /**
     * Set in onCreateView; every view access in setupViews and setPositionsAdapter relies on it,
     * so none of that may run before the view exists.
     */
    lateinit var binding: HomeTabPositionsBinding

    /**
     * Rebuilt on each updatePositionsAdapter call and must exist before any section is removed. A
     * section removed as empty returns on the next rebuild, because the new ConcatAdapter lists
     * every child adapter again.
     */
    private lateinit var positionsAdapter: ConcatAdapter

    /**
     * Shared with the host activity through Koin, so load and refresh events and the explore
     * action come from the home screen; the positions view model below belongs to this fragment
     * alone.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val positionsViewModel: HomeTabPositionsViewModel by viewModel()

    /**
     * One child adapter per section, kept for the fragment's lifetime and reused across rebuilds,
     * so items set on them survive a pull to refresh until new loading items overwrite them. Card
     * adapters and plain list adapters are mixed by section.
     */
    private var openDaoAdapter = GenericListCardAdapter()
    private var aaveAdapter = GenericListAdapter()
    private var curveAdapter = GenericListCardAdapter()
    private var compoundAdapter = GenericListAdapter()
    private var makerAdapter = GenericListAdapter()
    private var balancerAdapter = GenericListCardAdapter()
    private var kavaAdapter = GenericListCardAdapter()
    private var uniswapAdapter = GenericListCardAdapter()
    private var yearnAdapter = GenericListAdapter()
    private var sushiAdapter = GenericListCardAdapter()
    private var pancakeAdapter = GenericListAdapter()
    private var alpacaAdapter = GenericListAdapter()
    private var stakeAdapter = GenericListCardAdapter()
    /**
     * Shown alone in place of the concatenated list once all expected sections have reported
     * empty.
     */
    private var emptyAdapter = GenericEmptyListAdapter()

    /**
     * Sections that reported empty since the last rebuild; because it is a set, a section that
     * reports empty twice is counted once.
     */
    private val seenSections = HashSet<Variant>()
    /**
     * Turns each protocol's data, loading state or error into the item list that a section adapter
     * shows.
     */
    private val positionsManager: DefiItemMapper by inject()

    override fun getLayoutId(): Int = R.layout.fragment_home_tab_positions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeTabPositionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the list with loading cards before registering any observer, because handling an
     * empty report calls removeAdapter on positionsAdapter, which must already be initialised.
     */
    override fun setupViews() {
        val refresh = binding.swipeRefresh
        refresh.setProgressBackgroundColorSchemeResource(R.color.primary)
        refresh.setColorSchemeResources(R.color.accent)
        refresh.setOnRefreshListener { refreshPositionsOnPull(refresh) }

        val recycler = binding.recyclerPosition
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        updatePositionsAdapter()

        // An empty report drops that section's adapter and records the section. For example, for a
        // BNB Smart Chain wallet, Pancakeswap empty and then Alpaca empty gives two seen sections,
        // which equals countVisibleSections, so the empty state shows. Sections that fall to the
        // else branch are still recorded and counted.
        positionsViewModel.emptyState.observe(viewLifecycleOwner) {
            it?.let { section ->
                when (section) {
                    PositionsSection.OpenDao -> removeOpenDaoAdapter(openDaoAdapter)
                    PositionsSection.Aave -> removeSectionAdapter(aaveAdapter)
                    PositionsSection.Curve -> removeSectionAdapter(curveAdapter)
                    PositionsSection.Compound -> removeSectionAdapter(compoundAdapter)
                    PositionsSection.Uniswap -> removeSectionAdapter(uniswapAdapter)
                    PositionsSection.Yearn -> removeSectionAdapter(yearnAdapter)
                    PositionsSection.Cyvaria -> removeSectionAdapter(sushiAdapter)
                    PositionsSection.Balancer -> removeSectionAdapter(balancerAdapter)
                    PositionsSection.Kava -> removeSectionAdapter(kavaAdapter)
                    PositionsSection.Stake -> removeSectionAdapter(stakeAdapter)
                    PositionsSection.Pancakeswap -> removeSectionAdapter(pancakeAdapter)
                    PositionsSection.Alpaca -> removeSectionAdapter(alpacaAdapter)
                    else -> Unit
                }
                seenSections.add(section)
                if (seenSections.size == countVisibleSections()) {
                    showEmptyState()
                }
            }
        }

        // An error report keeps the section visible and swaps its items for an error card with a
        // retry; Uniswap and Cyvaria share one handler keyed by the pool.
        positionsViewModel.errorState.observe(viewLifecycleOwner) {
            it?.let { section ->
                when (section) {
                    PositionsSection.OpenDao -> onOpenDaoError()
                    PositionsSection.Aave -> onAaveError()
                    PositionsSection.Curve -> onCurveError()
                    PositionsSection.Compound -> onCompoundError()
                    PositionsSection.Uniswap -> onLiquidityPoolError(LiquidityPool.UNISWAP)
                    PositionsSection.Yearn -> onYearnError()
                    PositionsSection.Cyvaria -> onLiquidityPoolError(LiquidityPool.CYVARIA)
                    PositionsSection.Balancer -> onBalancerError()
                    PositionsSection.Stake -> onStakeError()
                    PositionsSection.Pancakeswap -> onPancakeError()
                    PositionsSection.Alpaca -> onAlpacaError()
                    PositionsSection.Kava -> onKavaError()
                    else -> Unit
                }
            }
        }
        // Each data observer ignores null values and hands the rest to the matching handler, which
        // replaces that section's items.
        positionsViewModel.openDaoData.observe(viewLifecycleOwner) {
            it?.let {
                onOpenDaoData(it)
            }
        }
        positionsViewModel.aaveData.observe(viewLifecycleOwner) {
            it?.let {
                onAaveData(it)
            }
        }
        positionsViewModel.curveData.observe(viewLifecycleOwner) {
            it?.let {
                onCurveData(it)
            }
        }
        positionsViewModel.compoundData.observe(viewLifecycleOwner) {
            it?.let {
                onCompoundData(it)
            }
        }
        positionsViewModel.makerData.observe(viewLifecycleOwner) { it?.let { onMakerData(it) } }
        positionsViewModel.balancerData.observe(viewLifecycleOwner) {
            it?.let {
                onBalancerData(it)
            }
        }
        positionsViewModel.liquidityPoolData.observe(viewLifecycleOwner) {
            it?.let {
                onLiquidityPoolData(it)
            }
        }
        positionsViewModel.pancakeData.observe(viewLifecycleOwner) {
            it?.let {
                onPancakeData(it)
            }
        }
        positionsViewModel.stakeData.observe(viewLifecycleOwner) {
            it?.let {
                onStakeData(it)
            }
        }
        positionsViewModel.earnData.observe(viewLifecycleOwner) {
            it?.let {
                onYearnData(it)
            }
        }
        // The CDP value is a pair of CDP details and optional parameters.
        positionsViewModel.cdpData.observe(viewLifecycleOwner) {
            it?.let {
                onKavaCdpData(it.first, it.second)
            }
        }
        positionsViewModel.alpacaData.observe(viewLifecycleOwner) {
            it?.let {
                onAlpacaData(it)
            }
        }

        // true means a forced refresh and false a first load; both paths choose their calls by
        // chain in the same way.
        homeViewModel.loadPositionsEvent.observe(viewLifecycleOwner) {
            it?.let {
                if (it) refreshPositions() else loadPositions()
            }
        }
        // Refreshes without rebuilding the list, so sections keep their current cards until new
        // data or an error arrives.
        homeViewModel.refreshPositionsEvent.observe(viewLifecycleOwner) {
            it?.let {
                refreshPositions()
            }
        }
    }

    /**
     * Resets the loading cards and the empty count before asking the home view model to refresh,
     * then stops the spinner at once; from then on, progress shows through the loading cards
     * instead of the swipe indicator.
     */
    private fun refreshPositionsOnPull(refresh: SwipeRefreshLayout) {
        updatePositionsAdapter()
        homeViewModel.refresh()
        refresh.isRefreshing = false
    }

    /**
     * Each chain check reads the wallet argument again on every call; a missing wallet makes them
     * all false.
     */
    private fun isBscWallet(): Boolean {
        return getWallet()?.chain is BnbSmartChain
    }

    private fun isEvmWallet(): Boolean {
        // orFalse turns a missing wallet or chain into false.
        return getWallet()?.chain?.isEvm().orFalse()
    }

    private fun isEthereumWallet(): Boolean {
        return getWallet()?.chain is EthereumChain
    }

    private fun isKavaWallet(): Boolean {
        return getWallet()?.chain is KavaChain
    }

    /**
     * The wallet stored by Factory.create under ARG_WALLET; null when the fragment was created
     * without one.
     */
    private fun getWallet(): SimpleWallet? = arguments?.getParcelable(ARG_WALLET)

    /**
     * Adds up each Curve pool's balance amount; for example, amounts 1.5 and 2.25 give 3.75 before
     * currency formatting. An item with a null pool passes null to atLeastZero rather than being
     * skipped, and an empty list formats zero.
     */
    private fun sumBalances(balances: List<CurveBalanceItem>): String {
        var total = BigDecimal.ZERO
        balances.forEach {
            val pool = it.pool
            total = total.add(pool?.balanceAmount.atLeastZero())
        }
        return total.formatCurrencyAmount()
    }

    /**
     * Starts the first load for each section the wallet's chain shows. Because with is inline, the
     * return inside it exits loadPositions itself, so a BNB Smart Chain wallet never loads
     * staking. Ethereum and Kava wallets fall through to loadStake, and any other wallet loads
     * only staking.
     */
    private fun loadPositions() {
        with(positionsViewModel) {
            when {
                isEthereumWallet() -> {
                    loadSos()
                    loadAave()
                    loadCurve()
                    loadCompound()
                    loadMaker()
                    loadLiquidityPool(LiquidityPool.UNISWAP)
                    loadYearn()
                    loadLiquidityPool(LiquidityPool.CYVARIA)
                    loadBalancer()
                }
                isBscWallet() -> {
                    loadPancake()
                    loadAlpaca()
                    return
                }
                isKavaWallet() -> refreshCdp()
            }
            loadStake()
        }
    }

    /**
     * Uses the same chain split as loadPositions but forces fresh data. Maker is forced through
     * loadMaker(true), and staking is loaded again rather than refreshed.
     */
    private fun refreshPositions() {
        with(positionsViewModel) {
            when {
                isEthereumWallet() -> {
                    refreshSos()
                    refreshAave()
                    refreshCurve()
                    refreshCompound()
                    loadMaker(true)
                    refreshLiquidityPool(LiquidityPool.UNISWAP)
                    refreshYearn()
                    refreshLiquidityPool(LiquidityPool.CYVARIA)
                    refreshBalancer()
                }
                isBscWallet() -> {
                    refreshPancake()
                    refreshAlpaca()
                    return
                }
                isKavaWallet() -> refreshCdp()
            }
            loadStake()
        }
    }

    // Number of sections that have to report empty before the empty state replaces the list.
    private fun countVisibleSections(): Int {
        // Two covers BNB Smart Chain (Pancakeswap and Alpaca) and Kava (CDP and staking). Ethereum
        // waits for nine reports, and any other wallet, including a missing one, shows only
        // staking, so one report is enough.
        var count = 2
        if (isEthereumWallet()) {
            count = 9
        } else if (!isBscWallet() && !isKavaWallet()) {
            count = 1
        }
        return count
    }

    /**
     * Needs an attached activity and does nothing otherwise; the wallet passed on may be null.
     */
    private fun openStakeAssets() {
        activity?.let {
            StakeAssetTabsNavigation(getWallet()).start(it)
        }
    }

    private fun openExplore() {
        homeViewModel.openExplore()
    }

    /**
     * Removing a section from the ConcatAdapter hides it without clearing its items; a later
     * updatePositionsAdapter adds it back.
     */
    private fun removeSectionAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        positionsAdapter.removeAdapter(adapter)
    }

    private fun removeOpenDaoAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        positionsAdapter.removeAdapter(adapter)
    }

    /**
     * Records a positions-viewed analytics event with the protocol name and the number of
     * positions it holds.
     */
    private fun logPoolEvent(name: String, count: Int) {
        positionsViewModel.trackPositionViewed(name, count)
    }

    /**
     * Swaps the recycler's whole adapter; used both for the sections list and for the empty state.
     */
    private fun setPositionsAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding.recyclerPosition.adapter = adapter
    }

    /**
     * The ConcatAdapter order fixes the on-screen order of the sections. After attaching it, only
     * the sections for the wallet's chain receive loading cards, and the other child adapters keep
     * whatever items they had. BNB Smart Chain returns before the staking card, matching
     * loadPositions. Maker gets no loading card, so it stays empty until its data arrives.
     */
    private fun updatePositionsAdapter() {
        // Restarts the empty count, since every section is about to load again.
        seenSections.clear()
        positionsAdapter = ConcatAdapter(
            openDaoAdapter,
            aaveAdapter,
            curveAdapter,
            compoundAdapter,
            makerAdapter,
            uniswapAdapter,
            yearnAdapter,
            sushiAdapter,
            balancerAdapter,
            kavaAdapter,
            stakeAdapter,
            pancakeAdapter,
            alpacaAdapter
        )
        val mapper = positionsManager
        setPositionsAdapter(positionsAdapter)
        when {
            isEthereumWallet() -> {
                openDaoAdapter.setItems(mapper.loadingItems(buildOpenDaoCard()))
                aaveAdapter.setItems(mapper.loadingItems(buildAaveCard()))
                curveAdapter.setItems(mapper.loadingItems(buildCurveCard()))
                compoundAdapter.setItems(mapper.loadingItems(buildCompoundCard()))
                balancerAdapter.setItems(mapper.loadingItems(buildBalancerCard()))
                uniswapAdapter.setItems(mapper.loadingItems(buildUniswapCard()))
                yearnAdapter.setItems(mapper.loadingItems(buildYearnCard()))
                sushiAdapter.setItems(mapper.loadingItems(buildSushiCard()))
            }
            isBscWallet() -> {
                pancakeAdapter.setItems(mapper.loadingItems(buildPancakeCard()))
                alpacaAdapter.setItems(mapper.loadingItems(buildAlpacaCard()))
                return
            }
            isKavaWallet() -> {
                kavaAdapter.setItems(mapper.loadingItems(buildKavaCard()))
            }
        }
        stakeAdapter.setItems(mapper.loadingItems(buildStakeCard()))
    }

    private fun bindEmptyState() {
        // EVM wallets are offered DeFi exploration through the home view model, while other
        // wallets are sent to the stake assets screen. The chain is checked again when the action
        // runs.
        emptyAdapter.setModel(
            GenericEmptyListItemModel(
                image = Logo.DrawableResLogo(R.drawable.ic_empty_positions),
                textOne = TextSource.DefaultText(getString(R.string.position_appear_here)),
                textThree = TextSource.DefaultText(
                    getString(if (isEvmWallet()) R.string.explore_defi else R.string.explore_opportunities)
                ),
                actionOne = {
                    if (isEvmWallet()) {
                        openExplore()
                    } else {
                        openStakeAssets()
                    }
                },
            )
        )
    }

    private fun showEmptyState() {
        // The child adapters keep receiving data after this swap, but none of it shows until
        // updatePositionsAdapter reattaches the sections list.
        bindEmptyState()
        setPositionsAdapter(emptyAdapter)
    }

    private fun openAaveDetail(aaveBalance: AaveBalance, count: Int) {
        // Fetches the wallet's balance of the pegged token first; both the analytics event and the
        // navigation wait for that callback.
        positionsViewModel.fetchTokenBalance(aaveBalance.pegContractTickerSymbol) { balance ->
            positionsViewModel.trackPositionViewed(ProtocolType.AAVE.protocolName, count)
            navigateTo(
                PositionDetailDestination(
                    aaveDetail(aaveBalance, balance, aaveBalance.logoUrl, emptyList())
                )
            )
        }
    }

    private fun showPoolPositions(pool: LiquidityPool) {
        // Opens the full list of the user's positions in one liquidity pool.
        LiquidityPoolIntent(pool).start(this)
    }

    private fun showCompoundSupply(token: SupplyToken, source: String) {
        // Like openAaveDetail, this waits for the token balance before opening the detail screen.
        // The screen is labelled as supplied and carries the source passed through from the
        // mapper's callback.
        positionsViewModel.fetchTokenBalance(token.contractTickerSymbol) { balance ->
            navigateTo(
                PositionDetailDestination(
                    compoundDetail(
                        token,
                        balance,
                        token.logoUrl,
                        emptyList(),
                        source,
                        getString(R.string.supplied)
                    )
                )
            )
        }
    }

    private fun showIearnBalance(data: IEarnData, earnBalance: IEarnBalance) {
        // Opens an iEarn balance together with the iEarn data's actions; the vault variant below
        // passes no actions.
        positionsViewModel.fetchTokenBalance(earnBalance.underlyingSymbol) { balance ->
            navigateTo(
                PositionDetailDestination(
                    iearnDetail(
                        earnBalance,
                        balance,
                        data.actions,
                        ProtocolType.IEARN,
                        getString(R.string.screen_title_earn)
                    )
                )
            )
        }
    }

    private fun showVaultBalance(vaultBalance: VaultBalance) {
        positionsViewModel.fetchTokenBalance(vaultBalance.underlyingSymbol) { balance ->
            navigateTo(
                PositionDetailDestination(
                    vaultDetail(
                        vaultBalance,
                        balance,
                        emptyList(),
                        ProtocolType.EARN_VAULT,
                        getString(R.string.screen_title_vault)
                    )
                )
            )
        }
    }

    /**
     * Shows Aave cards only when there are balances. With none, the section keeps its current
     * items, which stay as loading cards unless an empty report removes the section. The balance
     * count is forwarded for analytics.
     */
    private fun onAaveData(data: AaveData) {
        val currency = positionsViewModel.currency
        val summary = data.summary
        val balances = summary.balances
        val card = buildAaveCard(summary.totalValue)
        if (balances.isNotEmpty()) {
            val items = positionsManager.aaveItems(currency, card, balances) { aaveBalance ->
                openAaveDetail(aaveBalance, balances.size)
            }
            aaveAdapter.setItems(items)
        }
    }

    private fun onAaveError() {
        // Error card built on the plain Aave header, whose retry refreshes Aave alone.
        val items = positionsManager.errorItems(buildAaveCard()) {
            positionsViewModel.refreshAave()
        }
        aaveAdapter.setItems(items)
    }

    private fun onAlpacaData(data: AlpacaPositionsData) {
        // Alpaca has two tap handlers. The lending one logs the lending list size and opens the
        // lending detail; the staking one logs the staking list size and opens the protocol stake
        // detail for the item's asset.
        val items = positionsManager.alpacaItems(
            buildAlpacaCard(data.totalValue, data.count),
            data.lending,
            data.staking,
            { item ->
                logPoolEvent(ProtocolType.ALPACA_LENDING.protocolName, data.lending.size)
                AlpacaLendDetailIntent(item).start(this)
            }
        ) { item ->
            logPoolEvent(ProtocolType.ALPACA_STAKING.protocolName, data.staking.size)
            ProtocolStakeDetailDestination(item.stakeAsset).start(this)
        }
        alpacaAdapter.setItems(items)
    }

    private fun onAlpacaError() {
        // Unlike the other retries, this one also restores the loading card immediately, so the
        // error card does not stay visible while the refresh runs.
        val items = positionsManager.errorItems(buildAlpacaCard()) {
            positionsViewModel.refreshAlpaca()
            alpacaAdapter.setItems(positionsManager.loadingItems(buildAlpacaCard()))
        }
        alpacaAdapter.setItems(items)
    }

    private fun onBalancerData(data: BalancerCardsDetail) {
        val currency = positionsViewModel.currency
        // Only pools with a share balance above zero are shown; if none remain, the section keeps
        // its current items.
        val pools = data.pools.filter { it.share.balance > zero() }
        val card = buildBalancerCard(data.totalValue)
        if (pools.isNotEmpty()) {
            val items = positionsManager.balancerItems(currency, card, pools)
            balancerAdapter.setItems(items)
        }
    }

    private fun onBalancerError() {
        val items = positionsManager.errorItems(buildBalancerCard()) {
            positionsViewModel.refreshBalancer()
        }
        balancerAdapter.setItems(items)
    }

    private fun onKavaError() {
        val items = positionsManager.errorItems(buildKavaCard()) {
            positionsViewModel.refreshCdp()
        }
        kavaAdapter.setItems(items)
    }

    private fun onCompoundData(data: CompoundResponse.Data) {
        val currency = positionsViewModel.currency
        // The account may be null, in which case the count is zero and the header has no total.
        val count = data.account?.count.orZero()
        val card = buildCompoundCard(data.account?.totalValue, count)
        val logo = Logo.DrawableResLogo(R.drawable.ic_compound_black_bg)
        // One callback opens the claim screen for the account and the other opens a supplied
        // token's detail; both log the same Compound count.
        val items = positionsManager.compoundItems(
            card,
            data,
            currency,
            logo,
            {
                logPoolEvent(ProtocolType.COMPOUND.protocolName, count)
                CompoundTokenClaimDestination(data.account).start(this)
            }
        ) { supplyToken, source ->
            logPoolEvent(ProtocolType.COMPOUND.protocolName, count)
            showCompoundSupply(supplyToken, source)
        }
        compoundAdapter.setItems(items)
    }

    /** A card for each Maker vault of the wallet; a tap opens the vault with its actions. */
    private fun onMakerData(details: MakerDetails) {
        val currency = positionsViewModel.currency
        // A missing vault list maps to an empty list, which clears the Maker section.
        makerAdapter.setItems(details.elroDorData?.elrodor?.breakdownVault.orEmpty().map { vault ->
            buildCard(R.string.card_title_maker, vault.collateralQuote.formatCurrencyWithMinimum(currency), R.drawable.ic_badge_maker) {
                MakerDestination(null, vault, 1, currency, true, details.address).start(this)
            }
        })
    }

    private fun onCompoundError() {
        val items = positionsManager.errorItems(buildCompoundCard()) {
            positionsViewModel.refreshCompound()
        }
        compoundAdapter.setItems(items)
    }

    private fun onCurveData(balances: List<CurveBalanceItem>) {
        val currency = positionsViewModel.currency
        // The Curve header total is computed here from the balances, and items are set even for an
        // empty list.
        val items = positionsManager.curveItems(currency, buildCurveCard(sumBalances(balances)), balances)
        curveAdapter.setItems(items)
    }

    private fun onCurveError() {
        val items = positionsManager.errorItems(buildCurveCard()) {
            positionsViewModel.refreshCurve()
        }
        curveAdapter.setItems(items)
    }

    private fun onYearnData(data: IEarnAllDetails) {
        val currency = positionsViewModel.currency
        // Builds two headers from the same total: a Yearn card and an idle Earn header. iEarn taps
        // do nothing when the data has no iEarn part, and vault taps log a vault count of zero
        // when there are no vaults.
        val yearnCard = buildYearnCard(data.totalValue)
        val earnCard = buildBalanceItems(data.totalValue)
        val items = positionsManager.yearnItems(
            currency,
            yearnCard,
            earnCard,
            data,
            { balance ->
                data.iearn?.let { iearn ->
                    logPoolEvent(ProtocolType.IEARN.protocolName, iearn.balances.size)
                    showIearnBalance(iearn, balance)
                }
            }
        ) { vaultBalance ->
            logPoolEvent("yearn-vault", data.vault?.balances?.size.orZero())
            showVaultBalance(vaultBalance)
        }
        yearnAdapter.setItems(items)
    }

    private fun onYearnError() {
        val items = positionsManager.errorItems(buildYearnCard()) {
            positionsViewModel.refreshYearn()
        }
        yearnAdapter.setItems(items)
    }

    private fun onKavaCdpData(cdp: CdpDetails, params: CdpParams?) {
        // Needs a context for the styled texts, so it does nothing while the fragment is detached.
        // The title is built from the CDP id; for example, id 7 gives "CDP # 7". The detail screen
        // gets true as its last argument only when the wallet's import type is not watch-only.
        context?.let { context ->
            val title = context.valueText("CDP # " + cdp.id, textStyle = 0)
            val collateral = context.valueText(getString(R.string.text_collateral))
            val debt = context.valueText(getString(R.string.text_debt))
            val ratio = context.valueText(getString(R.string.ratio))
            val items = positionsManager.kavaCdpItems(cdp, title, collateral, debt, ratio) {
                logPoolEvent("kava", 1)
                navigateTo(
                    KavaDetailsDestination(
                        cdp,
                        params,
                        getString(R.string.dollar),
                        !getWallet()?.importType.isWatchOnly()
                    )
                )
            }
            kavaAdapter.setItems(items)
        }
    }

    /**
     * Serves Uniswap and Cyvaria alike: the pool type in the data picks both the header card and
     * the target adapter. Taps log the pool title with the summary count and open the detail for
     * the wallet's display address.
     */
    private fun onLiquidityPoolData(data: LiquidityPoolInfo) {
        val currency = positionsViewModel.currency
        val poolType = data.poolType
        val totalValue = data.summary.totalValue
        val count = data.summary.count
        setPoolItems(
            poolType,
            positionsManager.liquidityPoolItems(
                currency,
                buildPoolCard(poolType, totalValue, count),
                data.summary,
                poolType
            ) { balance ->
                positionsViewModel.trackPositionViewed(poolType.title, count)
                LiquidityDetailIntent(data.wallet.displayAddress, poolType, balance).open(this)
            }
        )
    }

    private fun onLiquidityPoolError(pool: LiquidityPool) {
        setPoolItems(
            pool,
            positionsManager.errorItems(buildPoolCard(pool)) {
                // Retries only this pool, leaving the other liquidity pool untouched.
                positionsViewModel.refreshLiquidityPool(pool)
            }
        )
    }

    /**
     * Each tapped asset is copied with its asset type set to OpenDAO staking before the stake
     * detail opens. With no assets, the section keeps its current items.
     */
    private fun onOpenDaoData(data: OpenDaoData) {
        val card = buildOpenDaoCard(data.totalValue)
        val assets = data.assets
        if (assets.isNotEmpty()) {
            val items = positionsManager.openDaoItems(card, assets) { asset ->
                ProtocolStakeDetailDestination(
                    asset.copy(assetType = ProtocolType.OPENDAO_STAKING.protocolName)
                ).start(this)
            }
            openDaoAdapter.setItems(items)
        }
    }

    private fun onOpenDaoError() {
        val items = positionsManager.errorItems(buildOpenDaoCard()) {
            positionsViewModel.refreshSos()
        }
        openDaoAdapter.setItems(items)
    }

    private fun onPancakeData(data: PancakePoolData) {
        val currency = positionsViewModel.currency
        val poolType = LiquidityPool.PANCAKESWAP
        // Pancakeswap items get no tap handler here, and the Pancakeswap header ignores the count.
        setPoolItems(
            poolType,
            positionsManager.pancakeItems(currency, buildPoolCard(poolType, data.totalValue, data.count), data, poolType)
        )
    }

    private fun onPancakeError() {
        val mapper = positionsManager
        val poolType = LiquidityPool.PANCAKESWAP
        setPoolItems(
            poolType,
            mapper.errorItems(buildPoolCard(poolType)) {
                positionsViewModel.refreshPancake()
            }
        )
    }

    private fun onStakeData(data: DelegationInfo) {
        val account = data.assetBalance
        val canTransact = data.canTransact
        val info = data.delegation
        // The header title and icon come from the first delegation's stake type; with no
        // delegations they fall back to the generic stake label and icon.
        val firstCoin = info.delegations.firstOrNull()
        val network = firstCoin?.stakeType
        val header = network?.toCoinInfo()
        // The stake action is passed only when a stake type exists and the wallet can transact;
        // otherwise the mapper receives null in its place.
        val canStake = network != null && canTransact
        val card = buildStakeCard(header?.name, header?.coinIconId)
        val items = positionsManager.stakeItems(
            info,
            card,
            { coin ->
                coin?.let { StakeDetailsDestination(it, account, false, canTransact).show(this) }
                // Logged even when coin is null and no screen opens.
                logPoolEvent("stake", info.delegations.size)
            },
            if (canStake) {
                { coin ->
                    logPoolEvent("stake", info.delegations.size)
                    StakeDetailsDestination(coin, account, true, canTransact).show(this)
                }
            } else {
                null
            }
        )
        stakeAdapter.setItems(items)
    }

    private fun onStakeError() {
        val items = positionsManager.errorItems(buildStakeCard()) {
            // The retry loads staking again rather than calling a refresh.
            positionsViewModel.loadStake()
        }
        stakeAdapter.setItems(items)
    }

    /**
     * Routes items by pool type: Cyvaria data goes to sushiAdapter, and each pool type maps to
     * exactly one adapter.
     */
    private fun setPoolItems(poolType: LiquidityPool, items: ArrayList<GenericListItemCardModel>) {
        when (poolType) {
            LiquidityPool.UNISWAP -> uniswapAdapter.setItems(items)
            LiquidityPool.CYVARIA -> sushiAdapter.setItems(items)
            LiquidityPool.PANCAKESWAP -> pancakeAdapter.setItems(items)
        }
    }

    /**
     * Takes a ready string as the title, so a coin name from the delegation can replace the
     * default stake label.
     */
    private fun buildStakeCard(title: String? = null, icon: Int? = null): GenericListItemCardModel {
        return buildTitledCard(
            rowOneTextTitleRes = title ?: getString(R.string.stake),
            firstImageRes = icon ?: R.drawable.ic_stake
        )
    }

    private fun buildKavaCard(title: String? = null, icon: Int? = null): GenericListItemCardModel {
        return buildTitledCard(
            rowOneTextTitleRes = title ?: getString(R.string.kava),
            firstImageRes = icon ?: R.drawable.ic_blockchain_kava
        )
    }

    /**
     * A header tap logs the Alpaca lending name with the count and opens the lending assets list
     * for that name.
     */
    private fun buildAlpacaCard(totalValue: String? = null, count: Int = 0): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.alpaca,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_alpaca,
            subHeaderMessage = R.string.card_earn_header_message,
            onClick = {
                val name = ProtocolType.ALPACA_LENDING.protocolName
                logPoolEvent(name, count.orZero())
                LendingIntent(name).start(this)
            },
        )
    }

    /**
     * A header tap logs the Compound name with the count and opens the lending assets list for
     * Compound.
     */
    private fun buildCompoundCard(totalValue: String? = null, count: Int = 0): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_compound,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_compound_trans_bg,
            subHeaderMessage = R.string.card_earn_header_message,
            onClick = {
                val name = ProtocolType.COMPOUND.protocolName
                logPoolEvent(name, count.orZero())
                LendingIntent(name).start(this)
            }
        )
    }

    /**
     * Cyvaria header; a tap logs the pool title with the count and opens that pool's position
     * list.
     */
    private fun buildSushiCard(totalValue: String? = null, count: Int = 0): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_cyvaria,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_sushi,
            subHeaderMessage = R.string.card_uniswap_header_message,
            onClick = {
                val pool = LiquidityPool.CYVARIA
                logPoolEvent(pool.title, count.orZero())
                showPoolPositions(pool)
            }
        )
    }

    private fun buildUniswapCard(totalValue: String? = null, count: Int = 0): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_uniswap,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_uniswap_logo,
            subHeaderMessage = R.string.card_uniswap_header_message,
            onClick = {
                val pool = LiquidityPool.UNISWAP
                logPoolEvent(pool.title, count.orZero())
                showPoolPositions(pool)
            }
        )
    }

    /**
     * Chooses the header by pool. Pancakeswap's builder takes no count, so listCount only reaches
     * Uniswap and Cyvaria.
     */
    private fun buildPoolCard(
        poolType: LiquidityPool,
        totalValue: String? = null,
        listCount: Int = 0
    ): GenericListItemCardModel {
        return when (poolType) {
            LiquidityPool.UNISWAP -> buildUniswapCard(totalValue, listCount.orZero())
            LiquidityPool.CYVARIA -> buildSushiCard(totalValue, listCount.orZero())
            LiquidityPool.PANCAKESWAP -> buildPancakeCard(totalValue)
        }
    }

    /**
     * Has no sub header or tap handler, unlike the Uniswap and Cyvaria headers.
     */
    private fun buildPancakeCard(totalValue: String? = null): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_pancakeswap,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_pancake
        )
    }

    private fun buildOpenDaoCard(totalValue: String? = null): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_open_dao,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_sos
        )
    }

    private fun buildYearnCard(totalValue: String? = null): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_yearn_finance,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_yearn_finance
        )
    }

    private fun buildCurveCard(totalValue: String? = null): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_curve,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_curve_24_dp
        )
    }

    private fun buildBalancerCard(totalValue: String? = null): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_balancer,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_balancer_logo
        )
    }

    private fun buildAaveCard(totalValue: String? = null): GenericListItemCardModel {
        return buildCard(
            rowOneTextTitleRes = R.string.card_title_aave,
            rowOneTextSubTitleValue = totalValue,
            firstImageRes = R.drawable.ic_aave_protocol_icon
        )
    }

    /**
     * Resolves the title from a string resource and shows a subtitle only when a value is given.
     * Without a context, title, subtitle and sub header all become null, yet the card is still
     * built, marked loaded and clickable. The optional sub header ends in a chevron.
     */
    private fun buildCard(
        @StringRes rowOneTextTitleRes: Int,
        rowOneTextSubTitleValue: String? = null,
        @DrawableRes firstImageRes: Int,
        @StringRes subHeaderMessage: Int? = null,
        onClick: () -> Unit = {}
    ): GenericListItemCardModel {
        val title = context?.titleTextRes(rowOneTextTitleRes, maxLines = 2)
        val image = Logo.DrawableResLogo(firstImageRes)
        val subTitle = rowOneTextSubTitleValue?.let { value -> context?.valueText(value) }
        val model = GenericListItemModel(
            textOne = title,
            textTwo = subTitle,
            imageOne = image,
            isClickable = true,
        )
        val subHeader = subHeaderMessage?.let { message ->
            context?.messageTextRes(
                message,
                endImage = Logo.DrawableResLogo(R.drawable.ic_chevron_right_selected_small)
            )
        }
        return GenericListItemCardModel(model, SelectionState.Loaded, subHeader, onClick = onClick)
    }

    /**
     * Same as buildCard, but takes the title as a string, and its sub header has no chevron.
     */
    private fun buildTitledCard(
        rowOneTextTitleRes: String,
        rowOneTextSubTitleValue: String? = null,
        @DrawableRes firstImageRes: Int,
        @StringRes subHeaderMessage: Int? = null,
        onClick: () -> Unit = {}
    ): GenericListItemCardModel {
        val title = context?.titleText(rowOneTextTitleRes, maxLines = 2)
        val image = Logo.DrawableResLogo(firstImageRes)
        val subTitle = rowOneTextSubTitleValue?.let { value -> context?.valueText(value) }
        val model = GenericListItemModel(
            textOne = title,
            textTwo = subTitle,
            imageOne = image,
            isClickable = true,
        )
        val subHeader = subHeaderMessage?.let { message -> context?.messageTextRes(message) }
        return GenericListItemCardModel(model, SelectionState.Loaded, subHeader, onClick = onClick)
    }

    /**
     * Idle Earn header, built with no click handler, showing the total as an unstyled value.
     */
    private fun buildBalanceItems(totalValue: String?): GenericListItemCardModel {
        return GenericListItemCardModel(
            GenericListItemModel(
                textOne = context?.titleText(getString(R.string.screen_title_earn), maxLines = 2),
                textTwo = context?.valueText(totalValue, textStyle = 0),
            ),
            SelectionState.Idle
        )
    }

    /**
     * Builds the fragment with the wallet as a parcelable argument. A null wallet is stored too;
     * every chain check then returns false, so only staking loads.
     */
    companion object Factory {
        private const val ARG_WALLET = "EXTRA_WALLET"

        fun create(wallet: SimpleWallet?): PositionsFragment {
            val fragment = PositionsFragment()
            val args = Bundle().apply {
                putParcelable(ARG_WALLET, wallet)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
