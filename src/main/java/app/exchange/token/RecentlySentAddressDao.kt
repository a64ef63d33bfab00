/*
 * Reads and writes the single stored address string kept for each wallet and coin pair.
 */
package app.exchange.token

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentlySentAddressDao {

    /**
     * Yields null when the pair has no row yet.
     */
    @Query("SELECT addresses FROM recently_sent_address WHERE wallet_id = :walletId AND coin_id = :coinId")
    suspend fun getAddresses(
        walletId: String,
        coinId: Int
    ): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(
        recentlySentAddressEntity: RecentlySentAddressEntity
    )
}
