/*
 * Step 15 to 16 drops multi_wallet without copying its rows and creates keystore_wallet keyed by
 * id. It then applies the same selected-wallet normalization to wallets as step 14 to 15.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.currency.PreferencesHelper

class Migration15To16(
    private val preferencesHelper: PreferencesHelper
): Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `multi_wallet`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `keystore_wallet` (`id` TEXT NOT NULL, `_key` TEXT NOT NULL, `selected_coin` INTEGER NOT NULL, `import_type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.migrateSelectedWallet(preferencesHelper)
    }
}
