package app.bridge

import android.os.Looper
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.exchange.ExchangeToken
import app.wallet.SimpleWallet
import app.wallet.WalletMapper2
import app.wallet.model.MultiWallet
import either.Either
import host.Phone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallet.WalletGateway

/** A bridge from the app's start: the Koin graph's view model, a wallet the app stored, the backend stand-in. */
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
    fun etherBridgedToBnbChainIsQuotedByTheBackendAndGoesToReview() = Phone.backend().use {
        val imported = runBlocking {
            GlobalContext.get().get<WalletGateway>().importByAddress(
                "0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "Main", listOf(Chain.ethereum, Chain.bsc), "1",
                AccountSource.IMPORTED_WATCH.type,
            )
        }
        val from = WalletMapper2.toWalletItemsFromAddresses((imported as Either.Right<MultiWallet>).value).first { it.chain.chainId == Chain.ethereum.chainId }
        val viewModel = GlobalContext.get().get<BridgeTransferViewModel>()
        var to: SimpleWallet? = null
        viewModel.toWalletSelectedLiveData.observeForever { to = it }
        listOf(viewModel.confirmButtonState, viewModel.reviewTransaction).forEach { it.observeForever { } }

        // the screen opens on the home wallet with the chain's bridge provider; the other chain is offered as destination
        viewModel.initialize(from, "home", "xy")
        await { to != null }
        viewModel.updateToWallet(to, "xy")
        await { viewModel.operationResult.value != null }
        viewModel.updateExchangeViews(11, ExchangeToken("", "ETH", "Ether", native, "18"), "xy")
        viewModel.updateExchangeViews(22, ExchangeToken("", "BNB", "BNB", native, "18"), "xy")
        viewModel.updateToAmount("1", "xy")
        await { viewModel.confirmButtonState.value?.isEnable == true }
        viewModel.onConfirmClicked()
        await { viewModel.reviewTransaction.value != null }

        val review = viewModel.reviewTransaction.value!!
        assertEquals(Chain.bsc.chainId, to!!.chain.chainId)
        assertEquals("xy", review.routeName)
        assertEquals("0x000000000000000000000000000000000000a002", review.spenderAddress)
        assertEquals(Chain.ethereum.chainId, review.fromChainId)
        assertTrue(review.toTokenAmount!!.toBigDecimal().signum() > 0)
    }
}
