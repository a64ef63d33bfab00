/*
 * Checks that a Compound claim the back end answers with nothing ends as an error code. It runs
 * the real lending repository over two reflection proxies: a wallet store that knows only the
 * selected wallet, and a remote store that returns the same value from every call.
 */
package lending.viewmodel

import android.app.Application
import android.os.Looper
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.exchange.TransactionParams
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import compound.CompoundClaimViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import protocols.lending.data.LendingActionsRemoteDataStore
import protocols.lending.data.LendingActionsRepository
import protocols.lending.data.LendingActionsRepositoryImpl
import java.lang.reflect.Proxy
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LendingRulesTest {

    private val owner = "0x9858effd232b4033e47d90003d41ec34ecaeda94"
    private val wallet = SimpleWallet("1", "Main", "key", Chain.ethereum, Address(owner, ""), AccountSource.CREATED, true, hashSetOf())

    /** The lending store of the selected wallet over a back end that answers every call with [claim]. */
    private fun repository(claim: TransactionParams?): LendingActionsRepository {
        // Only getSelectedSimpleWallet answers, with the fixed Ethereum wallet; every other call
        // gets null.
        val wallets = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WalletRepository::class.java)) { _, method, _ ->
            if (method.name == "getSelectedSimpleWallet") wallet else null
        } as WalletRepository
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LendingActionsRemoteDataStore::class.java)) { _, _, _ -> claim } as LendingActionsRemoteDataStore
        return LendingActionsRepositoryImpl(wallets, remote)
    }

    @Test
    fun aClaimTheBackEndRefusesShowsAnError() {
        // The remote returns null as the claim's transaction parameters.
        val viewModel = CompoundClaimViewModel(repository(null))

        viewModel.swapCompound(BigDecimal("1.5"))
        // Runs what the claim queued on the main looper, so the result is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.result.value is OperationResult.ErrorCode)
    }
}
