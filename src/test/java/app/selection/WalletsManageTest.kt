package app.selection

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainConfigurationImpl
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import app.events.WalletRemoved
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.WalletEntity
import app.wallet.WalletsCacheDataStoreImpl
import app.wallet.WalletsRepositoryImpl
import app.wallet2.WalletManageData
import com.rentenix.core.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Managing wallets from the More tab: a disconnected wallet leaves the stored list and its
 * addresses stop getting pushes; a removed wallet leaves the list and is reported once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletsManageTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val unsubscribed = mutableListOf<Any?>()
    private val tracked = mutableListOf<AnalyticsEvent>()

    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name, (a ?: emptyArray()).filterNot { it is kotlin.coroutines.Continuation<*> })
        } as T

    private val registry = FrontierChainConfigurationImpl(ChainDataProviderImpl())
    private val viewModel = WalletsManageViewModel(
        WalletsRepositoryImpl(
            WalletsCacheDataStoreImpl(db.ethereumProtocolDao, fake { n, _ -> error(n) }, db.walletDao, db.userDao,
                fake { n, _ -> error(n) }, fake { n, _ -> error(n) }, registry, fake { n, _ -> error(n) }),
            fake { name, args -> if (name == "unsubscribeNotification") unsubscribed += args[0] else error(name); Unit },
            fake { n, _ -> error(n) }, fake { n, _ -> error(n) }, registry,
        ),
        object : EventTracker {
            override fun trackSimple(segmentEvent: SimpleEvent) = Unit
            override fun trackWithProperties(segmentEvent: AnalyticsEvent) { tracked += segmentEvent }
        },
    )

    @After
    fun close() = db.close()

    private fun simple(id: String, address: String) =
        SimpleWallet(id, "W$id", "key$id", Chain.ethereum, Address(address, ""), AccountSource.CREATED, id == "1", hashSetOf())

    /** Runs the main looper until the view model reports it is done. */
    private fun settle() {
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.loadingState.value !is OperationResult.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun stored() = runBlocking { db.walletDao.getAllWallets().map { it.id } }

    @Test
    fun aDisconnectedWalletStopsItsPushesAndARemovedOneLeavesTheList() {
        runBlocking {
            db.walletDao.insertWallet(WalletEntity("1", "key1", Chain.ethereum.coinId, 0, "Main", "60"))
            db.walletDao.insertWallet(WalletEntity("2", "key2", Chain.ethereum.coinId, 0, "Other", "60"))
        }

        viewModel.onManageWallet(WalletManageData("2", hashSetOf(), simple("2", "0xb"), listOf("0xb")))
        settle()
        assertEquals(listOf("1"), stored())
        assertEquals(listOf<Any?>(listOf("0xb")), unsubscribed)

        viewModel.removeWallet(simple("1", "0xa"))
        settle()
        assertEquals(emptyList<String>(), stored())
        assertEquals(listOf(WalletRemoved(listOf("0xa"), "1")), tracked)
    }
}
