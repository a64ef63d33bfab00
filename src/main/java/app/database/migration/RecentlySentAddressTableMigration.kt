package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Add the RecentlySentAddress table to the database.
 *
 * Table will contain information as following:
 * CREATE TABLE IF NOT EXISTS recently_sent_address (
 *     wallet_id TEXT NOT NULL,
 *     coin_id INTEGER NOT NULL,
 *     addresses TEXT NOT NULL,
 *     PRIMARY KEY(wallet_id, coin_id)
 * );
 */
class RecentlySentAddressTableMigration : Migration(28, 29) {

    /**
     * The composite key allows one row per wallet and coin pair. All addresses for that pair sit
     * in the single addresses text column.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS recently_sent_address (" +
                "wallet_id TEXT NOT NULL, " +
                "coin_id INTEGER NOT NULL, " +
                "addresses TEXT NOT NULL, " +
                "PRIMARY KEY(wallet_id, coin_id))"
        )
    }
}
