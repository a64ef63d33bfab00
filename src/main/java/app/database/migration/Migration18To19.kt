/*
 * Step 18 to 19 adds a curve text column to ethereum_protocol that defaults to empty text but
 * accepts NULL.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18To19: Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.addNullableTextColumn(
            tableName = "ethereum_protocol",
            columnName = "curve"
        )
    }
}
