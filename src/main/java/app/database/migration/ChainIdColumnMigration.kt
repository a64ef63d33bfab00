package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chain2.ChainAssetTypes

/**
 * Recreates ethereum_protocol with chain_id in its primary key:
 * 1. Create a new temporary table which has the new schema
 * 2. Transfer existing data from old table to new table
 * 3. Drop the old table
 * 4. Rename the newly created table to correct the table name
 */

class ChainIdColumnMigration(
    private val jsonConverter: JsonConverter
) : Migration(25, 26) {

    /**
     * The chain_id column is added to the old table first so the INSERT ... SELECT below can read
     * it. Every existing row gets '1'. The table is then rebuilt, because ALTER TABLE cannot
     * change the primary key to (address, chain_id). The old table must be dropped before the
     * rename, since ethereum_protocol_new cannot take a name that is still in use.
     * migrateProtocolBalances runs last, so it sees the final table under its usual name.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing keystore_wallet rows get ChainAssetTypes.allAssetTypeNames as their visibility_flag.
        database.addTextColumnWithDefault(
            "keystore_wallet",
            "visibility_flag",
            ChainAssetTypes.allAssetTypeNames
        )
        // adding chain_id column to ethereum protocol table
        database.execSQL("ALTER TABLE ethereum_protocol ADD COLUMN chain_id TEXT NOT NULL DEFAULT '1'")
        // Create the new table with the composite primary key
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `ethereum_protocol_new` (" +
                "`chain_id` TEXT NOT NULL DEFAULT '1', " +
                "`address` TEXT NOT NULL, " +
                "`token_balance` TEXT DEFAULT '', " +
                "`elrodor` TEXT DEFAULT '', " +
                "`compound_finance` TEXT DEFAULT '', " +
                "`balancer` TEXT DEFAULT '', " +
                "`uniswap` TEXT DEFAULT '', " +
                "`dydx` TEXT DEFAULT '', " +
                "`token_set` TEXT DEFAULT '', " +
                "`bzx` TEXT DEFAULT '', " +
                "`dsr` TEXT DEFAULT '', " +
                "`dravinor` TEXT DEFAULT '', " +
                "`iearn` TEXT DEFAULT '', " +
                "`earn_vault` TEXT DEFAULT '', " +
                "`aave` TEXT DEFAULT '', " +
                "`curve` TEXT DEFAULT '', " +
                "`cyvaria` TEXT DEFAULT '', " +
                "PRIMARY KEY(`address`, `chain_id`))"
        )

        // Copy data from the old table to the new table
        database.execSQL(
            "INSERT INTO ethereum_protocol_new(chain_id, address, token_balance, elrodor, " +
                "compound_finance, balancer, uniswap, dydx, token_set, bzx, dsr, dravinor, " +
                "iearn, earn_vault, aave, curve, cyvaria) " +
                "SELECT chain_id, address, token_balance, elrodor, compound_finance, balancer, uniswap, " +
                "dydx, token_set, bzx, dsr, dravinor, iearn, earn_vault, aave, curve, cyvaria " +
                "FROM ethereum_protocol"
        )

        // Drop the old table
        database.execSQL("DROP TABLE ethereum_protocol")

        // Rename the new table to the old table name
        database.execSQL("ALTER TABLE ethereum_protocol_new RENAME TO ethereum_protocol")

        // Refresh the stored protocol balances
        database.migrateProtocolBalances(jsonConverter)
    }
}
