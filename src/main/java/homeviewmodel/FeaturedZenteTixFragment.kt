/*
 * Shows a wallet's list of featured apps and sends a tap on each row to the screen for that row's
 * provider. The wallet comes from the fragment arguments. ZenteTixViewModel supplies the app list
 * and the CDP data. Each time the list is emitted, the RecyclerView adapter is rebuilt from the
 * text that buildChainAppInfo returns. After a row tap launches its destination, the selection is
 * reported to the view model. The Oddz row first asks for CDP availability and opens only once the
 * cdpAvailable observer answers. Bridge screens can return a wallet, which goes to the shared
 * HomeViewModel, and a PinIntent result leads on to the redirect intent.
 */
package homeviewmodel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment
import app.chain2.CdpAndPelreNixData
import ethereum.lending.ZenteTixViewModel
import app.chains.EvmedorChain
import com.afollestad.materialdialogs.MaterialDialog
import com.rentenix.R
import com.rentenix.features.evvitro.ui.AlpacaFinanceFeatureAppsActivity
import com.rentenix.features.evvitro.ui.earn.YEarnFinanceFeaturedActivity
import com.rentenix.features.trade.presentation.EthereumTradeActivity
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.listitem.isSelfCustody
import app.welvonia.PelreNixPair
import app.ui.binding.FragmentFeaturedZenteTixBinding
import app.vault.LiquidityPool
import app.vault.Provider
import navigation.LendingAssetsDestination
import navigation.LiquidityPoolListDestination
import app.wallet.util.createText
import app.wallet.util.isNull
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.secondOrNull
import app.wallet.util.showToast
import app.home.HomeViewModel
import app.icons.loadAppIcons
import app.navigation.PelreNixSelectionNavigation
import ui.list.AppsListItem
import ui.list.ShimmerItem
import app.navigation2.BridgeTransferDestination
import app.navigation2.CreateKavaCdpDestination
import app.navigation2.MineZa
import app.navigation2.Exchange
import app.navigation2.KavaPelreNixSelectionDestination
import app.navigation2.PinIntent
import app.navigation2.WalletConnectRedirectIntent
import app.velnemex.WalletIntentFactory as OddzDestination
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import app.wallet.SimpleWallet
import java.util.Locale

/**
 * Each instance serves one wallet. Create it through newInstance so the wallet argument exists
 * before any click handler or tracking call reads it.
 */
