/*
 * Shows an options screen for one wallet: the wallet is parsed from the launching intent and
 * drives the toolbar subtitle, the selected chain and the tab pages. setupScreen runs the steps in
 * a fixed order, beginning with inflateBinding, because every later step reads binding. The
 * toolbar step hands the wallet's chain to the view model, and observeSubTitleLogo then shows the
 * view model's selected chain id as a drawable on the toolbar.
 */
package com.rentenix.features.oddz.presentation

import ui.base.BaseActivity
import com.rentenix.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.OddzHomeBinding
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.velnemex.ChainSelectionViewModel
import app.velnemex.OddzSettingsNavigator as MarketDataModel
import app.velnemex.OddzTabAdapter
import app.velnemex.WalletIntentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.bindState
import app.wallet.util.bindText
import app.wallet.util.bindTextIfValid
import app.wallet.util.getString
import app.wallet.util.setDrawableResource
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import validator.shortenAddress
import app.wallet.SimpleWallet

class OddzHomeActivity : BaseActivity() {
    private val viewModel: ChainSelectionViewModel by viewModel()
    /**
     * Set only in inflateBinding; reading it before that step throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OddzHomeBinding

    /**
     * Parsed on first use, which is the toolbar subtitle, then reused for chain selection and by
     * the tab adapter.
     */
    private val params: SimpleWallet by lazy {
        WalletIntentFactory.IntentParser.fromIntent(intent).wallet
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_oddz_home
    }

    override fun setupScreen() {
        // Must stay first: toolbar, banner, tabs and the observer all dereference binding.
        inflateBinding()
        setupToolbar()
        setupBanner()
        setupTabs()
        observeSubTitleLogo()
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbarContainer
        toolbar.iconBack.setOnClick { onBackPressed() }
        toolbar.title.bindTextIfValid(toolbar.getString(R.string.title_easy_options))
        // Unnamed wallets show their shortened address instead
        toolbar.subTitle.bindText(params.run {
            if (walletName.isEmpty()) displayAddress.shortenAddress() else walletName
        })
        toolbar.secondaryLogo.run {
            setDrawableResource(R.drawable.ic_manage_black)
            setOnClick {
                // this@OddzHomeActivity is needed because inside run the receiver is the logo
                // view, not the activity.
                MarketDataModel().open(this@OddzHomeActivity)
            }
        }

        viewModel.selectChain(params.chain)
    }

    private fun inflateBinding() {
        binding = OddzHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeSubTitleLogo() {
        // A null id is skipped, so the last logo drawn stays in place.
        viewModel.selectedChainId.observe(this) { id ->
            id?.let { binding.toolbarContainer.subTitleLogo.setDrawableResource(id) }
        }
    }

    private fun setupTabs() {
        val tabAdapter = OddzTabAdapter(this, params)
        // The mediator below passes true for autoRefresh, so the tabs are rebuilt when the adapter
        // reports changes.
        binding.oddzMarketViewPager.adapter = tabAdapter
        // attach() builds one tab per adapter page and calls configureTab for each position. A tapped
        // tab jumps to its page: scrolling there took the far page off the window and put it back
        // unchanged, so rows that came in meanwhile (History's) were never laid out.
        TabLayoutMediator(
            binding.oddzMarketTabs,
            binding.oddzMarketViewPager,
            true,
            false
        ) { tab, position ->
            configureTab(binding, tab, position)
        }.attach()
    }

    private fun configureTab(binding: OddzHomeBinding, tab: TabLayout.Tab, position: Int) {
        // Only positions 0, 1 and 2 have labels; an adapter with a fourth page would throw for
        // position 3 as soon as attach() builds that tab.
        val labelResId = when (position) {
            0 -> R.string.tab_title_market
            1 -> R.string.positions
            2 -> R.string.label_history
            else -> {
                throw IllegalStateException(
                    binding.getString(R.string.exception_tab_not_support)
                )
            }
        }
        tab.text = binding.getString(labelResId)
    }

    private fun setupBanner() {
        binding.itemBanner.run {
            imgBanner.setImageFromState(
                Logo.DrawableResLogo(R.drawable.image_banner_blue_bg)
            )
            // Uses the same string as the toolbar title.
            txtTitle.bindState(TextSource.DefaultText(R.string.title_easy_options.getString()))
            txtDescription.bindState(TextSource.DefaultText(R.string.banner_description_oddz.getString(), false))
        }
    }
}
