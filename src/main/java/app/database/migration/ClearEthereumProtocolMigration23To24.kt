package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration to clear ethereum_protocol
 */
class ClearEthereumProtocolMigration23To24 : Migration(23, 24) {
    /**
     * A null where clause deletes every row but keeps the table and its columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Clear all ethereum_protocol data
        database.delete("ethereum_protocol", null, null)
    }
}
