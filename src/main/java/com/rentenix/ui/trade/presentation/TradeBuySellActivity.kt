/*
 * Shows a tabbed Buy/Sell screen for one trading pair that is read from the launching intent.
 * initView calls setUi. setUi sets the toolbar title, gives a pager adapter the trade details, and
 * links the tab strip to that pager.
 */
package com.rentenix.ui.trade.presentation

import androidx.viewpager2.widget.ViewPager2
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.ui.BaseActivity
import com.rentenix.core.navigation.TradeDetailsFactory
import com.rentenix.ui.trade.presentation.adapter.TradePagerAdapter
import com.google.android.material.tabs.TabLayoutMediator

class TradeBuySellActivity : BaseActivity() {

    private val tradeDetails by lazy {
        TradeDetailsFactory.fromIntent(intent).create()
    }

    private fun setUi() {
        // A null symbol becomes an empty string. For example, symbols "eth" and "dai" give "Trade
        // ETH/DAI", using the default locale's upper-casing.
        setToolbarTitle("Trade ${(tradeDetails.baseAsset.symbol ?: "").toUpperCase()}/${(tradeDetails.quoteAsset.symbol ?: "").toUpperCase()}")

        val pagerAdapter = TradePagerAdapter(supportFragmentManager, this, tradeDetails)
        val viewPager: ViewPager2 = findViewById(ViewIds.buySellViewPager)
        viewPager.adapter = pagerAdapter

        // Only positions 0 (buy) and 1 (sell) have titles, and any other position throws. The
        // adapter must therefore expose at most two pages.
        TabLayoutMediator(findViewById(ViewIds.buySellTabs), findViewById(ViewIds.buySellViewPager)) { tab, position ->
            val title = when (position) {
                0 -> R.string.text_label_buy
                1 -> R.string.sell
                else -> error("Tab not supported at the moment.")
            }
            tab.text = getString(title)
        }.attach()
    }

    override fun layoutId(): Int = R.layout.activity_trade_buy_sell

    override fun initView() {
        setUi()
    }
}
