/*
 * Tests the review view model's error paths with a reflective fake of the transaction service,
 * built from a few fixed lookups plus answers the test names. A call to any method without an
 * answer throws. run collects every state uiState emits while a block runs, then drains the main
 * looper, because this view model uses Dispatchers.Main. The test checks only the last collected
 * state of each action.
 */
package app.review

import android.app.Application
import android.os.Looper
import app.chain.account.SendToken
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.SendData
import app.signing.SigningData
import app.signing.TransactionState
import app.wallet.SimpleWallet
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The review's error paths: an ENS name that resolves to nothing, a refused send, a wallet app's failed answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewTransactionViewModelTest {

    private val from = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val to = "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0"
    private val wallet = SimpleWallet("1", "Main", "key", Chain.ethereum, Address(from, ""), AccountSource.CREATED, true, hashSetOf())
    private val eth = SendToken("Ether", "ETH", "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", "", 18, null)
    /**
     * Records only the method names, in call order.
     */
    private val calls = mutableListOf<String>()

    /** The use case answers only what the test names; any other call fails the test. */
    private fun useCase(vararg answers: Pair<String, (Array<Any?>) -> Any?>): WalletTransactionService {
        // The test's pairs come after the defaults, so a pair with the same name replaces the
        // default answer.
        val map = mapOf(
            "getSigningChain" to { a: Array<Any?> -> a[0] },
            "getSigningWallet" to { _: Array<Any?> -> wallet },
            "getChainName" to { _: Array<Any?> -> "ethereum" },
            "getChainDecimals" to { _: Array<Any?> -> 0 },
        ) + answers
        // The raw argument array is passed on, including any Continuation a suspend method
        // receives.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WalletTransactionService::class.java)) { _, m, args ->
            calls += m.name
            (map[m.name] ?: error("unexpected call ${m.name}"))(args ?: emptyArray())
        } as WalletTransactionService
    }

    /**
     * The tracker drops every event.
     */
    private val tracker = object : EventTracker {
        override fun trackSimple(segmentEvent: SimpleEvent) = Unit
        override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
    }

    /**
     * type becomes fromScreen, and the token, amount and recipient are fixed except for the
     * address.
     */
    private fun send(type: Int, toAddress: String = to) = ChainSigningData(
        fromTokenData = FromTokenData(tokenSymbol = "ETH", tokenQuantity = "0.5"),
        sendData = SendData(eth, "", toAddress),
        fromScreen = type,
        signingData = SigningData(Chain.ethereum),
    )

    /**
     * observeForever is used so every emitted state is captured, not only the latest value, and
     * the observer stays attached afterwards.
     */
    private fun ReviewTransactionViewModel.run(block: ReviewTransactionViewModel.() -> Unit): List<TransactionState> {
        val states = mutableListOf<TransactionState>()
        uiState.observeForever { states += it }
        block()
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun failuresAndUnknownNamesEndTheReview() {
        val viewModel = ReviewTransactionViewModel(useCase(
            "resolveEnsName" to { _ -> null },
            "sendToken" to { _ -> Result.Error<Any>(1201) },
            "waitForTransactionToGenerate" to { _ -> -1 },
        ), Dispatchers.Main, tracker)
        // Screen 1008 with "nobody.eth", which resolveEnsName answers with null, ends in
        // validation error 1905.
        assertEquals(TransactionState.TransactionValidationError(1905), viewModel.run { updateTransactionDetails(send(1008, "nobody.eth")) }.last())
        // sendToken's error code 1201 carries through unchanged into TransactionState.Error.
        assertEquals(TransactionState.Error(1201), viewModel.run { sendToken(to, "9", eth, "", "1") }.last())
        // With waitForTransactionToGenerate answering -1, the wallet app's response ends in
        // TransactionFailure.
        assertEquals(TransactionState.TransactionFailure(), viewModel.run { onWalletConnectResponse("0xdead") }.last())
    }
}
