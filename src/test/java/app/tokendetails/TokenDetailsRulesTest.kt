package app.tokendetails

import android.Manifest
import android.os.Looper
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.ui.state.RangeSelection
import app.wallet.SimpleWallet
import host.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The token details screen's view model as the app's Koin graph builds it, over the backend stand-in: an unknown token's errors. */
@RunWith(RobolectricTestRunner::class)
class TokenDetailsRulesTest {

    private val backend = Phone.backend()
    private val eth = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
    private val wallet = SimpleWallet(
        "1", "Main", "key", Chain.ethereum, Address("0x9858effd232b4033e47d90003d41ec34ecaeda94", ""),
        AccountSource.CREATED, true, hashSetOf(),
    )
    private val states = mutableListOf<TokenDetailsState>()

    @After
    fun stop() = backend.close()

    // granted at install, as on a phone (the analytics client asks for it)
    init { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET) }

    private fun viewModel() = GlobalContext.get().get<EVMTokenDetailsViewModel>()
        .also { vm -> vm.getTokenDetailsState().observeForever { states += it } }

    /** Runs the main looper until [done] holds (the calls answer on the network threads). */
    private fun await(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun anUnknownTokenEndsInAnErrorAndAFailedRangeInAGraphError() {
        val viewModel = viewModel()

        viewModel.loadTokenDetails("0x0000000000000000000000000000000000000bad", selectedWallet = wallet)
        await { states.lastOrNull() is TokenDetailsState.Error }
        viewModel.loadGraphData("0x0000000000000000000000000000000000000bad", 7, RangeSelection.ONE_WEEK, wallet)
        await { states.lastOrNull() is TokenDetailsState.GraphError }

        assertTrue(states.any { it is TokenDetailsState.Error })
        assertEquals(TokenDetailsState.GraphError, states.last())
    }
}
