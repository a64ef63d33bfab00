/*
 * Runs migrateProtocolBalances for version 26 to 27, the same step that ends
 * ChainIdColumnMigration.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs the protocol balance migration again.
 */
class ConvertersRefreshMigration(
    private val jsonConverter: JsonConverter
) : Migration(26, 27) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.migrateProtocolBalances(jsonConverter)
    }
}
