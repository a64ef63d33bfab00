/*
 * Runs the main wallet screen: a bottom navigation bar decides which fragment fills the content
 * frame for the selected wallet, and a toolbar shows that wallet's chain logo, name and shortened
 * address. Nearly all behaviour is driven by LiveData. setupScreen inflates the binding and starts
 * a wallet load, and observeState wires each stream to a navigation, a sheet or a visibility
 * change. When a wallet arrives, setSelectedWallet stores it, redraws the current tab, updates the
 * toolbar and asks the view model to refresh the wallet's session. Child screens open through
 * result callbacks, so coming back from them reloads wallets or continues to WalletConnect.
 */
package com.rentenix.features.home.presentation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.rentenix.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.events.ClickKavaAssetsTabsEvent
import app.events.EventTracker
import app.events.ViewHistoryScreenEvent
import ui.base.LayoutActivity
import app.chain.ChainRegistry
import app.chain2.CdpAndPelreNixData
import app.ui.binding.HomeActivityBinding
import app.exchange.ExchangeFragment
import homeviewmodel.FeaturedZenteTixFragment
import validator.shortenAddress
import app.home.HomeAssetsFragment
import app.home.HomeViewModel
import app.common.listitem.Logo
import app.currencyselection.MoreFragment
import app.navigation2.HomeIntent
import app.navigation2.InAppNotificationIntent
import app.navigation2.NotificationDestination
import app.navigation2.PinIntent
import app.navigation2.WalletConnectRedirectIntent
import app.notification3.FcmWalletSwitchData
import wallet.watch.presentation.ChainSwitchViewModel
import wallet.watch.presentation.ChainSwitchBottomSheet
import app.selection.WalletListSheet
import app.staking.navigation.StakeAssetTabsNavigation
import app.selection.WalletsFragment
import app.tokens.nonevm.TimelineFragment
import app.wallet.util.addFragmentReplacing
import app.wallet.util.navigationTabIndex
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setSafeClickListener
import app.wallet.util.setStartIcon
import app.wallet.util.setVisibleOrGone
import app.wallet.SimpleWallet

/**
 * Main screen. Hosts the bottom navigation and swaps between the wallet
 * tabs based on the active chain's capabilities.
 */
class HomeActivity : LayoutActivity() {

    /**
     * Despite its name, this only records analytics events: the history-screen view and the
     * assets-tab click in navigateToTab.
     */
    private val navigator: EventTracker by inject()
    /**
     * Koin's viewModel() ties this instance to the activity's ViewModelStore, so it survives
     * configuration changes.
     */
    private val homeViewModel: HomeViewModel by viewModel()
    // The selected wallet's state lives in the same activity-scoped view model the tabs share.
    private val homeStateViewModel: HomeViewModel get() = homeViewModel
    /**
     * Only its selectedCoin stream is read; each emitted coin id is forwarded to selectWallet on
     * the home state model.
     */
    private val switchViewModel: ChainSwitchViewModel by viewModel()

    /**
     * Used only to map the wallet's chain to the drawable resource shown as the toolbar logo.
     */
    private val avatarProvider: ChainRegistry by inject()
    /**
     * Assigned in initViewBinding, the first step of setupScreen; reading it earlier, including
     * through the bottomNavigation getter, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeActivityBinding
    /**
     * Starts true and is pushed to the view model in setupScreen, then replaced by the
     * balanceVisible stream. It is only passed into new HomeAssetsFragment instances, so a change
     * shows on the next tab render.
     */
    private var isVisible = true
    /**
     * Stays null until the first wallet emission; until then tab rendering, toolbar updates and
     * the wallet-based actions do nothing.
     */
    private var selectedWallet: SimpleWallet? = null
    /**
     * Last list from refreshedWallets, handed to the wallet list sheet; empty until that stream
     * emits.
     */
    private var wallets: List<SimpleWallet> = emptyList()
    /**
     * Parsed from the launch intent on first access and then kept; onNewIntent reads its extra
     * from the new intent directly.
     */
    val intentData: HomeIntent by lazy { HomeIntent.fromIntent(intent) }

    /**
     * These launchers are created as field initializers, so they exist before setupScreen runs.
     * Returning from the notification destination forces a full reload.
     */
    private val refreshLauncher =
        registerIntentResultCallback { refreshWallets(true) }

    private val walletConnectLauncher =
        registerIntentResultCallback { requestPermission() }

