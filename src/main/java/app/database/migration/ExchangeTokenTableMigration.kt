package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Add the ExchangeToken table to the database.
 *
 * Table will contain information as following:
 * CREATE TABLE IF NOT EXISTS exchange_token (
 *     imageUrl TEXT NOT NULL,
 *     symbol TEXT NOT NULL,
 *     name TEXT NOT NULL,
 *     address TEXT NOT NULL PRIMARY KEY,
 *     decimals TEXT NOT NULL,
 *     price TEXT NOT NULL,
 *     balance TEXT NOT NULL,
 *     tokenCurrencyRate TEXT NOT NULL,
 *     denom TEXT NOT NULL,
 *     darkImageUrl TEXT NOT NULL,
 *     publicAddress TEXT NOT NULL
 * );
 */

class ExchangeTokenTableMigration : Migration(29, 30) {

    /**
     * The key clause spans two literals: "address TEXT NOT NULL " plus "PRIMARY KEY, ". The
     * trailing space keeps the SQL valid. Column names here are camelCase, unlike the snake_case
     * used in the other tables.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS exchange_token ( " +
                "imageUrl TEXT NOT NULL, " +
                "symbol TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "address TEXT NOT NULL " +
                "PRIMARY KEY, " +
                "decimals TEXT NOT NULL, " +
                "price TEXT NOT NULL, " +
                "balance TEXT NOT NULL, " +
                "tokenCurrencyRate TEXT NOT NULL, " +
                "denom TEXT NOT NULL, " +
                "darkImageUrl TEXT NOT NULL, " +
                "publicAddress TEXT NOT NULL)"
        )
    }
}
