/*
 * Step 13 to 14 creates multi_wallet keyed by id, with required address and selected_coin columns;
 * IF NOT EXISTS keeps an existing table untouched.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14: Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `multi_wallet` (`id` TEXT NOT NULL, `eth_address` TEXT NOT NULL, `bnb_address` TEXT NOT NULL, `kava_address` TEXT NOT NULL, `_cipher` TEXT, `pincode_hash` TEXT, `selected_coin` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
