/*
 * Step 16 to 17 adds a required text column balancer to wallets, giving existing rows the empty
 * default.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16To17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.addEmptyTextColumn(
            tableName = "wallets",
            columnName = "balancer"
        )
    }
}
