package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration to clear ethereum_protocol
 */
class ClearEthereumProtocolMigration22To23 : Migration(22, 23) {
    /**
     * A null where clause deletes every row but keeps the table and its columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Clear all ethereum_protocol data
        database.delete("ethereum_protocol", null, null)
    }
}
