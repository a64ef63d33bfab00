/*
 * Lists a protocol's lending assets and opens the deposit screen for the one tapped. setupScreen
 * binds the list, observes the view model's state and then asks it to fetch for the asset name
 * from the intent. A success joins the two lists of the data pair into rows separated by dividers;
 * an error shows a view whose retry fetches again; Idle shows the progress bar. The protocol given
 * to each deposit is looked up from that same asset name.
 */
package com.rentenix.features.evvitro.ui.earn

import analytics.ProtocolType
import analytics.balanceToCard
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.earn2.BalanceInterest
import app.genericlist.GenericListItemModel
import app.listadapter.ItemAdapter
import app.navigation2.LendingDepositIntent
import app.network.OperationResult
import app.ui.binding.EthereumLendingAssetsBinding
import app.ui.state.StatusState
import app.wallet.util.createTextWithString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatPercentFromString
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.showView
import com.rentenix.R
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import ethereum.lending.EthereumLendingAssetsViewModel
import navigation.LendingAssetsDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseActivity
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem

/**
 * A protocol's lending markets: first those whose token the wallet holds, then the rest, each
 * with its APY. Choosing one opens the deposit screen for it.
 */
class EthereumLendingAssetsActivity : BaseActivity() {

    /**
     * Lazy because the intent is only available once the activity exists.
     */
    private val args by lazy { LendingAssetsDestination.fromIntent(intent) }
    private val viewModel: EthereumLendingAssetsViewModel by viewModel()
    private val adapter = ItemAdapter()
    lateinit var binding: EthereumLendingAssetsBinding

    /**
     * Looked up again on every access. A name that matches no ProtocolType's protocolName falls
     * back to COMPOUND.
     */
    private val protocolType: ProtocolType
        get() = ProtocolType.values().firstOrNull { it.protocolName == args.asset } ?: ProtocolType.COMPOUND

    override fun getLayoutId(): Int = R.layout.activity_ethereum_lending_assets

    override fun setupScreen() {
        binding = EthereumLendingAssetsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(getString(R.string.lending))
        binding.ethereumAssetsList.layoutManager = LinearLayoutManager(this)
        binding.ethereumAssetsList.adapter = adapter
        // Success rows list the pair's first list, then its second. States other than the three
        // handled here leave the screen as it is.
        viewModel.uiState.observe(this) { state ->
            when (state) {
                is OperationResult.Success -> showAssets(state.data.first + state.data.second)
                is OperationResult.ErrorCode -> showError(getErrorMessageRes(state.errorCode))
                is OperationResult.Idle -> {
                    binding.progressBar.showView()
                    binding.contentGroup.hideView()
                }
                else -> Unit
            }
        }
        viewModel.fetchAssets(args.asset)
    }

    private fun showAssets(assets: List<BalanceInterest>) {
        binding.progressBar.hideView()
        binding.genericErrorView.hideView()
        binding.contentGroup.showView()
        // Cleared first, so a later success replaces the rows instead of adding to them.
        adapter.clear()
        assets.forEachIndexed { index, asset ->
            val balance = asset.balance
            val symbol = balance.contractTickerSymbol.orEmpty()
            // The balance line shows the wei quantity through formatMinSixDigits. The logo falls
            // back to the symbol's first letter, which is empty when there is no symbol.
            adapter.add(GenericListItem(
                GenericListItemModel(
                    rowOneTextTitle = createTextWithString(symbol),
                    rowOneTextSubTitle = createTextWithString(asset.apr.formatPercentFromString()),
                    rowTwoTextTitle = TextSource.SecondaryColorSpan(
                        getString(R.string.bal), "${getTokenQuantityInWei(balance).formatMinSixDigits()} $symbol", true
                    ),
                    firstImage = Logo.DefaultLogo(ItemLogoConfig(initial = symbol.take(1), imageUrl = balance.logoUrl))
                )
            ) {
                // The deposit screen gets a card built from this balance, this asset's rates and
                // the protocol looked up above.
                LendingDepositIntent(balance.balanceToCard(asset, protocolType)).start(this)
            })
            // Dividers go only between rows, so three assets give two dividers.
            if (index != assets.lastIndex) adapter.add(MarginLineDividerItem())
        }
    }

    private fun showError(message: Int) {
        binding.progressBar.hideView()
        binding.contentGroup.hideView()
        binding.genericErrorView.showView()
        // Retry fetches the same asset again, and the next state from the observer replaces this
        // view.
        binding.genericErrorView.setConfig(StatusState.Error(titleId = message, onClick = { viewModel.fetchAssets(args.asset) }))
    }
}
