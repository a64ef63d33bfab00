/*
 * Exercises BridgeTransferViewModel's rules on the amount, a missing route and a late quote,
 * against Store, an in-test WalletBridgeStore with fixed answers. bridge() makes the screen's
 * calls in order: initialize, destination wallet, destination token, then amount. It drains the
 * main looper after each call, so every launched coroutine finishes before the next call and
 * before the asserts. Each LiveData the tests read is observed forever first, so it is active
 * while the calls run.
 */
package app.bridge

import android.app.Application
import android.os.Looper
import app.bridge.data.BridgeEstimateData
import app.bridge.data.BridgeFeeData
import app.bridge.data.BridgeQuoteData
import app.bridge.data.BridgeToolDetailsData
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.exchange.ExchangeToken
import app.wallet.SimpleWallet
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wallet2.WalletBridgeStore
import java.math.BigDecimal

private const val native = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"

/** The bridge screen's view model over a bridge store that quotes 1 ETH on Ethereum for 0.998 ETH on BNB Chain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeRulesTest {

    private val address = Address("0x9858effd232b4033e47d90003d41ec34ecaeda94", "")
    private val ethWallet = SimpleWallet("1", "Main", "key", Chain.ethereum, address, AccountSource.CREATED, true, hashSetOf())
    private val bscWallet = ethWallet.copy(chain = Chain.bsc)
    private val eth = ExchangeToken("", "ETH", "Ether", native, "18", balance = "2.5")

    private class Store(private val wallets: List<SimpleWallet>, private val eth: ExchangeToken, private val routed: Boolean) : WalletBridgeStore {
        /** Once set, each quote waits for a reply of its own, in the order asked. */
        var replies: MutableList<CompletableDeferred<Unit>>? = null
        override suspend fun setSelectedWallet(simpleWallet: SimpleWallet) = Unit
        // Routes list ETH with a zero balance, whatever chains or provider are asked for.
        override suspend fun getBridgeRoutesForToken(fromChainId: String, fromTokenAddress: String, toChainId: String, bridgeProvider: String) =
            listOf(eth.copy(balance = "0"))
        // Without a route, every quote fails with 2407, which the tests expect to reach the view
        // model's errorCode. When replies is null, a quote is answered at once; otherwise it
        // suspends until its own deferred is completed.
        override suspend fun getBridgeQuoteForToken(
            fromChainId: String, fromTokenAddress: String, toChainId: String, toTokenAddress: String,
            fromAmountWithDecimals: String, fromWalletAddress: String, toWalletAddress: String, bridgeProvider: String,
        ): Result<BridgeEstimateData?> = if (!routed) Result.Error(2407) else Result.Success(
            replies?.let { CompletableDeferred<Unit>().also { reply -> it += reply }.await() }.run {
            // The quote's amounts scale with the request. For a request of 1000 it returns 1000,
            // then 998, then 990, each truncated to a whole number by toBigInteger.
            BridgeEstimateData(
                BridgeToolDetailsData("XY", ""),
                BridgeQuoteData(
                    fromAmountWithDecimals, (fromAmountWithDecimals.toBigDecimal() * BigDecimal("0.998")).toBigInteger().toString(),
                    (fromAmountWithDecimals.toBigDecimal() * BigDecimal("0.99")).toBigInteger().toString(), BigDecimal(3), "1996.00", "2000.00",
                    "0x000000000000000000000000000000000000b71d",
                ),
                BridgeFeeData(native, "ETH", "0.002", "$4.00"),
            )
            }
        )
        override suspend fun resetWallets() = Unit
        override fun isCoachMarkShown(coachMarkScreen: String) = true
        override fun setCoachMarkShown(coachMarkScreen: String) = Unit
        override fun getChainIndex(chain: Chain?) = 0
        override suspend fun getBalanceData(selectedWallet: SimpleWallet?, forceRemoteLoad: Boolean) =
            if (selectedWallet?.chain == Chain.ethereum) mapOf(native to eth) else mapOf(native to eth.copy(balance = "0"))
        // Returns the number of flags, not a combination of them.
        override fun combineFlags(flag: Set<Int>) = flag.size
        override suspend fun getWalletsForProvider(walletId: String, bridgeProvider: String) = wallets
        override suspend fun saveExchangeTokensForChain(exchangeTokens: List<ExchangeToken>) = Unit
    }

    private val analytics = object : EventTracker {
        override fun trackSimple(segmentEvent: SimpleEvent) = Unit
        override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
    }

    /**
     * Runs all tasks queued on Robolectric's paused main looper, so posted coroutine work
     * completes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** ETH on Ethereum to ETH on BNB Chain, [amount] typed. */
    private fun bridge(amount: String, routed: Boolean = true, store: Store = Store(listOf(ethWallet, bscWallet), eth, routed)): BridgeTransferViewModel {
        val viewModel = BridgeTransferViewModel(store, analytics)
        listOf(viewModel.confirmButtonState, viewModel.errorCode, viewModel.reviewTransaction).forEach { it.observeForever { } }
        viewModel.initialize(ethWallet, "home", "xy")
        idle()
        viewModel.updateToWallet(bscWallet, "xy")
        idle()
        viewModel.updateExchangeViews(22, eth, "xy")
        idle()
        viewModel.updateToAmount(amount, "xy")
        idle()
        return viewModel
    }

    @Test
    fun anAmountAboveTheBalanceIsRefused() {
        // 5 is more than the 2.5 the Ethereum wallet holds, so the confirm button stays disabled.
        val viewModel = bridge("5")

        assertFalse(viewModel.confirmButtonState.value!!.isEnable)
    }

    @Test
    fun withoutARouteTheTransferCannotGoOn() {
        val viewModel = bridge("1", routed = false)

        // The store's 2407 arrives in errorCode unchanged.
        assertEquals(2407, viewModel.errorCode.value)
        assertFalse(viewModel.confirmButtonState.value!!.isEnable)
    }

    @Test
    fun aLateQuoteForThePairSwitchedFromLeavesTheTransferDisabled() {
        val store = Store(listOf(ethWallet, bscWallet), eth, true)
        val viewModel = bridge("1", store = store)
        // replies is set only after bridge() has returned, so the first quote was already answered
        // at once; from here on, quotes wait.
        val replies = mutableListOf<CompletableDeferred<Unit>>().also { store.replies = it }
        // Entering the amount again asks for a new quote, which now waits as the first entry of
        // replies. Without that quote, replies.first() below would throw.
        viewModel.updateToAmount("1", "xy")
        idle()
        // the destination becomes USDT on BNB Chain while the quote for ETH is still out
        viewModel.updateExchangeViews(22, ExchangeToken("", "USDT", "Tether USD", "0x55d398326f99059ff775485246999027b3197955", "18"), "xy")
        idle()

        // The ETH quote is answered only after the destination switched to USDT. Its result
        // belongs to the old pair, so the button must stay disabled.
        replies.first().complete(Unit)
        idle()

        assertFalse(viewModel.confirmButtonState.value!!.isEnable)
    }
}
