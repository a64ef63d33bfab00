package lending.viewmodel

import analytics.Lending
import analytics.ProtocolType
import android.app.Application
import android.os.Looper
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.exchange.TransactionParams
import app.network.OperationResult
import app.network.Selection2
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import compound.CompoundClaimViewModel
import org.junit.Assert.assertEquals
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

    /** The back end's lending calls: method and arguments, the continuation left off. */
    private val calls = mutableListOf<String>()

    private fun repository(claim: TransactionParams?): LendingActionsRepository {
        val wallets = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WalletRepository::class.java)) { _, method, _ ->
            if (method.name == "getSelectedSimpleWallet") wallet else null
        } as WalletRepository
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LendingActionsRemoteDataStore::class.java)) { _, method, args ->
            calls += (listOf(method.name) + args.dropLast(1)).joinToString(" ")
            claim
        } as LendingActionsRemoteDataStore
        return LendingActionsRepositoryImpl(wallets, remote)
    }

    private val tracker = object : EventTracker {
        override fun trackSimple(segmentEvent: SimpleEvent) = Unit
        override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
    }

    private val aaveDai = Lending(
        contractAddress = "0x6b175474e89094c44da98b954eedeac495271d0f", depositTitle = "Deposit", depositTokenUrl = "",
        earnings = "0", locked = "5", quote = BigDecimal.ONE, aprRate = "2.9", ticker = "DAI", tokenName = "Dai",
        walletBalance = "10", withdrawTitle = "Withdraw", withdrawTokenUrl = "", protocolLogoTitle = 0,
        lendingScreenToolbarTitle = 0, actions = listOf(), lendingType = ProtocolType.AAVE, tokenTitle = "DAI",
        defaultInputFieldValue = "0", withdrawTokenTickerSymbol = "aDAI"
    )

    @Test
    fun withdrawingMoreThanThePositionIsRefused() {
        val viewModel = LendingWithdrawViewModel(repository(null), tracker)

        viewModel.validateInput("5.1", aaveDai)
        assertTrue(viewModel.buttonState.value is Selection2.Single)
        viewModel.validateInput("0", aaveDai)
        assertTrue(viewModel.buttonState.value is Selection2.Single)
        viewModel.validateInput("5", aaveDai)
        assertTrue(viewModel.buttonState.value is Selection2.Multiple)
    }

    @Test
    fun claimingCompAsksTheBackEndForTheClaimOfTheSelectedWallet() {
        val viewModel = CompoundClaimViewModel(repository(TransactionParams(owner, "0x", "21000", "0", "0x", null)))
        val seen = mutableListOf<OperationResult<*>>()
        viewModel.result.observeForever { seen += it }

        viewModel.swapCompound(BigDecimal("1.5"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("compoundClaim $owner 1.5 COMP", calls.single())
        assertTrue(seen[seen.size - 2] is OperationResult.Success)
        assertTrue(seen.last() is OperationResult.Empty)
    }

    @Test
    fun aClaimTheBackEndRefusesShowsAnError() {
        val viewModel = CompoundClaimViewModel(repository(null))

        viewModel.swapCompound(BigDecimal("1.5"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.result.value is OperationResult.ErrorCode)
    }
}
