package app.bridge

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.exchange.ExchangeToken
import app.navigation2.BridgeTransferDestination
import app.navigation2.ReviewTransactionDestination
import app.review.ReviewTransactionViewModel
import app.signing.TransactionState
import app.wallet.WalletMapper2
import app.wallet.model.MultiWallet
import com.rentenix.features.bridge.presentation.BridgeTransferActivity
import either.Either
import host.Phone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wallet.WalletGateway

/** A bridge from the app's start: the screen and its Koin view models, a wallet the app stored, the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BridgeJobTest {

    private val native = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"

    /** Runs the main looper until [done] holds (the calls answer on the network threads). */
    private fun await(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun etherBridgedToBnbChainIsQuotedAndItsReviewGetsTheBridgeTransaction() = Phone.backend().use {
        val imported = runBlocking {
            GlobalContext.get().get<WalletGateway>().importByAddress(
                "0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "Main", listOf(Chain.ethereum, Chain.bsc), "1",
                AccountSource.IMPORTED_WATCH.type,
            )
        }
        val from = WalletMapper2.toWalletItemsFromAddresses((imported as Either.Right<MultiWallet>).value).first { it.chain.chainId == Chain.ethereum.chainId }
        val intent = BridgeTransferDestination(from, "home", "xy").createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(BridgeTransferActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(screen)[BridgeTransferViewModel::class.java]

        // the screen opens on the home wallet and offers the other chain as destination; then both tokens are picked and 1 typed
        await { viewModel.operationResult.value != null }
        viewModel.updateExchangeViews(11, ExchangeToken("", "ETH", "Ether", native, "18"), "xy")
        viewModel.updateExchangeViews(22, ExchangeToken("", "BNB", "BNB", native, "18"), "xy")
        viewModel.updateToAmount("1", "xy")
        await { viewModel.confirmButtonState.value?.isEnable == true }
        viewModel.onConfirmClicked()
        var started: android.content.Intent? = null
        await { shadowOf(screen).nextStartedActivity?.also { started = it } != null }

        val signing = ReviewTransactionDestination.fromIntent(started!!).chainSigningData!!
        assertEquals(1037, signing.fromScreen)
        assertEquals("xy", signing.bridgeData?.bridgeProvider)
        assertEquals(Chain.bsc.chainId, signing.bridgeData?.toChainId)
        assertEquals("0x000000000000000000000000000000000000a002", signing.bridgeData?.spenderAddress)

        // the review checks both tokens' allowance for the bridge, and the bridge transaction is built from what it was handed
        val review = GlobalContext.get().get<ReviewTransactionViewModel>()
        val states = mutableListOf<TransactionState>()
        review.uiState.observeForever { states += it }
        review.updateTransactionDetails(signing)
        await { states.any { it is TransactionState.TwoTokenAllowanceStatus } }
        review.estimateBridge()
        await { states.any { it is TransactionState.TransactionParamsData } }
        val params = states.filterIsInstance<TransactionState.TransactionParamsData>().single().txParams!!
        assertEquals("0x000000000000000000000000000000000000a002", params.to)
    }
}