    /**
     * Shared by the staking tabs and the in-app notification screen; returning from either runs a
     * plain refreshWallets().
     */
    private val walletDetailLauncher =
        registerIntentResultCallback { refreshWallets() }

    override fun getLayoutId(): Int = R.layout.activity_home

    /**
     * The binding must be inflated first, because every later step reaches views through it.
     */
    override fun setupScreen() {
        initViewBinding()
        setBalanceVisibility(isVisible)
        // On a fresh launch nothing is restored for this key, so the notification's wallet switch
        // is handled. After recreation, the empty marker Bundle comes back, which stops the same
        // switch from being launched a second time.
        if (savedStateRegistry.consumeRestoredStateForKey("home_wallet_switch_handled") == null) {
            handleWalletSwitchData(intentData.fcmWalletSwitchData)
        }
        // Must come after the consume call above. The provider saves an empty Bundle purely as a
        // marker.
        savedStateRegistry.registerSavedStateProvider("home_wallet_switch_handled") { Bundle() }
        homeStateViewModel.registerFcmOnMigration()
        homeStateViewModel.refreshChainBannerState()
        // The result arrives through the selectedWallet stream. Observing after this call still
        // delivers it, because LiveData hands its latest value to a new observer.
        refreshWallets(true, true)
        observeState()
    }

    /**
     * Rebuilt on each invalidateOptionsMenu, which runs on tab selection, on wallet selection and
     * when WalletConnect support changes.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_eth_wallet_connect, menu)

        // If the support flag has not emitted yet, the item keeps the visibility set in the menu
        // resource.
        homeStateViewModel.hasWalletConnectSupport.value?.let {
            menu.findItem(R.id.walletConnect).isVisible = it
        }

        // Refresh is shown only on tabs listed by getDefaultNavItems, which is just the home tab.
        // The safe call skips it if the inflated menu has no such item.
        menu.findItem(R.id.actionRefresh)?.apply {
            isVisible = getDefaultNavItems().contains(bottomNavigation.selectedItemId)
        }

        return true
    }

    /**
     * Both ids are checked separately. The return value always comes from super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.walletConnect) {
            openWalletConnect()
        }
        if (item.itemId == R.id.actionRefresh) {
            refreshWallets(true)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every observer is bound to this activity's lifecycle and skips null values. For example, a
     * selectedWallet emission stores the wallet, redraws the open tab, invalidates the menu and
     * sets loading to true.
     */
    private fun observeState() {
        homeStateViewModel.walletSelected.observe(this) { wallet ->
            wallet?.let {
                setSelectedWallet(it)
            }
        }
        homeStateViewModel.selectedWallet.observe(this) { wallet ->
            wallet?.let {
                setSelectedWallet(wallet = it)
                refreshOptionsMenu()
                refreshBalances()
            }
        }
        // Any non-null value, true or false, triggers the same three calls; the value itself is
        // not read.
        homeStateViewModel.selectedWalletLoading.observe(this) { sync ->
            sync?.let {
                homeViewModel.hideLoading()
                homeViewModel.markReady()
                homeViewModel.showError()
            }
        }
        homeStateViewModel.secondaryWalletLoading.observe(this) { sync ->
            sync?.let {
                homeViewModel.showLoading()
                homeViewModel.dismiss()
                homeViewModel.expand()
            }
        }
        // Only true opens the in-app notification screen; false is ignored.
        homeStateViewModel.bannerShownState.observe(this) { banner ->
            banner?.let {
                if (it) openAddWallet()
            }
        }
        homeStateViewModel.balancesEvent.observe(this) { event ->
            event?.let {
                openWalletManager()
            }
        }
        homeStateViewModel.timelineEvent.observe(this) { event ->
            event?.let {
                openWalletInfo()
            }
        }
        homeStateViewModel.hasWalletConnectSupport.observe(this) { allow ->
            allow?.let {
                setWalletConnectVisible(it)
                invalidateOptionsMenu()
            }
        }
        homeStateViewModel.shouldShowExplore.observe(this) { show ->
            show?.let {
                setExploreVisible(it)
            }
        }
        homeStateViewModel.shouldShowActivity.observe(this) { show ->
            show?.let {
                setActivityMenuVisible(it)
            }
        }
        homeStateViewModel.shouldShowSwap.observe(this) { show ->
            show?.let {
                setSwapMenuVisible(it)
            }
        }
        // Rebuilds the bottom navigation from scratch and renders the home tab.
        homeStateViewModel.chainBannerToggled.observe(this) {
            it?.let {
                setupBottomNavigation(R.id.navigation_generic_home)
            }
        }
        // The pair's first and second values are passed in that order to
        // ChainSwitchBottomSheet.newInstance.
        homeStateViewModel.walletSheetData.observe(this) { watchData ->
            watchData?.let {
                ChainSwitchBottomSheet.newInstance(
                    it.first,
                    it.second
                ).apply {
                    show(supportFragmentManager, tag)
                }
            }
        }
        // Only caches the list; a wallet sheet that is already open keeps the list it was given.
        homeStateViewModel.refreshedWallets.observe(this) {
            it?.let { refreshedWallets ->
                wallets = refreshedWallets
            }
        }
        // The flag controls the title's chevron and is also passed to the chain picker.
        homeStateViewModel.containsMultipleChains.observe(this) { multiple ->
            multiple?.let {
                updateWalletTitle(it)
            }
        }
        homeViewModel.walletSelectorEvent.observe(this) { event ->
            event?.let {
                showWalletSelector()
            }
        }
        // the stake quick action (HomeAssetsFragment) asks for the staking tabs
        homeViewModel.swapEnabled.observe(this) { event ->
            event?.let {
                openWalletDetail()
            }
        }
        homeViewModel.refreshEvent.observe(this) { event ->
            event?.let {
                refreshWallets()
            }
        }
        homeViewModel.pickedWallet.observe(this) { wallet ->
            wallet?.let {
                homeStateViewModel.selectSimpleWallet(it)
            }
        }
        // Ignored while no wallet is selected; otherwise the session refresh includes this data.
        homeViewModel.cdpAndPelreNixData.observe(this) { chain ->
            chain?.let {
                selectedWallet?.let { wallet ->
                    refreshWalletSession(
                        wallet = wallet,
                        opBalance = it
                    )
                }
            }
        }
        homeViewModel.checkingStatus.observe(this) { status ->
            status?.let {
                homeStateViewModel.reloadWallets()
                homeStateViewModel.refreshVisibleChains()
            }
        }
        switchViewModel.selectedCoin.observe(this) { coinId ->
            coinId?.let {
                homeStateViewModel.selectWallet(it)
            }
        }
        homeViewModel.exploreEvent.observe(this) { event ->
            event?.let {
                selectExploreTab()
            }
        }
        // Only updates the field; the fragment already on screen keeps its old value.
        homeViewModel.balanceVisible.observe(this) { visible ->
            visible?.let {
                isVisible = it
            }
        }
        homeViewModel.walletChange.observe(this) { wallet ->
            wallet?.let {
                setSelectedWallet(it)
            }
        }
        homeViewModel.resetEvent.observe(this) { event ->
            event?.let {
                setupBottomNavigation(R.id.navigation_generic_home)
                refreshWallets()
            }
        }
    }

