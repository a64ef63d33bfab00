package com.rentenix.features.ethereum.presentation

import android.os.Looper
import android.view.View
import app.assets.EVMTokensViewModel
import app.assets.ManageAssetsViewModel
import app.chain2.Chain
import app.common.listitem.Result
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.portfolio2.BalanceSource
import app.wallet.SimpleWallet
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import host.Wallets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The Tokens tab of a recovered wallet, from Home: the stand-in's tokens with their amounts on
 * Ethereum and on BNB Smart Chain, in each sort order under its label; a row opens the token's
 * details; a token switched off in Manage leaves the tab. Below the screens: the manage list's
 * search and a load that fails.
 */
@RunWith(RobolectricTestRunner::class)
class TokensTabTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    /** The texts the screen shows, top to bottom. */
    private fun shown() = device.look().lines().map { it.substringAfter(": ").trim() }

    /** Picks [option] in the Sort sheet; the texts shown then. */
    private fun sortBy(option: String): List<String> {
        device.tap("Sort")
        device.tap(option)
        return shown()
    }

    /** Each sort order shows its label and puts [byName] (tickers in name order) into that order or its reverse, [byValue] likewise. */
    private fun assertSortOrders(byName: List<String>, byValue: List<String>) {
        val orders = mapOf(
            "Name (A-Z)" to ("Name A to Z" to byName),
            "Name (Z-A)" to ("Name Z to A" to byName.reversed()),
            "Value (high to low)" to ("Value, highest first" to byValue.reversed()),
            "Value (low to high)" to ("Value, lowest first" to byValue),
        )
        for ((option, expected) in orders) {
            val screen = sortBy(option)
            assertTrue(option, expected.first in screen)
            assertEquals(option, expected.second, expected.second.sortedBy { screen.indexOf(it) })
        }
    }

    @Test
    fun ethereumsTokensShowTheirAmountsInEachSortOrderAndOpenTheirDetails() {
        device.launch()
        val home = shown()
        // ETH: 2.5 at $2000; USDC: 1500 at $1
        assertTrue(home.toString(), home.containsAll(listOf("ETH", "Qty 2.5", "$5000", "USDC", "Qty 1500", "$1500")))
        // a row's texts are drawn with a width beside its initial, each a line high
        val amount = arrayListOf<View>().also { device.foreground!!.window.decorView.findViewsWithText(it, "Qty 2.5", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(amount.width > 0 && amount.height < device.foreground!!.window.decorView.height / 10)
        device.tap("Sort")
        assertTrue(shown().containsAll(listOf("Name (A-Z)", "Name (Z-A)", "Value (high to low)", "Value (low to high)")))
        device.back()
        // names: Aave DAI, Ether, USD Coin, Uniswap USDC/DAI; values: $50, $1500, $5000, $20000
        assertSortOrders(listOf("aDAI", "ETH", "USDC", "UNI-V2"), listOf("aDAI", "USDC", "ETH", "UNI-V2"))

        device.tap("USDC")
        assertEquals("EVMTokenDetailsActivity", device.foreground?.javaClass?.simpleName)
    }

    @Test
    fun bnbSmartChainsTokensShowTheirAmountsInEachSortOrder() {
        device.launch()
        device.look()
        device.tap("toolbarTitle")
        device.tap("BNB Smart Chain")
        val screen = shown()
        // BNB: 3.2 at $300; BUSD: 1000 at $1
        assertTrue(screen.toString(), screen.containsAll(listOf("BNB", "Qty 3.2", "$960", "BUSD", "Qty 1000", "$1000")))
        // names: BNB, Binance USD; values: $960, $1000
        assertSortOrders(listOf("BNB", "BUSD"), listOf("BNB", "BUSD"))
    }

    @Test
    fun aTokenSwitchedOffInManageLeavesTheTokensTab() {
        device.launch()
        device.look()
        device.tap("Manage")
        // the list in symbol order: aDAI ($50) first
        device.tap("switchViewSelection#1")
        device.back()
        var home = shown()
        // the tab reloads its tokens on return
        repeat(10) { if ("ETH" !in home) home = shown() }
        assertTrue(home.toString(), "aDAI" !in home && "ETH" in home && "$48272" in home)
    }

    private fun balance(symbol: String, address: String) = Balance(
        tokenQuantity = "1", contractAddress = address, contractDecimals = 18, contractName = symbol,
        denom = null, contractTickerSymbol = symbol, logoUrl = "", tokenCurrencyValue = "1",
        tokenCurrencyRate = BigDecimal.ONE, tokenCurrencyRate24h = null, tokenCurrencyPctChange24h = null,
        type = "cryptocurrency"
    )

    private fun source(result: Result<BalanceData>) = object : BalanceSource {
        override suspend fun getSelectedWallet(): SimpleWallet? = null
        override suspend fun getBalanceData(selectedWallet: SimpleWallet?, forceRemoteLoad: Boolean) = result
        override suspend fun showHideBalances(selectedSymbolMap: HashMap<String, Boolean>, starredSymbolMap: HashMap<String, Boolean>) = Unit
        override fun getCurrencySymbol() = "$"
    }

    @Test
    fun theManageListsSearchKeepsTheTokensWhoseSymbolHoldsItAndAFailedLoadLeavesItEmpty() {
        val model = ManageAssetsViewModel(source(Result.Success(BalanceData(listOf(balance("usdc", "0xa"), balance("DAI", "0xb"))))))
        model.filterBalances("US")
        assertEquals(listOf("usdc"), model.balancesLiveData.value!!.map { it.contractTickerSymbol })

        val failed = ManageAssetsViewModel(source(Result.Error(1111)))
        failed.fetchSelectedWallet()
        assertEquals(emptyList<Balance>(), failed.balancesLiveData.value)
    }

    @Test
    fun aRefreshAfterEveryTokenIsSwitchedOffEndsAndShowsNone() {
        val usdc = balance("usdc", "0xa").apply { isVisible = true }
        val model = EVMTokensViewModel(source(Result.Success(BalanceData(listOf(usdc)))), object : EventTracker {
            override fun trackSimple(segmentEvent: SimpleEvent) = Unit
            override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
        })
        model.reloadBalances(isRefresh = false)
        usdc.isVisible = false
        model.forceRefreshBalances()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Balance>(), model.balancesLiveData.value)
        assertEquals(true, model.refreshCompleteLiveData.value)
    }
}
