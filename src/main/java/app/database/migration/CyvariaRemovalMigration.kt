package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the cyvaria column to ethereum_protocol.
 */
class CyvariaRemovalMigration : Migration(24, 25) {
    /**
     * Adds a nullable text column, so existing rows hold null for cyvaria.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.addNullableTextColumn("ethereum_protocol", "cyvaria")
    }
}
