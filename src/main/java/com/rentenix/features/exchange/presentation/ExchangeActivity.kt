/*
 * Hosts the exchange screen: it reads launch parameters from the intent, inflates the view
 * binding, sets up a toolbar with a provider icon and places an ExchangeFragment in its container.
 * After setup, LiveData from two view models drives the UI. The enabled flag toggles the refresh
 * menu item, the selected wallet fills the toolbar subtitle, and the transaction status shows the
 * coach mark. A provider choice updates exchangeType and is forwarded to ExchangeViewModel.
 * setupScreen fixes the order: binding first, then exchangeType from the intent, then the toolbar
 * and fragment that read it.
 */
package com.rentenix.features.exchange.presentation

import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import ui.base.BaseActivity
import app.chain.ChainRegistry
import com.rentenix.R
import app.ui.binding.ActivityExchangeBinding
import app.exchange.ExchangeFragment
import app.exchange.ExchangeViewModel
import app.icons.loadChainAppIcon
import app.common.listitem.Logo
import app.navigation2.Exchange
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.swap.ui.ProviderSheet
import app.swap.ui.ProviderViewModel
import app.wallet.util.addFragmentReplacing
import app.wallet.util.hideView
import app.wallet.util.isGreaterThanOne
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import validator.shortenAddress
import app.wallet.SimpleWallet

class ExchangeActivity : BaseActivity() {

    /**
     * Lazy, so the intent is parsed on first access, which happens in setupScreen.
     */
    private val exchange: Exchange by lazy { Exchange.fromIntent(intent) }

    private val chainRegistry: ChainRegistry by inject()

    private val exchangeViewModel: ExchangeViewModel by viewModel()

    private val typeViewModel: ProviderViewModel by viewModel()

    /**
     * Starts false, so the refresh item stays hidden until the view model reports a value.
     */
    private var exchangeEnabled: Boolean = false

    lateinit var binding: ActivityExchangeBinding

    /**
     * Empty only until setupScreen copies the intent's type; the toolbar icon, fragment and
     * provider sheet each read whatever value it holds when they run.
     */
    private var exchangeType: String = ""

    private fun addExchangeFragment() {
        // The fragment captures exchangeType at creation; later provider changes are not used to
        // rebuild it here but are sent to exchangeViewModel instead.
        addFragmentReplacing(R.id.exchangeContainer, createExchangeFragment())
    }

    private fun createExchangeFragment(): ExchangeFragment =
        ExchangeFragment.newInstance(
            exchangeType = exchangeType,
            initialSetContractAddress = exchange.initialSetContractAddress,
            isInitialFromToken = exchange.isInitialFromToken,
            fromScreen = exchange.fromScreen
        )

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            root.setVisibleOrGone(exchange.isToolbarVisible)
            iconBack.setOnClick { onBackPressed() }
            root.findViewById<android.view.View>(R.id.iconBackWord).setOnClick { onBackPressed() }

            layoutSecondaryLogo.showView()
            secondaryLogo.setImageFromState(
                Logo.DrawableLogo(drawable = this@ExchangeActivity.loadChainAppIcon(exchangeType))
            )
        }
    }

    private fun initBinding() {
        binding = ActivityExchangeBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private fun observeViewModel() {
        exchangeViewModel.exchangeEnabled.observe(this, Observer { enabled ->
            enabled?.let {
                this.exchangeEnabled = it
                // Forces onCreateOptionsMenu to run again so the refresh item follows the new
                // flag.
                invalidateOptionsMenu()
            }
        })

        exchangeViewModel.selectedWallet.observe(this, Observer { wallet ->
            wallet?.let {
                bindWallet(it)
            }
        })

        exchangeViewModel.transactionStatus.observe(this, Observer { result ->
            result?.let { (_, status) ->
                setExchangeEnabled(status)
            }
        })

        typeViewModel.selectedProvider.observe(this, Observer { type ->
            type?.let {
                // The field is updated before the view model so later icons and sheets built here
                // use the new type.
                setExchangeType(it)
                exchangeViewModel.setExchangeType(type)
            }
        })
    }

    private fun bindWallet(wallet: SimpleWallet) {
        with(wallet.chain) {
            binding.toolbarContainer.apply {
                subTitleLogo.showView()
                subTitleLogo.setImageFromState(
                    Logo.DrawableResLogo(chainRegistry.getChainId(this@with))
                )

                // Falls back to the shortened address when the wallet has no name
                subTitle.showView()
                // For example, a walletName of "" shows the shortened displayAddress instead.
                subTitle.text =
                    wallet.walletName.ifEmpty { wallet.displayAddress.shortenAddress() }

                layoutSecondaryLogo.showView()
                // The selection marker appears only when the chain has two or more assets.
                imageSelection.setVisibleOrGone(assets.size.isGreaterThanOne())

                secondaryLogo.setImageFromState(
                    Logo.DrawableLogo(drawable = this@ExchangeActivity.loadChainAppIcon(exchangeType))
                )

                layoutSecondaryLogo.setOnClick {
                    // Opens the provider sheet for this chain with the exchangeType current at tap
                    // time, not at bind time.
                    ProviderSheet.newInstance(this@with, exchangeType, true)
                        .run { show(supportFragmentManager, tag) }
                }
            }
        }
    }

    private fun setExchangeType(type: String) {
        this.exchangeType = type
    }

    // Shows the coach mark overlay; tapping it hides it and marks the action as completed
    private fun setExchangeEnabled(visible: Boolean) {
        binding.coachMarkView.apply {

            rootLayout.apply {
                showView()
                setOnClick {
                    hideView()
                    exchangeViewModel.markActionCompleted()
                }
            }

            secondaryLogo.setImageFromState(
                Logo.DrawableLogo(drawable = this@ExchangeActivity.loadChainAppIcon(exchangeType))
            )

            // The status only drives this marker; the overlay itself is shown for every status
            // update.
            imageSelection.setVisibleOrGone(visible)
        }
    }

    override fun setupScreen() {
        // Binding must exist first, because every later step touches binding views.
        initBinding()
        setExchangeType(exchange.exchangeType)
        setupToolbar()
        addExchangeFragment()
        observeViewModel()
    }

    override fun getLayoutId() = R.layout.activity_exchange

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called explicitly after the default back handling.
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)

        // The safe call skips the visibility change if the menu lacks this item.
        menu.findItem(R.id.actionRefresh)?.isVisible = exchangeEnabled

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionRefresh) {
            // Refresh marks insufficient balance in the view model; the item still falls through
            // to the default handling, whose result is returned.
            exchangeViewModel.markInsufficientBalance()
        }

        return super.onOptionsItemSelected(item)
    }
}
