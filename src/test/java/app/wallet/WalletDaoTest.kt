/*
 * Checks the wallet, user and Ethereum protocol DAOs against a fresh in-memory Room database per
 * test instance, closed after each test. The last test instead upgrades a file database from
 * version 29 using the exchange-token migration. DAO calls run inside runBlocking, and Room's
 * main-thread check is switched off so the queries can run on the test thread.
 */
package app.wallet

import android.app.Application
import androidx.room.Room
import app.database.migration.ExchangeTokenTableMigration
import app.exchange.data.UserEntity
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import com.rentenix.chain.ethereum.data.EthereumProtocol
import com.rentenix.core.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletDaoTest {

    /**
     * A field initializer, so JUnit's new instance per test gives each test an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.walletDao

    @After
    fun close() = db.close()

    /**
     * Builds an entity whose key is derived from its id, such as "key9" for id "9". Only the id
     * and the coin change between calls.
     */
    private fun wallet(id: String, coin: Int) = WalletEntity(id, "key$id", coin, 0, "", "2,4")

    @Test
    fun nextIdFollowsTheHighestNumericId() = runBlocking {
        // With no rows there is no highest id, so the next id is null rather than zero.
        assertNull(dao.getNextWalletId())
        dao.insertWallet(wallet("9", 2))
        dao.insertWallet(wallet("10", 0))
        // Ids are stored as text. If they were compared as text, "9" would beat "10" and the
        // answer would be 10. The expected 11 shows the maximum is taken numerically: 10 + 1.
        assertEquals(11, dao.getNextWalletId())
    }

    @Test
    fun userRowIsKeptOnce() = runBlocking {
        assertNull(db.userDao.getUser())
        db.userDao.insertUser(UserEntity())
        // resetUser replaces the row that insertUser created, so getUser returns the second entity
        // with push turned off.
        db.userDao.resetUser(UserEntity(isPushOn = false))
        assertEquals(false, db.userDao.getUser()?.isPushOn)
    }

    @Test
    fun protocolPayloadsRoundTripThroughTheirJsonColumns() = runBlocking {
        val protocols = db.ethereumProtocolDao
        protocols.insertWallet(EthereumProtocol("1", "0xa"))
        // A protocol row that has just been inserted has no balance payload yet.
        assertNull(protocols.getBalanceData("0xa", "1"))
        val token = Balance("5", "0xt", 18, "Token", null, "TKN", "", "10", BigDecimal("2"), null, null, "erc20")
        // The count returned is the number of rows updated. It is 1 because a row exists for
        // address "0xa" on chain "1".
        assertEquals(1, protocols.saveTokenBalance(BalanceData(listOf(token)), "0xa", "1"))
        // No row exists for chain "56", so nothing is updated and the count is 0.
        assertEquals(0, protocols.saveTokenBalance(BalanceData(), "0xa", "56"))
        // The token list must come back equal after being written to the JSON column and read
        // back.
        assertEquals(listOf(token), protocols.getBalanceData("0xa", "1").balances)
    }

    @Test
    fun aVersion29DatabaseMigratesToTheSchemaTheAppValidates() {
        val context = RuntimeEnvironment.getApplication()
        // A named file database rather than an in-memory one, so the second open sees the schema
        // and version left by the first.
        fun open() = Room.databaseBuilder(context, AppDatabase::class.java, "upgrade.db")
            .addMigrations(ExchangeTokenTableMigration()).allowMainThreadQueries().build()
        open().apply {
            // Dropping exchange_token and setting the version to 29 makes the file look like a
            // database from before that table existed.
            openHelper.writableDatabase.apply { execSQL("DROP TABLE exchange_token"); version = 29 }
            close()
        }
        open().apply {
            // Opening the writable database runs the migration. Reading version 30 shows that it
            // ran and that Room accepted the resulting schema.
            assertEquals(30, openHelper.writableDatabase.version)
            close()
        }
    }
}
