/*
 * Exercises the trade view models against an in-memory TokenSwapApi. TradeViewModel sorts the
 * pairs into tabs by the token they are quoted in and builds trade details when a pair is picked.
 * TradeBuySellViewModel loads those details, checks amounts against the ETH balance and asks for
 * quotes. Results post through the main looper, so each step is followed by idle() before any
 * LiveData is read.
 */
package trade.buysell

import android.app.Application
import android.os.Looper
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.network.OperationResult
import app.network.Visibility
import app.swap.TokenSwapApi
import app.trade.TradeListItem
import app.trade.TradePair
import app.trade.TradePairData
import com.rentenix.chain.ethereum.data.Balance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tradequote.TradeQuoteResponse
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeRulesTest {

    private val eth = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
    private val usdc = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"
    private val dai = "0x6b175474e89094c44da98b954eedeac495271d0f"

    /**
     * Each row carries the same ETH pair data, with price "2000" and the given inEth, and a quote
     * rate of 1; only coin, base and target tell rows apart.
     */
    private fun row(coin: String, base: String, target: String, inEth: String) =
        TradeListItem(coinId = coin, base = base, target = target, quoteRate = BigDecimal.ONE,
            pairs = TradePair(eth = TradePairData(eth, "2000", BigDecimal(inEth))))

    /** The pairs list: DAI and USDC quoted in ETH, ETH and DAI quoted in USDC. */
    private val rows = listOf(row("dai", dai, eth, "0.0005"), row("usdc", usdc, eth, "0.0005"), row("eth", eth, usdc, "1"), row("dai", dai, usdc, "0.0005"))

    /**
     * Every quote returns rate 1 and fee 0.3 with null in its last field. Only the ETH address has
     * a balance: 2000000000000000000 at 18 decimals, which is 2 ETH.
     */
    private val swapApi = object : TokenSwapApi {
        override suspend fun getTokens() = rows
        override suspend fun quoteExactInput(value: String, fromTokenContractAddress: String, toTokenContractAddress: String) =
            TradeQuoteResponse(BigDecimal.ONE, BigDecimal("0.3"), null)
        override suspend fun quoteExactOutput(value: String, fromTokenContractAddress: String, toTokenContractAddress: String) =
            TradeQuoteResponse(BigDecimal.ONE, BigDecimal("0.3"), null)
        override suspend fun getWalletAddress() = "0x9858effd232b4033e47d90003d41ec34ecaeda94"
        override suspend fun hasApproval() = true
        override suspend fun getBalance(contractAddress: String): Balance? =
            Balance("2000000000000000000", eth, 18, "Ether", null, "ETH", "", "4000", BigDecimal(2000), null, null, "cryptocurrency").takeIf { contractAddress == eth }
    }

    /**
     * Tracking calls are accepted and dropped.
     */
    private val analytics = object : EventTracker {
        override fun trackSimple(segmentEvent: SimpleEvent) = Unit
        override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachTabListsThePairsQuotedInItsToken() {
        val viewModel = TradeViewModel(swapApi)

        viewModel.syncTrades(0)
        idle()
        // Tab 0 keeps the rows whose target is the ETH address, in list order: dai, then usdc.
        assertEquals(listOf("dai", "usdc"), viewModel.tradesLiveData.value!!.map { it.coinId })

        // Tab 1 holds the two rows quoted in USDC, eth and dai; the filter "da" keeps only the DAI
        // one.
        viewModel.filterTrades(1, "da")
        idle()
        assertEquals(listOf(dai), viewModel.tradesLiveData.value!!.map { it.base })
    }

    @Test
    fun buyingPaysWithTheTabTokenForTheCoinPicked() {
        val viewModel = TradeViewModel(swapApi)
        viewModel.syncTrades(0)
        idle()

        // Picking rows[0] on the ETH tab pays with ETH, the tab's token, for DAI, the row's base.
        viewModel.selectTradePair(0, rows[0])
        idle()

        val details = (viewModel.tradeStateLiveData.value as OperationResult.Success).data
        assertEquals(eth, details.tradeFromData.base)
        assertEquals(dai, details.tradeToData.base)
    }

    @Test
    fun aTabWithoutItsTokenReportsTheError() {
        val viewModel = TradeViewModel(swapApi)
        // Only two quote tokens exist, so tab 2 has none.
        viewModel.syncTrades(2)
        idle()

        viewModel.selectTradePair(2, rows[0])
        idle()

        // The two failures use distinct codes: 2027 in errorCodeLiveData and 2107 in the failed
        // trade state.
        assertEquals(2027, viewModel.errorCodeLiveData.value)
        assertEquals(OperationResult.error<TradeDetails>(2107), viewModel.tradeStateLiveData.value)
    }

    @Test
    fun anAmountAboveTheBalanceCannotBeTraded() {
        val viewModel = TradeBuySellViewModel(analytics, swapApi)
        // Trades from the ETH row to the DAI row, so the amount is checked against the 2 ETH
        // balance: 2.5 hides the result and 1.5 shows it with the target symbol.
        viewModel.loadData(0, TradeDetails(0, rows[2], rows[0]))
        idle()

        viewModel.onAmountChanged(BigDecimal("2.5"))
        assertTrue(viewModel.amountResult.value is Visibility.Hidden)
        viewModel.onAmountChanged(BigDecimal("1.5"))
        assertEquals(Visibility.Visible("DAI"), viewModel.amountResult.value)
    }

    @Test
    fun maxOnTheEthPairBeforeABalanceLoadsOffersNoNegativeAmount() {
        val viewModel = TradeBuySellViewModel(analytics, swapApi)
        // no DAI balance loads, so the maximum stays zero
        viewModel.loadData(0, TradeDetails(0, rows[0], rows[2]))
        idle()

        viewModel.applyMax()
        idle()

        // With a maximum of zero, applyMax writes "0" and not an amount below zero.
        assertEquals("0", viewModel.amountText.value)
    }

    @Test
    fun aQuoteWithoutATransactionIsAFailure() {
        val viewModel = TradeBuySellViewModel(analytics, swapApi)
        viewModel.loadData(0, TradeDetails(0, rows[2], rows[0]))
        idle()

        // The quote comes back with null in its last field, which the test names the transaction,
        // and trading ends in resultCode 1111 instead of a success.
        viewModel.trade(0, "0.1")
        idle()

        assertEquals(1111, viewModel.resultCode.value)
    }
}
