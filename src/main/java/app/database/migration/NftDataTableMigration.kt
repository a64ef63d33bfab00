/*
 * Version 21 to 22 creates nft_data keyed by address; IF NOT EXISTS leaves an existing table
 * untouched, and ethereum_nft_data defaults to an empty string.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration adding the nft_data table.
 */
class NftDataTableMigration : Migration(21, 22) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `nft_data` (`address` TEXT NOT NULL, " +
                    "`ethereum_nft_data` TEXT DEFAULT '', " +
                    "PRIMARY KEY(`address`))"
        )
    }
}
