/*
 * Hosts the main wallet screen: it loads the current wallet from HomeViewModel, shows its name and
 * address in the toolbar and drawer header, and picks a bottom-navigation menu and content
 * fragment to match the wallet's account type. Each time walletLiveData emits, the header is
 * filled first, then the tabs are rebuilt and the home tab is loaded. Tab choice, drawer actions
 * and menu items all go back through HomeViewModel.getWallet(true) or HomeSharedViewModel reloads.
 * The options menu reads currentWallet and the selected bottom item, so it is rebuilt after each
 * wallet or tab change.
 */
package com.rentenix.ui.home

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import com.rentenix.common.base.LayoutActivity
import com.rentenix.common.drawer.DrawerItem
import com.rentenix.common.explore.apps.AppsFragment
import com.rentenix.core.account.WalletConnectSupport
import com.rentenix.core.account.isBinance
import com.rentenix.core.account.isCosmos
import com.rentenix.core.account.isEthereum
import com.rentenix.core.account.isSupportAmino
import com.rentenix.core.account.isSupportBeaconChain
import com.rentenix.core.account.isTerra
import com.rentenix.core.account.isWalletConnectAccount
import com.rentenix.core.analytics.AppsTabEvent
import com.rentenix.core.analytics.BinanceDashboardEvent
import com.rentenix.core.analytics.ChangeWalletEvent
import com.rentenix.core.analytics.DefaultTabEvent
import com.rentenix.core.analytics.GenericStakeEvent
import com.rentenix.core.analytics.HistoryEvent
import com.rentenix.core.analytics.HomeTabEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.SegmentEvent
import com.rentenix.core.analytics.SegmentPropertyEvent
import com.rentenix.core.analytics.SettingsEvent
import com.rentenix.core.analytics.StakeTabEvent
import com.rentenix.core.analytics.TradeTabEvent
import com.rentenix.core.navigation.WalletConnectIntentBuilder
import com.rentenix.core.navigation.WalletConnectLauncher
import app.wallet.SimpleWallet
import com.rentenix.data.model.formatter.TransactionFormatter
import com.rentenix.ui.home.presentation.HomeViewModel
import com.rentenix.ui.home.tabs.history.GenericHistoryFragment
import com.rentenix.ui.home.tabs.history.HistoryFragment
import com.rentenix.ui.home.ui.assets.DefaultAssetsFragment
import com.rentenix.ui.home.ui.assets.EthereumAssetsFragment
import com.rentenix.ui.home.ui.assets.GenericAssetsFragment
import com.rentenix.ui.home.ui.settings.SettingsPrefActivity
import com.rentenix.ui.staking.StakingFragment
import com.rentenix.ui.trade.presentation.screen.TradeFragment
import com.rentenix.ui.wallets.ChangeWalletActivity
import com.rentenix.util.LayoutUtils
import com.fueled.reclaim.AdapterItem
import com.fueled.reclaim.ItemsViewAdapter
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.drawerlayout.widget.DrawerLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.ui.copyToClipboard
import app.wallet.util.showToast
class HomeActivity : LayoutActivity() {

    /**
     * Resolved through Koin's inject rather than the activity's ViewModelStore, unlike
     * homeSharedViewModel, which is scoped to this activity.
     */
    private val homeViewModel by inject<HomeViewModel>()
    private val homeSharedViewModel by viewModel<HomeSharedViewModel>()
    private val itemsAdapter = ItemsViewAdapter()
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Filled once by setupDrawerItems and handed to itemsAdapter as the drawer's rows.
     */
    private val drawerItems = ArrayList<AdapterItem<*>>()
    private val segmentAnalytics by inject<SegmentAnalytics>()
    /**
     * Each of these getters calls findViewById on every access instead of caching the view.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val bottomNavigationView get() = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    private val profileImage get() = findViewById<ImageView>(R.id.profileImage)
    private val profileName get() = findViewById<TextView>(R.id.profileName)
    private val profileAddress get() = findViewById<TextView>(R.id.profileAddress)
    private val profileList get() = findViewById<RecyclerView>(R.id.profileList)
    private val drawerLayout get() = findViewById<DrawerLayout>(R.id.drawerLayout)

    /**
     * Set by setWalletDetails and read by the toolbar click to copy the address.
     */
    private var defaultWallet: SimpleWallet? = null
    /**
     * Set by setUpWalletView and read by the options menu and the WalletConnect launcher.
     */
    private var currentWallet: SimpleWallet? = null

