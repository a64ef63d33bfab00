package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Add the OddzSettings table to the database.
 *
 * Table will contain information as following:
 * CREATE TABLE IF NOT EXISTS oddz_settings (
 *     wallet_id TEXT NOT NULL,
 *     gasless_enabled INTEGER NOT NULL CHECK ((gasless_enabled IN (0, 1))),
 *     slippage_tolerance TEXT NOT NULL,
 *     transaction_deadline INTEGER NOT NULL,
 *     PRIMARY KEY(wallet_id)
 * );
 */
class OddzSettingsTableMigration : Migration(27, 28) {

    /**
     * The CHECK rejects any gasless_enabled value other than 0 or 1, and an insert with such a
     * value fails. wallet_id as primary key allows one settings row per wallet.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS oddz_settings (" +
                "wallet_id TEXT NOT NULL, " +
                "gasless_enabled INTEGER NOT NULL CHECK ((gasless_enabled IN (0, 1))), " +
                "slippage_tolerance TEXT NOT NULL, " +
                "transaction_deadline INTEGER NOT NULL, " +
                "PRIMARY KEY(wallet_id))"
        )
    }
}
