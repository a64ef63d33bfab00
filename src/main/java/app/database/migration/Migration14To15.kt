/*
 * Step 14 to 15 empties multi_wallet, then keeps one selected address in wallets unless the stored
 * blockchain type is 2.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.currency.PreferencesHelper

class Migration14To15(
    private val preferencesHelper: PreferencesHelper
): Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM multi_wallet")
        database.migrateSelectedWallet(preferencesHelper)
    }
}
