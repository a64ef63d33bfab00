/*
 * Drives SwapViewModel against a fake repository and checks what it publishes for a typed amount:
 * the to-amount, the price line, the minimum received and whether the swap button is enabled. Each
 * test builds its view model through swap, which loads the tokens, puts USDC on the to side and
 * types the amount. It idles the main looper after each asynchronous step so the LiveData hold
 * their final values. The fake's quote, balance and failure code fix every expected number.
 */
package app.exchange

import android.app.Application
import android.os.Looper
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.network.OperationResult
import app.wallet.SimpleWallet
import exchange.data.ExchangeQuoteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Robolectric runs the plain Application in place of the app's own, so the view model gets only
 * the fakes passed to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwapRulesTest {

    /**
     * Token addresses as the fake repository lists them; eth is the address passed to getTokens.
     */
    private val eth = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
    private val usdc = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"

    /** A wallet holding 2.5 ETH; quotes at 2000 USDC an ETH less 0.3%, or the given failure. */
    private class Exchange(val quoteError: Int? = null, val impact: String = "0.3") : ExchangeRepository {
        var saved = listOf<ExchangeToken>()
        override suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>) { saved = exchangeTokens }
        override suspend fun clearExchangeTokens() = Unit
        /**
         * Every coach mark counts as shown, so none is offered during a test.
         */
        override fun isCoachMarkShown(coachMarkScreen: String) = true
        override fun markCoachMarkShown(coachMarkScreen: String) = Unit
        /**
         * Only ETH carries a balance, 2.5, so an amount of 3 exceeds it and 1.5 does not.
         */
        override suspend fun getExchangeTokenMap() = mapOf(
            "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" to ExchangeToken("", "ETH", "Ether", "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", "18", "$2000.00", "2.5"),
        )
        override suspend fun getSelectedWallet() =
            SimpleWallet("1", "Main", "key", Chain.ethereum, Address("0x9858effd232b4033e47d90003d41ec34ecaeda94", ""), AccountSource.CREATED, true, hashSetOf())
        /**
         * With no error, the output is amount times 1994 and the minimum received is 99.5% of
         * that. For 1.5 ETH that is 2991 out and 2976.045 minimum, the numbers the first test
         * expects. The impact comes back as given.
         */
        override suspend fun getExchangeQuote(fromTokenAddress: String, toTokenAddress: String, amount: String, exchangeType: String, slippage: String): Result<ExchangeQuoteData> {
            quoteError?.let { return Result.Error(it) }
            val out = amount.toBigDecimal() * "1994".toBigDecimal()
            return Result.Success(ExchangeQuoteData(out.toPlainString(), "1994", "0.00050150", (out * "0.995".toBigDecimal()).toPlainString(), impact, "2000", "1", "0x000000000000000000000000000000000000a001"))
        }
        override suspend fun getExchangeTokens(exchangeType: String) = listOf(
            ExchangeToken("", "ETH", "Ether", "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", "18"),
            ExchangeToken("", "USDC", "USD Coin", "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48", "6"),
        )
        /**
         * Returns true only for the ETH address.
         */
        override suspend fun checkAllowance(fromAddress: String) = fromAddress == "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
    }

    /**
     * A tracker that drops every event, so analytics calls have no effect.
     */
    private val analytics = object : EventTracker {
        override fun trackSimple(segmentEvent: SimpleEvent) = Unit
        override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
    }

    /** The last price line the swap screen was given. */
    private var price: PricePerData? = null

    /** ETH to USDC picked, then [amount] typed. */
    private fun swap(repository: Exchange, amount: String): SwapViewModel {
        val viewModel = SwapViewModel(repository, analytics)
        // observeForever needs no lifecycle owner, and only successful price lines are kept. The
        // no-route test shows that the zero price line still arrives as a success.
        viewModel.exchangeInfoLiveData.observeForever { if (it is OperationResult.Success) price = it.data }
        viewModel.getTokens("0x", eth, true, 1004)
        // Runs the work the view model posted to the main looper, so the tokens are loaded before
        // a token is picked.
        shadowOf(Looper.getMainLooper()).idle()
        // The last listed token, USDC, goes on the to side.
        viewModel.updateExchangeViews(22, repository.getExchangeTokensNow().last(), "0x", "0.5")
        viewModel.populateToAmountValue(amount, "0x", "0.5")
        // Idles again so the quote for the typed amount has come back before the test reads
        // anything.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    /**
     * runBlocking lets plain test code call the suspending token list.
     */
    private fun Exchange.getExchangeTokensNow() = kotlinx.coroutines.runBlocking { getExchangeTokens("0x") }

    @Test
    fun quoteForTheTypedAmountEnablesTheSwap() {
        val viewModel = swap(Exchange(), "1.5")

        // 1.5 × 1994 = 2991 as a BigDecimal with scale 1; the view model shows it without the
        // trailing zero.
        assertEquals("2991", viewModel.toAmountLiveData.value?.amount)
        assertEquals("1 ETH \u2248 1994 USDC", price?.pricePerToTokenDisplayText)
        assertEquals("2976.045 USDC", price?.minimumReceived)
        assertTrue(viewModel.swapStateLiveData.value!!.isEnable)
    }

    @Test
    fun amountAboveTheBalanceIsRefused() {
        val viewModel = swap(Exchange(), "3")

        // 3 × 1994 = 5982 is still quoted; only the button is disabled, because 3 exceeds the 2.5
        // held.
        assertEquals("5982", viewModel.toAmountLiveData.value?.amount)
        assertFalse(viewModel.swapStateLiveData.value!!.isEnable)
    }

    @Test
    fun noRouteShowsZeroAndRefusesTheSwap() {
        // 1111 makes the fake answer every quote with an error.
        val viewModel = swap(Exchange(quoteError = 1111), "1")

        assertEquals("0", viewModel.toAmountLiveData.value?.amount)
        assertEquals("1 ETH \u2248 0 USDC", price?.pricePerToTokenDisplayText)
        assertFalse(viewModel.swapStateLiveData.value!!.isEnable)
    }

    @Test
    fun priceImpactAtTheLimitRefusesTheSwap() {
        // 15 is refused and 14.9 accepted, so the limit is reached at 15.
        assertFalse(swap(Exchange(impact = "15"), "1").swapStateLiveData.value!!.isEnable)
        assertTrue(swap(Exchange(impact = "14.9"), "1").swapStateLiveData.value!!.isEnable)
    }

    @Test
    fun pickingTheTokenOfTheOtherSideIsRefused() {
        val repository = Exchange()
        val viewModel = swap(repository, "1")

        // The first listed token is ETH, the token of the other side here; the view model answers
        // with message code 1704 instead of taking it.
        viewModel.updateExchangeViews(22, repository.getExchangeTokensNow().first(), "0x", "0.5")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1704, viewModel.messageCodeLiveData.value)
    }
}
