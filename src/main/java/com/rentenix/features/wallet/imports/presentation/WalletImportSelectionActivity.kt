/*
 * Shows the wallet import choices: an all-wallets row, an Ethereum-compatible row, then one row
 * per supported non-EVM chain that the view model delivers. setupScreen inflates the binding,
 * fills the list with shimmer placeholders, then asks the view model to load chains and observes
 * the result, which replaces the placeholders. Every row launches a WalletImportDestination intent
 * through one shared result launcher, carrying the entry point read from this activity's own
 * intent. When that launcher's callback runs, this screen returns RESULT_OK and closes.
 */
package com.rentenix.features.wallet.imports.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Logo
import app.genericlist.GenericListItemModel
import app.navigation2.WalletImportDestination
import app.navigation2.WalletImportSelectionDestination
import app.ui.binding.WalletImportSelectionBinding
import app.wallet.imports.WalletImportSelectionViewModel
import app.wallet.util.createHintText
import app.wallet.util.createText
import app.wallet.util.getDrawableCompat
import app.wallet.util.isNotLastIndex
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.toTitleCase
import com.rentenix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import ui.base.BaseActivity
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2

class WalletImportSelectionActivity : BaseActivity() {

    private val viewModel: WalletImportSelectionViewModel by viewModel()
    private val appConfig: ChainRegistry by inject()
    /**
     * Lazy, so the launching intent is read on the first row tap rather than while the activity
     * object is being constructed.
     */
    private val importSource by lazy {
        WalletImportSelectionDestination.fromIntent(intent).analyticsEntryPoint
    }


    /**
     * One launcher shared by every row, so whichever import screen was opened, its callback ends
     * this screen with RESULT_OK.
     */
    private val resultLauncher = registerIntentResultCallback {
        setResult(RESULT_OK)
        finish()
    }


    private var adapter = ItemAdapter()


    lateinit var binding: WalletImportSelectionBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet_import_selection
    }

    /**
     * Order matters: the binding must exist before setupViews touches it, and placeholders are
     * shown before loading starts so the list is never blank.
     */
    override fun setupScreen() {
        inflateLayout()
        setupViews()
        observeChains()
    }

    private fun inflateLayout() {
        binding = WalletImportSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupViews() {
        with(binding) {
            toolbarContainer.setBackClickListener { finish() }
            recyclerBlockChain.layoutManager = LinearLayoutManager(recyclerBlockChain.context)
            recyclerBlockChain.adapter = adapter
            // Six shimmer rows stand in until the first non-null chain list arrives.
            showPlaceholders()
        }
    }

    private fun observeChains() {

        viewModel.loadSupportedNonEvmChains()

        // A null emission is ignored, leaving the placeholders or the previous rows. For chains
        // [A, B] the list becomes all-wallets, divider, Ethereum, divider, A, divider, B: seven
        // items, with no divider after the last chain.
        viewModel.getSupportedNonEvmChains().observe(this) { nonEvmChainsWithCoinName ->
            nonEvmChainsWithCoinName?.let {

                val results = mutableListOf<ListItem<*>>()

                results.add(getAllWalletsItem())
                results.add(MarginLineDividerItem())
                results.add(getEthereumItem())
                results.add(MarginLineDividerItem())

                nonEvmChainsWithCoinName.forEachIndexed { index, pair ->
                    val (chain, coinName) = pair
                    val list =
                        GenericListItemModel(rowOneTextTitle = createText(coinName, isSingleLine = false), firstImage = Logo.DrawableLogo(getDrawableCompat(appConfig.getChainId(chain))))
                    results.add(GenericListItem(list) {
                        val destination = WalletImportDestination(chain, analyticEntryPoint = importSource, isEVMWalletImport = false)
                        resultLauncher.launch(destination.createIntent(this))
                    })
                    if (nonEvmChainsWithCoinName.isNotLastIndex(index)) {
                        results.add(MarginLineDividerItem())
                    }
                }

                // Clearing first replaces the placeholders or an earlier emission instead of
                // appending to them.
                adapter.clearItems()
                adapter.setItems(results)
            }
        }
    }


    private fun showPlaceholders() {
        adapter.clearItems()
        val shimmerItems = mutableListOf<ListItem<*>>()
        for (i in 1..6) {
            shimmerItems.add(ShimmerItem2())
        }
        adapter.setItems(shimmerItems)
    }

    private fun getEthereumItem(): GenericListItem {
        val list = GenericListItemModel(
            rowOneTextTitle = createText(getString(R.string.ethereum_compatible_wallets), isSingleLine = false),
            rowOneMessage = createHintText(getString(R.string.ethereum_compatible_wallets_hint), isBold = false, maxLines = 0),
            firstImage = Logo.DrawableLogo(getDrawableCompat(R.drawable.ic_ethereum_accent))
        )
        return GenericListItem(list) {
            // Only this row sets isEVMWalletImport to true; the multi-coin and per-chain rows pass
            // false.
            val destination = WalletImportDestination(Chain.ethereum, analyticEntryPoint = importSource, isEVMWalletImport = true)
            resultLauncher.launch(destination.createIntent(this))
        }
    }

    private fun getAllWalletsItem(): GenericListItem {
        val list = GenericListItemModel(
            rowOneTextTitle = createText(getString(R.string.all_wallets).toTitleCase(), isSingleLine = false),
            rowOneMessage = createHintText(getString(R.string.import_wallet_hint), isBold = false, maxLines = 0),
            firstImage = Logo.DrawableLogo(getDrawableCompat(R.drawable.ic_multicoin))
        )
        return GenericListItem(list) {
            // The all-wallets row imports against Chain.multiCoinWallet rather than a single
            // chain.
            val destination = WalletImportDestination(Chain.multiCoinWallet, analyticEntryPoint = importSource, isEVMWalletImport = false)
            resultLauncher.launch(destination.createIntent(this))
        }
    }
}
