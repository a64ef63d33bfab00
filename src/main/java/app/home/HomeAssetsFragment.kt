/*
 * Shows one wallet's asset summary: a balance header with action buttons, plus either a tabbed
 * pager of tokens, positions and NFTs or a single token list. The wallet and the starting
 * balance-visibility flag come from the arguments that create writes. setupViews attaches the
 * observers, binds the header and then asks the fragment-scoped view model to load assets. That
 * view model supplies asset, chain and swap data. The activity-scoped one carries shared
 * refreshing, network-error, loading and wallet-toggle signals, which trigger reloads here. The
 * refreshing flag doubles as balance visibility: the eye icon writes it, and its observer either
 * shows the total or masks it.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cosmos.NetAssetViewData
import ui.base.BaseFragment
import app.chain2.CdpAndPelreNixData
import app.chains.BandChain
import com.rentenix.R
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.HomeTabAssetsBinding
import app.swap.ui.WalletDetailsFragment
import app.assets.EvmTokensFragment
import app.navigation2.BridgeTransferDestination
import app.navigation2.BuyCryptoDestination
import app.navigation2.FrontierMessageIntent as InfoMessageIntent
import app.navigation2.SendTokenIntent
import app.currency.CurrencyManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tokens.nonevm.NonEvmTokensFragment
import app.wallet.util.createResourceText
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.normalize
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.replaceFragment
import app.wallet.util.showView
import app.wallet.util.zero
import app.wallet.SimpleWallet

class HomeAssetsFragment : BaseFragment() {

    private val homeViewModel: HomeTabAssetsViewModel by viewModel()
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. Its LiveData
     * signals drive reloads of this fragment's assets.
     */
    private val assetsViewModel: HomeViewModel by activityViewModel()
    private val currencyManager: CurrencyManager by inject()

    /**
     * Null when arguments are missing or hold no wallet. In that case setupViews and
     * updateStakingTab do nothing.
     */
    private val wallet by lazy {
        arguments?.getParcelable<SimpleWallet>("EXTRA_WALLET")
    }

    /**
     * Seeded from arguments in onCreate and flipped by the eye icon. Each change is pushed to
     * assetsViewModel as its refreshing value.
     */
    private var isTokenBalanceVisible = false
    /**
     * Caches the last normalized total so updateNetAssetView can show it again when visibility
     * turns back on, without waiting for new data.
     */
    private var totalBalance = zero

    /**
     * Created as a property initializer, so the launcher exists before the fragment starts.
     * Results from launched screens go to handleIntent.
     */
    private val intentLauncher = registerIntentResultCallback(::handleIntent)

    lateinit var binding: HomeTabAssetsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HomeTabAssetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        // observeData runs before updateAssets, so the observers are attached before loading is
        // requested.
        wallet?.let {
            observeData(it)
            bindWallet(it)
            homeViewModel.updateAssets(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_tab_assets

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when arguments are absent or lack the key.
        isTokenBalanceVisible = arguments?.getBoolean("IS_TOKEN_BALANCE_VISIBLE") ?: false
    }

    /**
     * Driven by swapEnabledLiveData. The flag enables the left action, which opens a bridge
     * transfer for this wallet. It passes the first bridge provider's value, or an empty string
     * when the chain lists none. The result comes back through intentLauncher.
     */
    private fun updateStakingTab(isEnabled: Boolean) {
        wallet?.let { wallet ->
            binding.contentHomeTabsInclude.genericNetAssetView.setLeftAction(isEnabled) {
                activity?.let {
                    val fromSource = "home"
                    val destination = BridgeTransferDestination(
                        wallet,
                        fromSource,
                        wallet.chain.bridgeProviders.firstOrNull()?.value.orEmpty()
                    )
                    intentLauncher.launch(destination.createIntent(it))
                }
            }
        }
    }

    /**
     * Called from the refreshing observer and from renderBalance. True shows the cached total with
     * the current currency symbol; false masks the amount.
     */
    private fun updateNetAssetView(shouldShow: Boolean) {
        if (shouldShow) {
            binding.contentHomeTabsInclude.genericNetAssetView.setAmount(totalBalance, currencyManager.getCurrencySymbol())
        } else {
            binding.contentHomeTabsInclude.genericNetAssetView.maskBalance()
        }
    }

    /**
     * Pushes the CDP and zero-token flags to the shared view model, caches the total and
     * re-applies visibility. It then sets a subtitle, for example for a non-Band chain with
     * minimumBalanceNeeded 0: the warning text is still built but stays hidden. A Band chain
     * always shows the withdraw-stake-disabled text.
     */
    private fun renderBalance(balance: NetAssetViewData) {
        val chain = balance.chain
        setBalanceState(
            balance.isCreateCdpEnabled,
            balance.isPelreNixEnabled
        )
        with(binding.contentHomeTabsInclude.genericNetAssetView) {
            totalBalance = balance.totalCurrencyValue.normalize()
            // A null refreshing value compares as not true, so the balance stays masked until a
            // true value is set.
            updateNetAssetView(assetsViewModel.refreshing.value == true)
            val showSubtitle = balance.minimumBalanceNeeded > zero ||
                    chain is BandChain

            val subTitle = when (chain) {
                is BandChain -> {
                    getStringRes(R.string.withdraw_stake_disabled)
                }

                else -> getString(
                    R.string.text_minimum_balance_warning,
                    balance.minimumBalanceNeeded.toString(),
                    chain.symbol
                )
            }
            setSubtitle(subTitle)
            setSubtitleVisible(showSubtitle)
        }
    }

    /**
     * Shown only when keystoreLiveData emits true. Tapping the banner action turns the
     * hide-zero-balances setting off.
     */
    private fun showHarmonyBanner() {
        binding.contentHomeTabsInclude.genericNetAssetView.setErrorBanner(
            context?.createResourceText(R.string.banner_harmony, false, false, 2)
        ) {
            homeViewModel.setHideZeroBalances(false)
        }
    }

    /**
     * Configures the header actions per chain. Send is disabled for Band chains and wallet details
     * is always enabled. Staking is enabled only when the chain supports it and reports the chain
     * to homeViewModel. Buy is enabled only with fiat-ramp support. It also asks for the
     * swap-enabled state that later drives the left action.
     */
    private fun bindWallet(wallet: SimpleWallet) {
        val chain = wallet.chain
        homeViewModel.updateSwapEnabled(wallet)
        with(binding.contentHomeTabsInclude.genericNetAssetView) {
            setFourthAction(chain !is BandChain) {
                SendTokenIntent(wallet).startWithFragment(
                    this@HomeAssetsFragment
                )
            }
            setTitle(wallet.walletName.uppercase())
            setThirdAction(true) {
                openWalletDetails(wallet)
            }
            setFifthAction(chain.supportsStaking()) {
                homeViewModel.updateChainType(chain)
            }
            setRightAction(chain.supportsFiatRamp()) {
                BuyCryptoDestination().launchFromFragment(this@HomeAssetsFragment)
            }
            setEyeIconState(isTokenBalanceVisible)
            // The click flips the local flag and the icon, then writes the shared refreshing
            // value. The refreshing observer then masks or shows the balance, so the header
            // updates through that LiveData round trip.
            setEyeClickListener {
                isTokenBalanceVisible = !isTokenBalanceVisible
                setEyeIconState(isTokenBalanceVisible)
                assetsViewModel.setRefreshing(isTokenBalanceVisible)
            }
        }
    }

    private fun observeData(wallet: SimpleWallet) {
        with(assetsViewModel) {
            // Gives refreshing a value matching the initial flag before any observer is attached.
            setRefreshing(isTokenBalanceVisible)
            // A network error or a wallet toggle reloads the net assets, while a loading signal
            // refreshes them. Null emissions are ignored throughout.
            networkError.observe(viewLifecycleOwner) {
                it?.let {
                    homeViewModel.loadNetAssets(wallet)
                }
            }
            walletToggle.observe(viewLifecycleOwner) {
                it?.let {
                    homeViewModel.loadNetAssets(wallet)
                }
            }
            loading.observe(viewLifecycleOwner) {
                it?.let {
                    homeViewModel.refreshNetAssets(wallet)
                }
            }
            refreshing.observe(viewLifecycleOwner) {
                it?.let {
                    updateNetAssetView(it)
                }
            }
        }
        with(homeViewModel) {
            // Any non-null chain type enables swap in the shared view model. A selected chain type
            // instead opens the staking info screen.
            chainTypeLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    assetsViewModel.enableSwap()
                }
            }
            chainTypeSelectedLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    InfoMessageIntent(
                        R.drawable.ic_staking,
                        getString(R.string.we_have_got_covered),
                        getString(R.string.no_action_to_start_staking),
                        getString(R.string.all_address_contain_alogo),
                        getString(R.string.go_to_home),
                    ).launchInFragment(this@HomeAssetsFragment)
                }
            }
            positiveBalanceAssets.observe(viewLifecycleOwner) {
                it?.let {
                    val assets = it
                    val tabs = binding.contentHomeTabsInclude
                    // Each emission installs a new adapter built from the latest asset data.
                    tabs.assetViewPager.adapter = HomeTabsAdapter(this@HomeAssetsFragment, it)
                    // Titles follow the page count: position 1 is Positions only when hasPosition,
                    // otherwise NFTs. Any position past 2 throws, so HomeTabsAdapter must not
                    // supply more than three pages. A tapped tab shows its page at once: a smooth
                    // scroll lays the far page out, drops it again mid-scroll and leaves the NFT
                    // page's refresh layout with content it never lays out (a blank page).
                    TabLayoutMediator(
                        tabs.assetTabLayout, tabs.assetViewPager, true, false
                    ) { tab, position ->
                        tab.text =
                            when (position) {
                                0 -> tabs.getString(R.string.tokens)
                                1 -> if (assets.hasPosition) {
                                    tabs.getString(R.string.positions)
                                } else {
                                    tabs.getString(R.string.nfts)
                                }

                                2 -> tabs.getString(R.string.nfts)
                                else -> throw IllegalStateException(
                                    tabs.getString(R.string.exception_tab_not_support)
                                )
                            }
                        // Returning true consumes the long press, so a tab does nothing when held.
                        tab.view.setOnLongClickListener { true }
                    }.attach()
                }
            }
            // For wallets without positive-balance data, tabs, pager and toolbar are swapped for
            // one token list. The EVM or non-EVM list is chosen by isEvmChain.
            zeroBalanceAssets.observe(viewLifecycleOwner) {
                it?.let {
                    showTokenListOnly()
                    replaceFragment(
                        R.id.tokensContainer,
                        if (it.isEvmChain) {
                            EvmTokensFragment.newInstance(it.simpleWallet)
                        } else {
                            NonEvmTokensFragment.newInstance(it.simpleWallet)
                        }
                    )
                }
            }
            keystoreLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    // Only true shows the banner; false never removes one already shown.
                    if (it) {
                        showHarmonyBanner()
                    }
                }
            }
            assetsState.observe(viewLifecycleOwner) {
                it?.let {
                    renderBalance(it)
                }
            }
            swapEnabledLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    updateStakingTab(it)
                }
            }
        }
    }

    /**
     * A null intent or a missing EXTRA_FROM_WALLET extra is ignored. Otherwise the returned wallet
     * is emitted to the shared view model.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val wallet = it.getParcelableExtra<SimpleWallet>("EXTRA_FROM_WALLET")
            wallet?.let {
                assetsViewModel.emitWallet(it)
            }
        }
    }

    private fun openWalletDetails(wallet: SimpleWallet) {
        // Shown through the activity's fragment manager. Nothing happens while the fragment is
        // detached.
        activity?.let {
            val fragment = WalletDetailsFragment.newInstance(wallet)
            fragment.show(it.supportFragmentManager, fragment.tag)
        }
    }

    /**
     * Wraps both flags into CdpAndPelreNixData in the shared view model, where other screens of
     * the activity can read it.
     */
    private fun setBalanceState(shouldShow: Boolean, shouldShowZeroToken: Boolean) {
        assetsViewModel.setCdpAndPelreNixData(
            CdpAndPelreNixData(
                shouldShow,
                shouldShowZeroToken
            )
        )
    }

    // Shows the token list container alone, without tabs, pager and toolbar
    private fun showTokenListOnly() {
        with(binding.contentHomeTabsInclude) {
            tokensContainer.showView()
            assetTabLayout.hideView()
            assetViewPager.hideView()
            toolbar.hideView()
            genericNetAssetView.apply {
                // Assumes the header's parent uses margin layout params. All four margins are
                // cleared, and reassigning layoutParams makes the view apply the change.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                layoutParams = params
            }
        }
    }

    companion object {

        /**
         * The keys written here must match those read by the wallet property and onCreate.
         * Otherwise the wallet resolves to null and visibility defaults to false.
         */
        fun create(
            wallet: SimpleWallet,
            isTokenBalanceVisible: Boolean
        ): HomeAssetsFragment {
            val fragment = HomeAssetsFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_WALLET", wallet)
            args.putBoolean("IS_TOKEN_BALANCE_VISIBLE", isTokenBalanceVisible)
            fragment.arguments = args
            return fragment
        }
    }
}