    override fun layoutId(): Int = R.layout.activity_home

    override fun onCreateView() {
        // Requests the wallet before the observers below are attached; the result reaches them
        // through walletLiveData.
        homeViewModel.getWallet(true)
        setSupportActionBar(toolbar)
        setupDrawer()
        toolbar.setOnClickListener { onToolbarClicked() }

        // Null emissions are ignored. The header must be filled before the tabs load, because
        // loadTabs immediately replaces the content fragment.
        homeViewModel.walletLiveData.observe(this, Observer { simpleWallet ->
            if (simpleWallet != null) {
                setWalletDetails(simpleWallet)
                setUpWalletView(simpleWallet)
            }
        })

        // Any non-null value reloads balances for all three chains, whatever the current account
        // type is.
        homeViewModel.balanceRefresh.observe(this, Observer { refresh ->
            if (refresh != null) {
                homeSharedViewModel.getCosmosBalance()
                homeSharedViewModel.getBinanceBalance()
                homeSharedViewModel.getEthereumBalance()
            }
        })

        homeViewModel.assetsRefresh.observe(this, Observer { refresh ->
            if (refresh != null) {
                homeSharedViewModel.getBinanceAssets()
                homeSharedViewModel.getCosmosAssets()
                homeSharedViewModel.getEthereumAssets()
            }
        })
    }

    private fun setUpWalletView(wallet: SimpleWallet) {
        currentWallet = wallet
        // Rebuilds the options menu so the WalletConnect item reflects the new wallet.
        invalidateOptionsMenu()
        val accountType = wallet.accountType
        // Order matters: Ethereum is checked first, then Binance, then Cosmos or Terra, which
        // share one menu. Otherwise Amino support wins over beacon-chain support. For example, an
        // account supporting both gets bottom_nav_generic_with_stake and never the apps menu.
        when {
            accountType.isEthereum() -> {
                loadTabs(
                    menuResource = R.menu.bottom_nav_ethereum,
                    menuId = R.id.navigation_ethereum_home,
                    wallet = wallet
                )
            }
            accountType.isBinance() -> {
                loadTabs(
                    menuResource = R.menu.bottom_nav_binance,
                    menuId = R.id.navigation_binance_home,
                    wallet = wallet
                )
            }
            accountType.isCosmos() || accountType.isTerra() -> {
                loadTabs(
                    menuResource = R.menu.bottom_nav_cosmos,
                    menuId = R.id.navigation_cosmos_home,
                    wallet = wallet
                )
            }
            else -> {
                when {
                    accountType.isSupportAmino() -> loadTabs(
                        menuResource = R.menu.bottom_nav_generic_with_stake,
                        menuId = R.id.navigation_generic_home,
                        wallet = wallet
                    )
                    accountType.isSupportBeaconChain() -> loadTabs(
                        menuResource = R.menu.bottom_nav_generic_with_apps,
                        menuId = R.id.navigation_generic_home,
                        wallet = wallet
                    )
                    else -> loadTabs(
                        menuResource = R.menu.bottom_nav_generic,
                        menuId = R.id.navigation_generic_home,
                        wallet = wallet
                    )
                }
            }
        }
    }

