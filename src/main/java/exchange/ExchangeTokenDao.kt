/*
 * Room access to the exchange_token table: read all rows, insert replacing rows with the same
 * primary key, delete all, and replace the whole table in one step.
 */
package exchange

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ExchangeTokenDao {

    @Query("SELECT * FROM exchange_token")
    suspend fun getExchangeTokens(): List<ExchangeTokensEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExchangeTokens(exchangeTokens: List<ExchangeTokensEntity>)

    @Query("DELETE FROM exchange_token")
    suspend fun purgeExchangeTokens()

    /**
     * The stored tokens become exactly the given ones.
     */
    @Transaction
    suspend fun replaceExchangeTokens(exchangeTokens: List<ExchangeTokensEntity>) {
        // Purging first drops rows missing from the new list; the REPLACE insert alone would keep
        // them.
        purgeExchangeTokens()
        insertExchangeTokens(exchangeTokens)
    }
}
