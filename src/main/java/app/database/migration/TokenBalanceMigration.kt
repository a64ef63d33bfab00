package app.database.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData

/**
 * Migration to mark old balance set by protocol are now earn vault.
 */
class TokenBalanceMigration(
    private val jsonConverter: JsonConverter
) : Migration(20, 21) {

    /**
     * The earn_vault column is added before the balances are rewritten, so it exists when the
     * update runs.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.addNullableTextColumn("ethereum_protocol", "earn_vault")

        database.query("SELECT rowid, token_balance FROM ethereum_protocol").use { cursor ->
            // An empty table updates no rows.
            while (cursor.moveToNext()) {
                val tokenBalance = jsonConverter.fromJsonBalanceData(cursor.getString(1))

                // Each stored balance gets isEarnVault = true. A null tokenBalance gives an empty list.
                val balances = tokenBalance?.balances.orEmpty().map {
                    it.copy(isEarnVault = true)
                }
                // Stays null when the row's balance could not be read.
                val updatedTokenBalance = tokenBalance?.copy(balances = balances)

                val cv = ContentValues().apply {
                    put("token_balance", jsonConverter.toJson(updatedTokenBalance))
                }
                // Update rows by marking every balance as earn type
                database.update("ethereum_protocol", 5, cv, "rowid = ?", arrayOf(cursor.getLong(0)))
            }
        }
    }
}
