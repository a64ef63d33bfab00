package app.review

import android.app.Application
import android.os.Looper
import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainConfigurationImpl
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.network.ChainApiService
import app.network.OperationResult
import app.trade.data.TradeRepositoryImpl
import app.network.UnifrontApiV2
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.TransactionState
import app.wallet.SimpleWallet
import app.wallet.WalletEntity
import app.wallet3.SendUseCaseImpl
import backend.WalletBackend
import exchange.data.ExchangeRemoteDataStoreImpl
import exchange.data.ExchangeRepositoryImpl
import exchange.data.ExchangeRepositoryImpl2
import com.rentenix.chain.ethereum.data.AllowanceRemoteDataStoreImpl
import com.rentenix.chain.ethereum.data.AllowanceRepositoryImpl
import com.rentenix.chain.generic.data.EVMSigningRemoteDataSourceImpl
import com.rentenix.chain.generic.data.EVMSigningRepositoryImpl
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import trade.buysell.TradeBuySellViewModel
import trade.buysell.TradeViewModel
import traderemote.TradeRemoteDataSource
import transaction.model.NonceDataMapperImpl
import java.io.File
import java.lang.reflect.Proxy

/**
 * J9 from the review screen's view model through the app's trade and signing use cases: the sale is
 * signed with the PIN and broadcast to the backend stand-in, which moves the balances.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferJobsTest {

    private val backend = WalletBackend.start(0, File("stubs/backend/data.json"))
    private val key = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727"
    private val from = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val dai = "0x6b175474e89094c44da98b954eedeac495271d0f"
    private val wallet = SimpleWallet("1", "Main", "store", Chain.ethereum, Address(from, ""), AccountSource.CREATED, true, hashSetOf())

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    private inline fun <reified T> api(path: String): T = Retrofit.Builder().baseUrl(backend.baseUrl + path)
        .addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)

    private val registry = FrontierChainConfigurationImpl(ChainDataProviderImpl())
    private val v2 = api<UnifrontApiV2>("v2.wallet-backend.example/v2/")
    private val v1 = api<ChainApiService>("api.wallet.example/v1/")
    private val wallets = fake<app.wallet.WalletRepository> { name, _ -> if (name == "getWalletById") WalletEntity("1", "store", 60, 0, "Main", "") else wallet }
    private val evm = EVMSigningRepositoryImpl(
        EVMSigningRemoteDataSourceImpl(v1, fake { n, _ -> error(n) }, v2),
        wallets,
        fake { _, _ -> false },
        registry,
        NonceDataMapperImpl(),
        fake { _, a -> if (a[1] == "1234") DataHolder(key) else null },
    )
    private val none = { name: String, _: Array<Any?> -> error("unexpected $name") }
    private val send = SendUseCaseImpl(fake(none), fake(none), fake(none), fake(none), fake(none), fake(none), evm, fake(none), fake(none), fake(none), fake(none), registry)
    private val viewModel = ReviewTransactionViewModel(
        TransactionSigningUseCaseImpl(
            evm, fake(none), ExchangeRepositoryImpl2(ExchangeRepositoryImpl(ExchangeRemoteDataStoreImpl(v2), fake(none), fake(none), fake(none), wallets), fake(none)),
            fake(none), fake(none), fake(none), send, fake(none), fake(none), fake(none),
            AllowanceRepositoryImpl(wallets, AllowanceRemoteDataStoreImpl(v2)), fake(none), fake(none), fake(none), registry,
        ),
        Dispatchers.IO,
        object : EventTracker {
            override fun trackSimple(segmentEvent: SimpleEvent) = Unit
            override fun trackWithProperties(segmentEvent: AnalyticsEvent) = Unit
        },
    )

    @After
    fun stop() = backend.stop()

    private val states = mutableListOf<TransactionState>().also { viewModel.uiState.observeForever(it::add) }

    /** Runs the main looper until [value] gives something (the backend answers on other threads). */
    private fun <T> until(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("stopped at $states")
    }

    /** The review's last state [T] once it reached one. */
    private inline fun <reified T : TransactionState> await(): T = until { states.filterIsInstance<T>().lastOrNull() }

    private fun balance(address: String, token: String = dai) = backend.state.balance(backend.state.chain("ethereum"), address, token)

    /** Prices the transaction the review got, asks for the PIN and signs with it. */
    private fun signWithThePin(): TransactionState.TransactionSuccess {
        viewModel.sendTransaction(await<TransactionState.TransactionParamsData>().txParams!!)
        await<TransactionState.GasBasic>()
        viewModel.confirm()
        assertEquals("1", viewModel.pinRequest.value)
        viewModel.submitTransaction("1234")
        return await()
    }

    @Test
    fun aPairIsPickedQuotedByTheBackendAndTheSaleSigned() {
        val trades = TradeRepositoryImpl(
            fake { name, _ -> when (name) { "getDefaultAddress" -> from; "canTransact" -> true; else -> null } }, TradeRemoteDataSource(v1), wallets
        )
        val daiBefore = balance(from)
        val pairs = TradeViewModel(trades)
        pairs.syncTrades(0)
        val pair = until { pairs.tradesLiveData.value }.first { it.coinId == "dai" }
        pairs.selectTradePair(0, pair)
        val details = until { pairs.tradeStateLiveData.value }
        val sale = TradeBuySellViewModel(fake { _, _ -> Unit }, trades)
        sale.loadData(0, (details as OperationResult.Success).data)
        until { sale.toData.value }
        sale.trade(1, "0.5")
        val record = until { sale.tradeRecord.value }

        viewModel.updateTransactionDetails(ChainSigningData(fromTokenData = FromTokenData(tokenSymbol = "ETH"), transactionParams = record.transactionParams))
        signWithThePin()
        assertTrue(balance(from) > daiBefore)
    }
}
