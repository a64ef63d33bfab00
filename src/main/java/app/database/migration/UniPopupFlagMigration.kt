package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration to add UNI popup flags to the database
 */
class UniPopupFlagMigration : Migration(19, 20){
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get 0 in both new flag columns.
        database.addIntColumn("ethereum_protocol", "is_uni_popup_dismissed", "0")
        database.addIntColumn("ethereum_protocol", "is_uni_claimed", "0")
    }
}