    private fun loadTabs(@MenuRes menuResource: Int, @IdRes menuId: Int, wallet: SimpleWallet) {
        // Clearing first stops items from the previous wallet's menu from staying next to the new
        // one.
        bottomNavigationView.menu.clear()
        bottomNavigationView.inflateMenu(menuResource)
        // The listener captures this wallet; calling loadTabs again replaces it, so taps always
        // use the latest wallet. Returning true lets the tapped item become selected.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            invalidateOptionsMenu()
            loadTabItem(it.itemId, wallet)
            true
        }
        // Loads the default tab directly, without going through the listener.
        loadTabItem(menuId, wallet)
    }

    private fun loadTabItem(menuId: Int, wallet: SimpleWallet) {
        val address = wallet.address
        // Maps a menu item to an analytics event and a fresh fragment. Cosmos and Binance home
        // both use DefaultAssetsFragment, and Cosmos history and the Binance dashboard both use
        // HistoryFragment. An unknown id falls back to DefaultTabEvent with GenericAssetsFragment.
        val (event, fragment) = when (menuId) {
            R.id.navigation_ethereum_home -> HomeTabEvent(
                address,
                "",
                wallet.accountType.getPid()
            ) to EthereumAssetsFragment.newInstance(
                wallet
            )
            R.id.navigation_cosmos_home -> HomeTabEvent(
                address,
                "",
                wallet.accountType.getPid()
            ) to DefaultAssetsFragment()
            R.id.navigation_binance_home -> HomeTabEvent(
                address,
                "",
                wallet.accountType.getPid()
            ) to DefaultAssetsFragment()
            R.id.navigation_ethereum_trade -> TradeTabEvent(address) to TradeFragment()
            R.id.navigation_ethereum_stake -> StakeTabEvent(address) to StakingFragment.newInstance(
                wallet
            )
            R.id.navigation_cosmos_history -> HistoryEvent to HistoryFragment()
            R.id.navigation_binance_dashboard -> BinanceDashboardEvent to HistoryFragment()
            R.id.navigation_generic_home -> HomeTabEvent(
                address,
                "",
                wallet.accountType.getPid()
            ) to GenericAssetsFragment.newInstance(wallet)
            R.id.navigation_generic_apps -> AppsTabEvent(address) to AppsFragment()
            R.id.navigation_generic_stake -> GenericStakeEvent to StakingFragment.newInstance(
                wallet
            )
            R.id.navigation_generic_history -> HistoryEvent to GenericHistoryFragment.newInstance(
                wallet
            )
            else -> DefaultTabEvent to GenericAssetsFragment.newInstance(wallet)
        }

        // The when is not exhaustive: an event that is neither a SegmentEvent nor a
        // SegmentPropertyEvent is not logged.
        when (event) {
            is SegmentEvent -> segmentAnalytics.log(event)
            is SegmentPropertyEvent -> segmentAnalytics.logPropertyEvent(event)
        }
        loadContentFragment(fragment)
    }

    private fun loadContentFragment(fragment: Fragment) {
        // The replace is not added to the back stack, so switching tabs leaves nothing for Back to
        // pop.
        supportFragmentManager.commit {
            replace(R.id.contentFrame, fragment)
        }
    }

    /**
     * Tabs on which the refresh action is offered; onCreateOptionsMenu compares the selected
     * bottom item against this list.
     */
    private fun showBottomNavIds(): List<Int> =
        listOf(
            R.id.navigation_generic_home,
            R.id.navigation_binance_home,
            R.id.navigation_cosmos_home,
            R.id.navigation_ethereum_home
        )

    private fun setWalletDetails(wallet: SimpleWallet) {
        defaultWallet = wallet
        val address = wallet.address
        val name = wallet.name
        // The same formatted string is shown in both the drawer header and the toolbar subtitle.
        val formattedAddress = TransactionFormatter.formatAddress(address)

        // Only the image view is null-checked here; the text views are used directly.
        profileImage?.let {
            LayoutUtils.setWalletIcon(it, wallet)
        }
        profileName.text = name
        toolbar.title = name
        profileAddress.text = formattedAddress
        toolbar.subtitle = formattedAddress
    }

    private fun onToolbarClicked() {
        // Does nothing until a wallet has arrived. Otherwise it passes the name and address to
        // copyToClipboard and toasts a message built from both.
        defaultWallet?.let {
            it.name.copyToClipboard(it.address)
            val text =
                getString(R.string.wallet_copied_to_clipboard, it.name, it.address)
            showToast(text)
        }
    }

    private fun setupDrawer() {
        // The list is only set up if the view exists in the layout.
        profileList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = itemsAdapter
        }
        setupDrawerToggle()
    }

    private fun setupDrawerItems() {
        drawerItems.add(
            DrawerItem(R.drawable.ic_drawer_add_wallet, getString(R.string.label_add_wallet)) {
                onWalletClick()
            }
        )
        drawerItems.add(
            DrawerItem(R.drawable.ic_drawer_manage, getString(R.string.label_change_wallet)) {
                onChangeWalletClick()
            }
        )
        drawerItems.add(
            DrawerItem(R.drawable.ic_drawer_settings, getString(R.string.screen_title_settings)) {
                onSettingsClick()
            }
        )
        itemsAdapter.replaceItems(drawerItems)
    }

    private fun setupDrawerToggle() {
        // Binds the toolbar's navigation icon to the drawer; syncState matches the icon to the
        // drawer's current open or closed state.
        drawerToggle =
            ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        // Called once per onCreateView, through setupDrawer.
        setupDrawerItems()
    }

    private fun onWalletClick() {
        closeDrawer {
            // Uses REQUEST_CODE_CHANGE_WALLET, so adding a wallet reloads the wallet on RESULT_OK,
            // just like changing it.
            val intent = WalletConnectIntentBuilder(true).createIntent(this)
            startActivityForResult(intent, REQUEST_CODE_CHANGE_WALLET)
        }
    }

    private fun onSettingsClick() {
        closeDrawer {
            // Logged inside the delayed block, so the event is sent only after the drawer-close
            // delay.
            segmentAnalytics.log(SettingsEvent)
            val intent = SettingsPrefActivity.newIntent(this)
            startActivityForResult(intent, REQUEST_CODE_SETTINGS)
        }
    }

    private fun onChangeWalletClick() {
        closeDrawer {
            segmentAnalytics.log(ChangeWalletEvent)
            val changeWalletIntent = ChangeWalletActivity.newIntent(this)
            startActivityForResult(changeWalletIntent, REQUEST_CODE_CHANGE_WALLET)
        }
    }

    private fun closeDrawer(onLoad: (() -> Unit)) {
        // The action is posted DRAWER_CLOSE_DELAY (300 ms) later so the close animation can run
        // before another screen opens.
        drawerLayout.closeDrawers()
        drawerLayout.postDelayed({ onLoad() }, DRAWER_CLOSE_DELAY)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Visibility is computed on each rebuild, which invalidateOptionsMenu triggers after a
        // wallet or tab change.
        menuInflater.inflate(R.menu.menu_eth_wallet_connect, menu)
        val walletConnect = menu?.findItem(R.id.walletConnect)
        if (walletConnect != null) {
            // Shown only when the account type is a WalletConnect account and WalletConnectSupport
            // accepts the wallet's import type.
            val isVisible = currentWallet?.accountType.isWalletConnectAccount() &&
                WalletConnectSupport.isSupported(currentWallet?.importType)
            walletConnect.isVisible = isVisible
        }

        menu?.findItem(R.id.actionRefresh)?.let { actionRefresh ->
            actionRefresh.isVisible =
                showBottomNavIds().contains(bottomNavigationView.selectedItemId)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.walletConnect) {
            // Launched with the wallet's id, which is null if no wallet has loaded yet.
            val launcher = WalletConnectLauncher(currentWallet?.id)
            launcher.launch(this)
        }

        if (item.itemId == R.id.actionRefresh) {
            // Refresh reloads the whole wallet, which runs the walletLiveData observer and
            // rebuilds the tabs.
            homeViewModel.getWallet(true)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A new intent to the running activity triggers a reload, so the newly chosen wallet is picked
     * up.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        homeViewModel.getWallet(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. Settings only reloads Binance assets, while a
        // wallet change reloads the whole wallet.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SETTINGS -> {
                    homeSharedViewModel.getBinanceAssets()
                }
                REQUEST_CODE_CHANGE_WALLET -> {
                    homeViewModel.getWallet(true)
                }
            }
        }
    }

    /**
     * Back finishes the activity, running any exit transition, instead of the default back
     * handling.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    companion object {
        private const val REQUEST_CODE_SETTINGS = 1001
        private const val REQUEST_CODE_CHANGE_WALLET = 1002
        /**
         * Milliseconds closeDrawer waits before running the drawer item's action.
         */
        private const val DRAWER_CLOSE_DELAY = 300L
    }
}
