/*
 * Drives WalletsCacheDataStoreImpl over an in-memory Room database with the real preferences
 * helper, chain provider, chain configuration and wallet mapper. Only the wallet core service is
 * replaced, by a dynamic proxy. Each test inserts wallets through the store and then checks the
 * ids handed out, the creation of the user row, which wallet is the default, and how the default
 * moves on selection and removal.
 */
package app.wallet

import android.app.Application
import androidx.room.Room
import app.chain.ChainDataProviderImpl
import app.chain.FrontierChainConfigurationImpl
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.currency.PreferencesHelperImpl
import app.wallet.create.WalletCoreService
import com.google.gson.Gson
import com.rentenix.core.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.lang.reflect.Proxy

/** The wallet store over the real database; every key derives one address per chain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletStoreTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @Suppress("UNCHECKED_CAST")
    private val core = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WalletCoreService::class.java)) { _, m, a ->
        if (m.name == "getChainAddresses") HashMap((a[1] as List<Chain>).associateWith { "0x${a[0]}" }) else error(m.name)
    } as WalletCoreService

    private val store = WalletsCacheDataStoreImpl(
        db.ethereumProtocolDao, PreferencesHelperImpl(context, Gson()), db.walletDao, db.userDao, core,
        ChainDataProviderImpl(), FrontierChainConfigurationImpl(ChainDataProviderImpl()),
        WalletMapperImpl(ImportTypeWalletLoader(), ImportWalletProviderFactory())
    )

    @After
    fun close() = db.close()

    /**
     * The key is passed as both of the first two arguments. The only chain is Ethereum, and the
     * last argument is Ethereum's coin id as text.
     */
    private suspend fun insert(key: String) =
        store.insertWallet(key, key, listOf(Chain.ethereum), AccountSource.CREATED, "${Chain.ethereum.coinId}")

    @Test
    fun aNewWalletGetsTheNextIdAndTheUserRowAndBecomesTheDefault() = runBlocking {
        assertNull(db.userDao.getUser())
        // On an empty table the store hands out "0", where the DAO on its own returns null.
        assertEquals("0", insert("a").id)
        // The first insert also creates the user row.
        assertNotNull(db.userDao.getUser())
        assertEquals("1", insert("b").id)
        // The most recently inserted wallet, "1", becomes the selected one.
        assertEquals("1", store.getSelectedMultiWallet()?.id)
        assertEquals("0xb", store.getSelectedSimpleWallet()?.displayAddress)
        // After ids "0" and "1" the next id is "2".
        assertEquals("2", store.getNextWalletId())
    }

    @Test
    fun selectingAndRemovingMoveTheDefault() = runBlocking {
        insert("a")
        insert("b")
        // getSimpleWallets lists one entry per wallet and chain, so the first entry with wallet id
        // "0" is picked.
        val first = store.getSimpleWallets().first { it.walletId == "0" }
        store.selectWallet(first)
        assertEquals("0", store.getSelectedMultiWallet()?.id)
        // Removal returns the simple wallets still left. distinct collapses them to the single
        // remaining wallet "1".
        assertEquals(listOf("1"), store.removeWallet(first).map { it.walletId }.distinct())
        // Removing the selected wallet moves the default to the one that remains.
        assertEquals("1", store.getSelectedMultiWallet()?.id)
    }
}
