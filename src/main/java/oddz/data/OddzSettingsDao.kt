package oddz.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface OddzSettingsDao {
    /**
     * These return null when walletId has no row. The upsert replaces an existing row with the
     * same walletId.
     */
    @Query("SELECT slippageTolerance FROM oddz_settings WHERE walletId = :walletId")
    suspend fun getSlippage(walletId: String): String?

    @Query("SELECT transactionDeadline FROM oddz_settings WHERE walletId = :walletId")
    suspend fun getDeadline(walletId: String): Int?

    @Upsert
    suspend fun upsertSettings(oddzSettingsEntity: OddzSettingsEntity)
}
