/*
 * Shows buy and sell tabs on a view pager for one trade pair. The TradeDetails come from the
 * launching intent and are passed to the pager adapter, and the toolbar title is built from the
 * pair's coin ids.
 */
package com.rentenix.features.trade.presentation

import ui.base.BaseActivity
import trade.buysell.TradeDetails
import com.rentenix.R
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TradeBuySellBinding2
import app.navigation2.TradeBuySellIntent
import app.trade.pager.TradeDetailsPagerAdapter

/**
 * Trade Buy/Sell page
 */
class TradeBuySellActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_trade_buy_sell

    lateinit var binding: TradeBuySellBinding2

    /**
     * Resolved lazily, so the intent is parsed only on first use in setupTabs and not during
     * construction.
     */
    private val viewModel: TradeDetails by lazy {
        TradeBuySellIntent.fromIntent(intent).tradeDetails
    }

    private fun initBinding() {
        binding = TradeBuySellBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupTabs() {
        val pairTitle = with(viewModel) {
            // A null coin id becomes an empty string. For example, from "eth" and to "usdc" give
            // the title "Trade ETH/USDC".
            val toCurrency = (tradeToData.coinId ?: "").uppercase()
            val fromCurrency = (tradeFromData.coinId ?: "").uppercase()
            "Trade $fromCurrency/$toCurrency"
        }
        setupToolbar(pairTitle)

        binding.buySellViewPager.adapter =
            TradeDetailsPagerAdapter(
                supportFragmentManager,
                this,
                viewModel
            )

        // Position 0 is Buy and 1 is Sell, and any other position throws.
        TabLayoutMediator(binding.buySellTabs, binding.buySellViewPager) { tab, position ->
            tab.text = getString(
                when (position) {
                    0 -> R.string.text_label_buy
                    1 -> R.string.sell
                    else -> throw IllegalStateException(getString(R.string.exception_tab_not_support))
                }
            )
        }.attach()
    }

    /**
     * The binding must exist before setupTabs reads the pager and tab views.
     */
    override fun setupScreen() {
        initBinding()
        setupTabs()
    }
}
