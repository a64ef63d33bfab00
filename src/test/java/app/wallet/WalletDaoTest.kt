package app.wallet

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chain2.Chain
import app.exchange.data.UserDao
import app.exchange.data.UserDao_Impl
import app.exchange.data.UserEntity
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

/** The keystore_wallet and user tables as AppDatabase_Impl creates them, behind their real DAOs. */
abstract class WalletTables : RoomDatabase() {
    val walletDao: WalletDao by lazy { KeystoreWalletDao(this) }
    val userDao: UserDao by lazy { UserDao_Impl(this) }
}

class WalletTables_Impl : WalletTables() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(RoomOpenHelper(config, object : RoomOpenHelper.Delegate(30) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`is_push_on` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `keystore_wallet` (`id` TEXT NOT NULL, `_key` TEXT NOT NULL, `selected_coin` INTEGER NOT NULL, `import_type` INTEGER NOT NULL, `wallet_name` TEXT NOT NULL, `visibility_flag` TEXT NOT NULL, PRIMARY KEY(`id`))")
                }
                override fun dropAllTables(db: SupportSQLiteDatabase) = Unit
                override fun onCreate(db: SupportSQLiteDatabase) = Unit
                override fun onOpen(db: SupportSQLiteDatabase) { mDatabase = db; internalInitInvalidationTracker(db) }
                override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
            }, "", "")).build())

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "user", "keystore_wallet")
    override fun clearAllTables() = Unit
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WalletDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WalletTables::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.walletDao

    @After
    fun close() = db.close()

    private fun wallet(id: String, coin: Int) = WalletEntity(id, "key$id", coin, 0, "", "2,4")

    @Test
    fun nextIdFollowsTheHighestNumericId() = runBlocking {
        assertNull(dao.getNextWalletId())
        dao.insertWallet(wallet("9", 2))
        dao.insertWallet(wallet("10", 0))
        assertEquals(11, dao.getNextWalletId())
    }

    @Test
    fun selectingAWalletClearsTheOthers() = runBlocking {
        dao.insertWallet(wallet("0", 2))
        dao.insertWallet(wallet("1", 4))
        dao.setSelectedWallet("1")
        assertEquals("1", dao.getSelectedWallet()?.id)
        val all = dao.selectWallet("0", 4)
        assertEquals(listOf(4, 0), all.sortedBy { it.id }.map { it.selectedCoin })
    }

    @Test
    fun removingTheSelectedWalletSelectsTheNextOnTheDefaultChain() = runBlocking {
        dao.insertWallet(wallet("0", 2))
        dao.insertWallet(wallet("1", 0))
        val left = dao.removeWallet("0")
        assertEquals(listOf("1"), left.map { it.id })
        assertEquals(Chain.defaultChain().coinId, dao.getSelectedWallet()?.selectedCoin)
        assertEquals(emptyList<WalletEntity>(), dao.removeWallet("1"))
    }

    @Test
    fun userRowIsKeptOnce() = runBlocking {
        assertNull(db.userDao.getUser())
        db.userDao.insertUser(UserEntity())
        db.userDao.resetUser(UserEntity(isPushOn = false))
        assertEquals(false, db.userDao.getUser()?.isPushOn)
    }
}
