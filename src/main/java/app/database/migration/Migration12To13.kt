/*
 * Step 12 to 13 adds a required text column aave to wallets, giving existing rows the empty
 * default.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.addEmptyTextColumn(
            tableName = "wallets",
            columnName = "aave"
        )

    }
}