    private fun initViewBinding() {
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Called only from the chainBannerToggled and resetEvent observers. Clearing before inflating
     * stops items from being added twice. Re-inflating restores each item's visibility from the
     * resource until the explore, activity and swap streams emit again.
     */
    private fun setupBottomNavigation(@IdRes defaultNavId: Int) {
        with(bottomNavigation) {
            menu.clear()
            inflateMenu(R.menu.bottom_nav_home)
            // Long-click listeners are set again because inflating creates new item views.
            setupNavLongClick(this)
            setOnItemSelectedListener { item: MenuItem ->
                invalidateOptionsMenu()
                navigateToTab(item.itemId)
                homeStateViewModel.updateSelectedTab(
                    item.itemId.navigationTabIndex()
                )
                // Returning true marks the tapped item as selected.
                return@setOnItemSelectedListener true
            }
            // The default tab is rendered directly, not through selectedItemId, so neither the
            // listener nor updateSelectedTab runs for it.
            navigateToTab(defaultNavId)
        }
    }

    /**
     * Both flags default to false. Start-up and onNewIntent pass true for both; the refresh menu
     * and the notification callback pass only isRefresh.
     */
    private fun refreshWallets(
        isRefresh: Boolean = false,
        sync: Boolean = false
    ) {
        homeViewModel.setCheckingStatus(true)
        homeStateViewModel.loadSelectedWallet(isRefresh, sync)
    }

    private fun getDefaultNavItems(): List<Int> {
        return listOf(
            R.id.navigation_generic_home
        )
    }

    /**
     * Read from the binding on every access, so it always refers to the current view.
     */
    private val bottomNavigation get() = this.binding.contentMainInclude.bottomNavigationView

    /**
     * Each call builds a new fragment for the selected wallet. Ids not matched here fall to the
     * else branch, which tracks the assets-tab click and shows the assets fragment.
     */
    private fun navigateToTab(@IdRes navId: Int) {
        selectedWallet?.let { wallet ->
            when (navId) {
                R.id.navigation_generic_home -> {
                    showFragment(
                        HomeAssetsFragment.create(wallet, isVisible)
                    )
                }

                R.id.navigation_generic_swap -> {
                    showFragment(
                        ExchangeFragment.newInstance(
                            wallet.chain.assets.firstOrNull()?.value ?: ""
                        )
                    )
                }

                // This branch shows no fragment. It records the history view and asks the state
                // model to show the chain banner.
                R.id.navigation_generic_activity -> {
                    navigator.trackWithProperties(ViewHistoryScreenEvent(wallet.displayAddress))
                    homeStateViewModel.showChainBanner(wallet.chain)
                }

                R.id.navigation_generic_more -> {
                    showFragment(
                        MoreFragment.newInstance()
                    )
                }

                R.id.navigation_explore -> {
                    showFragment(
                        FeaturedZenteTixFragment.newInstance(wallet)
                    )
                }

                else -> {
                    navigator.trackSimple(ClickKavaAssetsTabsEvent)
                    showFragment(
                        HomeAssetsFragment.create(wallet, isVisible)
                    )
                }
            }
        }
    }

    private fun selectExploreTab() {
        // Setting selectedItemId fires the item listener once it is installed, so this goes
        // through navigateToTab.
        bottomNavigation.selectedItemId = R.id.navigation_explore
    }

    /** Opens the bottom sheet that lists the known wallets. */
    private fun showWalletSelector() {
        // The sheet receives the wallets list as it stands when it is opened.
        WalletListSheet.newInstance(wallets).apply {
            show(supportFragmentManager, tag)
        }
    }

    /** Opens the staking tabs for the selected wallet. */
    private fun openWalletDetail() {
        selectedWallet?.let {
            walletDetailLauncher.launch(
                StakeAssetTabsNavigation(it).createIntent(this)
            )
        }
    }

    /**
     * Replaces the content frame without changing the selected tab; the same goes for
     * openWalletManager.
     */
    private fun openWalletInfo() {
        selectedWallet?.let {
            showFragment(
                TimelineFragment.newInstance(it)
            )
        }
    }

    private fun openWalletManager() {
        showFragment(
            WalletsFragment.createInstance()
        )
    }

    /** Makes the wallet current and refreshes the open tab, the toolbar and the session. */
    private fun setSelectedWallet(wallet: SimpleWallet) {
        // The wallet must be stored first, because navigateToTab and updateToolbar both read
        // selectedWallet.
        this@HomeActivity.selectedWallet = wallet
        navigateToTab(bottomNavigation.selectedItemId)
        updateToolbar()
        refreshWalletSession(
            wallet = wallet
        )
    }

    /**
     * opBalance is non-null only when the call comes from the cdpAndPelreNixData stream.
     */
    private fun refreshWalletSession(
        wallet: SimpleWallet,
        opBalance: CdpAndPelreNixData? = null
    ) {
        homeStateViewModel.refreshWalletSession(wallet, opBalance)
    }

    /** Asks for the PIN first; WalletConnect opens once that screen returns. */
    private fun openWalletConnect() {
        walletConnectLauncher.launch(
            PinIntent(
                1,
                this@HomeActivity.selectedWallet?.walletId
            ).createIntent(this@HomeActivity)
        )
    }

    private fun requestPermission() {
        WalletConnectRedirectIntent(1004).start(this)
    }

    /**
     * Only raises the loading flag; the reload itself happens in the view model.
     */
    private fun refreshBalances() {
        homeViewModel.setLoading(true)
    }

    private fun openAddWallet() {
        // Uses walletDetailLauncher, so coming back from this screen runs refreshWallets().
        walletDetailLauncher.launch(
            InAppNotificationIntent().createIntent(this@HomeActivity)
        )
    }

    private fun setBalanceVisibility(isVisible: Boolean) {
        homeViewModel.setBalanceVisible(isVisible)
    }

    /**
     * Here isVisible means the account spans several chains. true gives the chevron icon; false
     * gives no start icon. The click handler captures this wallet and flag until the stream emits
     * again.
     */
    private fun updateWalletTitle(isVisible: Boolean) {
        selectedWallet?.let { wallet ->
            val header = binding.contentMainInclude.toolbarContainer
            val title = header.toolbarTitle
            title.root.setSafeClickListener {
                homeStateViewModel.showChainSelectionBottomSheet(
                    isVisible,
                    bottomNavigation.selectedItemId.navigationTabIndex(),
                    wallet.chain.coinId
                )
            }
            title.toolbarTitle.apply {
                setStartIcon(
                    if (isVisible) {
                        R.drawable.ic_chevron_down_white
                    } else {
                        null
                    }
                )
                text = wallet.chain.displayName
            }
        }
    }

    /**
     * Listeners are set again on every wallet change. Along with the toolbar, this reports the
     * current tab index and checks whether the wallet can migrate.
     */
    private fun updateToolbar() {
        selectedWallet?.let { wallet ->
            val header = binding.contentMainInclude.toolbarContainer
            val title = header.toolbarTitle
            title.toolbarImage.setImageFromState(
                Logo.DrawableResLogo(
                    avatarProvider.getChainId(wallet.chain)
                )
            )
            title.toolbarSubTitle.text = wallet.displayAddress.shortenAddress()
            header.menuItemWalletSwitch.setSafeClickListener {
                homeViewModel.showBuyFlow()
            }
            homeStateViewModel.apply {
                updateSelectedTab(
                    bottomNavigation.selectedItemId.navigationTabIndex()
                )
                checkCanMigrate(wallet)
            }
        }
    }

    private fun refreshOptionsMenu() {
        invalidateOptionsMenu()
    }

    /**
     * A null value does nothing, so intents without switch data are ignored.
     */
    private fun handleWalletSwitchData(data: FcmWalletSwitchData?) {
        data?.let {
            refreshLauncher.launch(
                NotificationDestination(data).createIntent(this)
            )
        }
    }

    /**
     * All tab and detail content goes into contentFrame.
     */
    private fun showFragment(fragment: Fragment) {
        addFragmentReplacing(
            R.id.contentFrame, fragment
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is not called, so intentData still reflects the first intent. The switch data
        // is read from the new intent by its key, and a missing extra yields null.
        refreshWallets(true, sync = true)
        intent.getParcelableExtra<FcmWalletSwitchData>("KEY_FCM_WALLET_SWITCH_DATA")
            .let(::handleWalletSwitchData)
    }

    override fun onBackPressed() {
        // super is not called, so Back finishes the activity instead of popping content fragments.
        finishAfterTransition()
    }

    /**
     * Item views are looked up by their menu item ids, so this must run after inflateMenu.
     * Returning true consumes each long press, so no default long-press behaviour runs.
     */
    private fun setupNavLongClick(navigationView: BottomNavigationView) {
        val menu = navigationView.menu
        for (i in 0 until menu.size()) {
            navigationView.findViewById<View>(menu.getItem(i).itemId)
                .setOnLongClickListener { true }
        }
    }

    /**
     * The click handler is set again on each emission, along with the visibility.
     */
    private fun setWalletConnectVisible(isVisible: Boolean) {
        with(this@HomeActivity.binding.contentMainInclude.toolbarContainer) {
            menuItemWalletConnect.apply {
                setVisibleOrGone(
                    isVisible
                )
                setOnClick {
                    openWalletConnect()
                }
            }
        }
    }

    /**
     * findItem's result is not null-checked, so this item id must be in bottom_nav_home. The same
     * holds for the activity and swap setters below.
     */
    private fun setExploreVisible(isVisible: Boolean) {
        bottomNavigation.menu.findItem(R.id.navigation_explore).setVisible(isVisible)
    }

    private fun setActivityMenuVisible(isVisible: Boolean) {
        bottomNavigation.menu.findItem(R.id.navigation_generic_activity).setVisible(isVisible)
    }

    private fun setSwapMenuVisible(isVisible: Boolean) {
        bottomNavigation.menu.findItem(R.id.navigation_generic_swap).setVisible(isVisible)
    }
}