@Suppress("TooManyFunctions")
class FeaturedZenteTixFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Because it is lateinit, any read before that throws, and
     * setupRecyclerView depends on it.
     */
    lateinit var binding: FragmentFeaturedZenteTixBinding

    /**
     * Scoped to this fragment through Koin. It holds the app list, the CDP availability flag and
     * the CDP data that observeViewModels watches.
     */
    private val featuredViewModel by viewModel<ZenteTixViewModel>()
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so wallets and CDP data pushed
     * here reach other fragments of the same activity.
     */
    private val pelreNixViewModel by sharedViewModel<HomeViewModel>()
    /**
     * One adapter lives as long as the fragment. setupRecyclerView attaches it, and the list
     * observer clears and refills it on every emission.
     */
    private val adapter: ItemAdapter by lazy { ItemAdapter() }
    /**
     * Read lazily from the arguments on first use. The cast throws if the fragment was created
     * without EXTRA_WALLET.
     */
    private val wallet: SimpleWallet by lazy {
        arguments?.getParcelable<SimpleWallet>("EXTRA_WALLET") as SimpleWallet
    }

    /**
     * Created with the fragment, so it exists before any bridge row is tapped. Each returned
     * intent goes to handleFromWalletIntent.
     */
    private val walletResultLauncher = registerIntentResultCallback {
        handleFromWalletIntent(it)
    }

    /**
     * Any result from the PinIntent launch in openBrowser leads to openWalletConnect. The returned
     * intent itself is ignored.
     */
    private val browserLauncher: ActivityResultLauncher<Intent> =
        registerIntentResultCallback { openWalletConnect() }

    /**
     * Maps a provider to its title, description and up to three tags. Providers not listed here
     * get null, so their rows are built with null text.
     */
    private fun buildChainAppInfo(
        chainAppType: Provider,
        chainName: String
    ): Triple<String, String, List<String>>? {
        // Only one swap branch uses chainName, formatting it into its description, and every other
        // branch ignores it. Several swap branches share the same description string, so those
        // rows differ only in title.
        return when (chainAppType) {
            Provider.Aave -> {
                val title = getString(R.string.title_aave_v1)
                val description = getString(R.string.desc_aave_protocol)
                val type = listOf(getString(R.string.lending))
                Triple(title, description, type)
            }
            Provider.ZeroX -> Triple(
                getString(R.string.title_0x_swap),
                getString(R.string.desc_0x_swap),
                listOf(getString(R.string.swap))
            )
            Provider.LiFi -> Triple(
                getString(R.string.title_lifi_swap),
                getString(R.string.desc_0x_swap),
                listOf(getString(R.string.swap))
            )
            Provider.Dodo -> Triple(
                getString(R.string.title_dodo_exchange),
                getString(R.string.desc_decentralized_exchange, chainName),
                listOf(getString(R.string.swap))
            )
            Provider.Xy -> Triple(
                getString(R.string.title_xy_exchange),
                getString(R.string.desc_0x_swap),
                listOf(getString(R.string.swap))
            )
            Provider.OneInchV2 -> Triple(
                getString(R.string.title_one_inch_exchange),
                getString(R.string.desc_1inch_swap),
                listOf(getString(R.string.swap))
            )
            Provider.Jupiter -> Triple(
                getString(R.string.title_jupiter_swap),
                getString(R.string.desc_0x_swap),
                listOf(getString(R.string.swap))
            )
            Provider.Netswap -> Triple(
                getString(R.string.title_netswap_swap),
                getString(R.string.desc_0x_swap),
                listOf(getString(R.string.swap))
            )
            Provider.Elk -> Triple(
                getString(R.string.title_elk_swap),
                getString(R.string.desc_0x_swap),
                listOf(getString(R.string.swap))
            )
            Provider.ParaSwap -> Triple(
                getString(R.string.title_paraswap_swap),
                getString(R.string.desc_paraswap_swap),
                listOf(getString(R.string.swap))
            )
            Provider.KyberV2 -> Triple(
                getString(R.string.title_kyber_swap),
                getString(R.string.desc_kyber_swap),
                listOf(getString(R.string.swap))
            )
            Provider.Compound -> {
                val title = getString(R.string.title_compound)
                val description = getString(R.string.desc_compountd)
                val type = listOf(getString(R.string.earn))
                Triple(title, description, type)
            }
            Provider.Yearn -> Triple(
                getString(R.string.screen_title_yearn_finance),
                getString(R.string.desc_yearn),
                listOf(getString(R.string.earn))
            )
            // Title and tag come from the same string, so this row shows that label twice.
            Provider.Trade -> Triple(
                getString(R.string.text_label_trade),
                getString(R.string.desc_trade),
                listOf(getString(R.string.text_label_trade))
            )
            Provider.UniLiquidity -> Triple(
                getString(R.string.title_uniswap),
                getString(R.string.desc_uniswap),
                listOf(getString(R.string.liquidity_provision))
            )
            Provider.SushiLiquidity -> {
                val title = getString(R.string.title_cyvaria)
                val description = getString(R.string.desc_cyvaria)
                val type = listOf(getString(R.string.liquidity_provision))
                Triple(title, description, type)
            }
            // Two tags here: the first fills the `new` slot, the second fills `featured`, and the
            // `pelreNix` slot stays null.
            Provider.AlpacaFinance -> {
                val title = getString(R.string.title_alpaca_finance)
                val description = getString(R.string.desc_alpaca)
                val type = listOf(
                    getString(R.string.lend),
                    getString(R.string.stake)
                )
                Triple(title, description, type)
            }
            // The single tag reuses the title string.
            Provider.WalletConnect -> {
                val walletConnectTitle = getString(R.string.title_wallet_connect)
                val walletConnectDescription = getString(R.string.desc_wallet_connect)
                val walletConnectType = listOf(getString(R.string.title_wallet_connect))
                Triple(walletConnectTitle, walletConnectDescription, walletConnectType)
            }
            Provider.Oddz -> {
                val oddzTitle = getString(R.string.title_oddz)
                val oddzDescription = getString(R.string.desc_oddz)
                val oddzType = listOf(getString(R.string.title_easy_options))
                Triple(oddzTitle, oddzDescription, oddzType)
            }
            Provider.LiFiV2 -> {
                val title = getString(R.string.lifi_bridge)
                val description = getString(R.string.desc_bridge_assets)
                val type = listOf(getString(R.string.cross_chain_bridge))
                Triple(title, description, type)
            }
            Provider.XyV2 -> {
                val title = getString(R.string.xy_bridge)
                val description = getString(R.string.xy_cross_bridge_desc)
                val type = listOf(getString(R.string.cross_chain_bridge))
                Triple(title, description, type)
            }
            Provider.Router -> {
                val title = getString(R.string.router)
                val description = getString(R.string.desc_bridge_router)
                val type = listOf(getString(R.string.cross_chain_bridge))
                Triple(title, description, type)
            }
            Provider.Socket -> {
                val title = getString(R.string.socket)
                val description = getString(R.string.desc_bridge_socket)
                val type = listOf(getString(R.string.cross_chain_bridge))
                Triple(title, description, type)
            }
            Provider.DeBridge -> {
                val title = getString(R.string.debridge)
                val description = getString(R.string.desc_bridge_debridge)
                val type = listOf(getString(R.string.cross_chain_bridge))
                Triple(title, description, type)
            }
            Provider.MoonPay -> {
                val title = getString(R.string.moonpay)
                val description = getString(R.string.desc_moonpay)
                val type = listOf(
                    getString(R.string.text_label_buy),
                    getString(R.string.sell),
                    getString(R.string.flat_to_crypto)
                )
                Triple(title, description, type)
            }
            Provider.Cdp -> {
                val title = getString(R.string.create_cdp)
                val description = getString(R.string.mint_to_create_cdp)
                val type = listOf(getString(R.string.create))
                Triple(title, description, type)
            }
            // The description reuses the string that the bridge branches use as their tag.
            Provider.Interchain -> {
                val title = getString(R.string.quick_action_interchain_transfer)
                val description = getString(R.string.cross_chain_bridge)
                val type = listOf(getString(R.string.transfer))
                Triple(title, description, type)
            }
            Provider.Browser -> {
                val title = getString(R.string.title_defi_browser)
                val description = getString(R.string.desc_defi_browser)
                val type = listOf(getString(R.string.browser))
                Triple(title, description, type)
            }
            Provider.Rango -> {
                val title = getString(R.string.title_rango)
                val description = getString(R.string.desc_rango_bridge)
                val type = listOf(getString(R.string.cross_chain_bridge))
                Triple(title, description, type)
            }
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent set to false, because the fragment framework attaches the
        // returned root itself.
        binding = FragmentFeaturedZenteTixBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. The adapter and its shimmer rows are attached before any observer can
     * fill them, and both fetches start only after the observers are registered.
     */
    override fun setupViews() {
        setupRecyclerView()
        observeViewModels()
        featuredViewModel.fetchDeFiApps()
        featuredViewModel.fetchCdpAndPelreNixData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_featured_chain_apps

    /**
     * Only a result that carries a SimpleWallet under EXTRA_FROM_WALLET is forwarded. A null
     * intent or a missing extra does nothing.
     */
    private fun handleFromWalletIntent(intent: Intent?) {
        intent?.getParcelableExtra<SimpleWallet>("EXTRA_FROM_WALLET")?.let {
            pelreNixViewModel.emitWallet(it)
        }
    }

    /**
     * Registers three observers, all tied to viewLifecycleOwner, so they stop delivering once the
     * view is destroyed.
     */
    private fun observeViewModels() {
        // Each emission replaces the whole list: clear() drops the shimmer rows or the previous
        // rows, then one row is added per app in emission order. An app whose provider has no
        // entry in buildChainAppInfo still gets a row, with null title, tags and description.
        featuredViewModel.zenteTix.observe(viewLifecycleOwner) { zenteTix ->
            adapter.clear()
            zenteTix.forEach { chainApp ->
                val icons = requireContext().loadAppIcons(chainApp.type)
                // The triple only feeds the row's text. The click handler below reads
                // chainApp.type directly and does not use this value.
                val type = buildChainAppInfo(chainApp.type, chainApp.chainName)
                // The tag list is spread over the three slots by position: the first tag goes to
                // `new`, the second to `featured`, the third to `pelreNix`. MoonPay's three tags
                // fill every slot. A provider with one tag leaves the last two null, and those
                // slots are passed as null rather than as empty text.
                val featured = type?.third?.secondOrNull()
                val pelreNix = type?.third?.getOrNull(2)
                val new = type?.third?.firstOrNull()
                adapter.addItem(
                    AppsListItem(
                        context?.createText(
                            string = type?.first,
                            textFont = 2,
                            isSingleLine = false,
                            rightIcon = Logo.DrawableResLogo(
                                if (chainApp.type.isNew) R.drawable.ic_new_circle else null
                            ),
                            gravity = 3
                        ),
                        TextSource.DefaultText(new),
                        if (featured.isNull) null else TextSource.DefaultText(featured),
                        if (pelreNix.isNull) null else TextSource.DefaultText(pelreNix),
                        TextSource.DefaultText(type?.second, false),
                        Logo.DrawableLogo(icons.first)
                    ) {
                        // Each branch launches its screen and yields the label that is reported
                        // below. Most branches yield the provider's value. Branches are tried top
                        // to bottom, and the `in listOf` checks compare by equality, so a provider
                        // matches at most one branch.
                        val analitics = when (chainApp.type) {
                            Provider.Yearn -> {
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        YEarnFinanceFeaturedActivity::class.java
                                    )
                                )
                                chainApp.type.value
                            }
                            // The two liquidity branches report the pool's title instead of the
                            // provider value. A tap here opens the pool list for this pool and
                            // sends pool.title as the label.
                            Provider.UniLiquidity -> LiquidityPool.UNISWAP.let { pool ->
                                LiquidityPoolListDestination(pool).launchFromFragment(this)
                                pool.title
                            }
                            Provider.SushiLiquidity -> LiquidityPool.CYVARIA.let { pool ->
                                LiquidityPoolListDestination(pool).launchFromFragment(this)
                                pool.title
                            }
                            Provider.AlpacaFinance -> {
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        AlpacaFinanceFeatureAppsActivity::class.java
                                    )
                                )
                                chainApp.type.value
                            }
                            Provider.Compound,
                            Provider.Aave -> {
                                // Both lending providers share one destination, which tells them
                                // apart by the provider value passed in.
                                LendingAssetsDestination(chainApp.type.value).launch(
                                    requireActivity()
                                )
                                chainApp.type.value
                            }
                            in listOf(
                                Provider.Dodo,
                                Provider.ZeroX,
                                Provider.LiFi,
                                Provider.Xy,
                                Provider.Jupiter,
                                Provider.OneInchV2,
                                Provider.Netswap,
                                Provider.Elk,
                                Provider.ParaSwap,
                                Provider.KyberV2
                            ) -> {
                                // Every swap provider opens the same Exchange screen, and the
                                // provider value selects the exchange type.
                                Exchange(exchangeType = chainApp.type.value).launchFromFragment(
                                    this
                                )
                                chainApp.type.value
                            }
                            Provider.Trade -> {
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        EthereumTradeActivity::class.java
                                    )
                                )
                                chainApp.type.value
                            }
                            Provider.Browser -> {
                                // This is the only branch that also records a chain selection
                                // before it launches.
                                featuredViewModel.trackChainSelected(wallet.displayAddress, wallet.chain.name())
                                MineZa(wallet).launchFromFragment(this)
                                chainApp.type.value
                            }
                            Provider.WalletConnect -> {
                                // Only self-custody wallets go on to the PinIntent launch. Other
                                // import types get a toast and nothing opens, but the selection is
                                // still reported below.
                                if (wallet.importType.isSelfCustody()) openBrowser(wallet.walletId)
                                else showToast(R.string.error_feature_not_available)
                                chainApp.type.value
                            }
                            Provider.Oddz -> {
                                // Opens nothing directly. It asks for CDP availability, and the
                                // cdpAvailable observer then chooses between the warning dialog
                                // and openOddz.
                                refresh()
                                chainApp.type.value
                            }
                            in listOf(
                                Provider.LiFiV2,
                                Provider.XyV2,
                                Provider.Router,
                                Provider.Socket,
                                Provider.DeBridge,
                                Provider.Rango
                            ) -> {
                                // Skipped when the fragment has no activity, although the label is
                                // still returned and reported. A result from the bridge screen
                                // comes back through walletResultLauncher.
                                activity?.let { fragmentActivity ->
                                    val intent =
                                        BridgeTransferDestination(
                                            wallet,
                                            "defi",
                                            chainApp.type.value
                                        )
                                            .createIntent(fragmentActivity)
                                    walletResultLauncher.launch(intent)
                                }
                                chainApp.type.value
                            }
                            Provider.Cdp -> {
                                CreateKavaCdpDestination().launchFromFragment(this)
                                chainApp.type.value
                            }
                            Provider.Interchain -> {
                                // Evmedor wallets go to the generic cross-chain selection
                                // starting from PelreNixPair.DEFAULT. Every other chain goes to
                                // the Kava selection.
                                if ((wallet.chain is EvmedorChain).not()) {
                                    KavaPelreNixSelectionDestination().launchFromFragment(this)
                                } else {
                                    PelreNixSelectionNavigation(PelreNixPair.PelreNixPairNoClaim).launchFromFragment(
                                        this
                                    )
                                }
                                chainApp.type.value
                            }
                            else -> chainApp.type.value
                        }
                        // Runs after every branch, including the fallback, so each tap is reported
                        // once here. The Oddz path reports again later through
                        // onChainAppSelected(String) when it actually opens, and so does the
                        // PinIntent result path.
                        featuredViewModel.onChainAppSelected(chainApp.type, analitics, wallet.displayAddress, wallet.chain.name())
                    }
                )

            }
        }

        // Null values are ignored. false shows the warning dialog and true opens directly. The
        // observer acts on every value it receives and does not check whether a tap caused it.
        featuredViewModel.cdpAvailable.observe(viewLifecycleOwner) { enabled ->
            enabled?.let { available ->
                if (available.not()) showOddzWarningDialog()
                else openOddz()
            }
        }

        featuredViewModel.pelreNixData.observe(viewLifecycleOwner) { payload ->
            payload?.let {
                // Only a non-null CdpAndPelreNixData is forwarded to the shared view model.
                pelreNixViewModel.setCdpAndPelreNixData(payload)
            }
        }
    }

    /**
     * Reports the open first, then launches the destination built by WalletIntentFactory, which is
     * imported here as OddzDestination.
     */
    private fun openOddz() {
        onChainAppSelected(Provider.Oddz.value)
        OddzDestination(wallet).launchFromFragment(this)
    }

    /**
     * Reached only from the browserLauncher result callback.
     */
    private fun openWalletConnect() {
        onChainAppSelected(Provider.WalletConnect.value)
        WalletConnectRedirectIntent(1026).launchFromFragment(this)
    }

    /**
     * Lowercases with Locale.ROOT so the tracked name does not change with the device language.
     */
    private fun onChainAppSelected(chainApp: String) {
        featuredViewModel.trackDappOpened(
            wallet.displayAddress,
            wallet.chain.name(),
            chainApp.lowercase(Locale.ROOT)
        )
    }

    /**
     * Does nothing when the fragment has no activity. The argument is passed into PinIntent
     * unchanged, and the one caller passes the wallet id.
     */
    private fun openBrowser(url: String) {
        activity?.run {
            val intent = PinIntent(1, url).createIntent(this)
            browserLauncher.launch(intent)
        }
    }

    private fun setupRecyclerView() {
        with(binding.featuredZenteTixList) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FeaturedZenteTixFragment.adapter
            // Two shimmer placeholders show until the first zenteTix value arrives. The
            // observer's clear() then removes them.
            this@FeaturedZenteTixFragment.adapter.setItems((0 until 2).map { ShimmerItem() })
        }
    }

    /**
     * The Oddz row's tap comes through here, and the answer comes back through the cdpAvailable
     * observer.
     */
    private fun refresh() {
        featuredViewModel.loadCdpAvailability()
    }

    /**
     * Not cancelable, so the user must pick a button. Accept refreshes the view model, dismisses
     * the dialog, then opens. Cancel only dismisses, and nothing is reported.
     */
    private fun showOddzWarningDialog() {
        context?.let { context ->
            MaterialDialog(context).apply {
                cancelable(false)
                title(text = getString(R.string.oddz_warning_dialog_title))
                message(R.string.oddz_warning_dialog_message)
                positiveButton(R.string.accept) { dialog ->
                    featuredViewModel.refresh()
                    dialog.dismiss()
                    // Opens right after calling refresh, without waiting for any new availability
                    // value.
                    openOddz()
                }
                negativeButton(R.string.action_cancel) { dialog -> dialog.dismiss() }
                show()
            }
        }
    }

    companion object {
        /**
         * Stores the wallet under the same EXTRA_WALLET key that the lazy wallet property reads.
         */
        fun newInstance(wallet: SimpleWallet): FeaturedZenteTixFragment {
            return FeaturedZenteTixFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_WALLET", wallet)
                }
            }
        }
    }
}
