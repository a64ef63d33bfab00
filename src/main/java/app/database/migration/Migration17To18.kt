/*
 * Creates ethereum_protocol, then moves each row of the old wallets table into keystore_wallet and
 * drops wallets. For each wallet row it takes the next numeric _key and asks WalletCoreService to
 * recover an Ethereum wallet for that key and address. It inserts a keystore_wallet row only when
 * recovery returns Right, so rows whose recovery fails are lost with the dropped table.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.currency.PreferencesHelper
import app.wallet.create.WalletCoreService
import app.wallet.util.orZero
import either.Either
import kotlinx.coroutines.runBlocking

class Migration17To18(
    private val preferencesHelper: PreferencesHelper,
    private val walletCoreService: WalletCoreService
) : Migration(17, 18) {
    /**
     * Order matters: wallet_name must exist before the inserts below fill it, and wallets is
     * dropped only after its cursor has been read and closed.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Create Ethereum protocol table
        // --------------------------------------------------------------------------------------------
        database.execSQL("CREATE TABLE IF NOT EXISTS `ethereum_protocol` (`address` TEXT NOT NULL, `token_balance` TEXT DEFAULT '', `elrodor` TEXT DEFAULT '', `compound_finance` TEXT DEFAULT '', `balancer` TEXT DEFAULT '', `uniswap` TEXT DEFAULT '', `dydx` TEXT DEFAULT '', `token_set` TEXT DEFAULT '', `bzx` TEXT DEFAULT '', `dsr` TEXT DEFAULT '', `dravinor` TEXT DEFAULT '', `iearn` TEXT DEFAULT '', `aave` TEXT DEFAULT '', PRIMARY KEY(`address`))")

        // Add wallet name column
        database.addEmptyTextColumn(
            tableName = "keystore_wallet",
            columnName = "wallet_name"
        )

        val existingKey = database.query("SELECT MAX(_key) FROM keystore_wallet").readFirstString()
        val count = database.query("SELECT COUNT(*) FROM keystore_wallet").readFirstInt(0)
        val migrationCursor = database.query("SELECT address, selected, name FROM wallets")

        // Ids continue from the row count and keys from the largest _key; with 2 rows and largest
        // _key 3, the first wallet gets id 2 and _key 4.
        var key = existingKey.orZero().toLong()
        var index = count
        val selectedChain = Chain.ethereum
        val isMigrateImported = preferencesHelper.getBlockChainType() == 2

        val importedType = AccountSource.IMPORTED_WATCH.type
        val importImportedNestedPage =
            "INSERT INTO keystore_wallet(id,_key,wallet_name,selected_coin,import_type) VALUES(?, ?, ?, ?, ?)"

        // For blockchain type 2, existing keystore_wallet rows get selected_coin 0 before the new
        // ones are inserted.
        if (isMigrateImported) {
            database.execSQL("UPDATE keystore_wallet SET selected_coin = 0")
        }

        // runBlocking holds migrate until the whole loop, each recoverWallet call included, has
        // finished, since Room treats the migration as done when migrate returns.
        runBlocking {
            migrationCursor?.apply {
                if (moveToFirst()) {
                    do {
                        // Key and index advance for every wallet row, even when recovery fails, so
                        // stored ids and keys can skip numbers.
                        key = key.inc()

                        val address = getString(0)
                        val isSelected = if (getInt(1) > 0) 1 else 0
                        // An unnamed wallet gets Ethereum's display name plus its index; for
                        // example, index 2 appends #2.
                        val walletName = getString(2) ?: "${selectedChain.displayName} #$index"
                        val selectedCoin =
                            if (isSelected == 1 && isMigrateImported) selectedChain.coinId
                            else Chain.ethereum.coinId

                        val result = walletCoreService.recoverWallet(
                            key.toString(),
                            address,
                            listOf(Chain.ethereum)
                        )

                        when (result) {
                            is Either.Left -> {
                                // Nothing
                            }

                            is Either.Right -> {
                                // Import coin type wallet to the new wallet table
                                database.execSQL(
                                    importImportedNestedPage,
                                    arrayOf<Any>(
                                        index.toString(),
                                        key.toString(),
                                        walletName,
                                        selectedCoin,
                                        importedType
                                    )
                                )
                            }
                        }

                        index++

                    } while (moveToNext())
                }
            }
        }

        migrationCursor?.close()

        database.dropTable("wallets")
    }
}
