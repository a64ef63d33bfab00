/*
 * Room DAO for the oddz_settings table. It does single-column reads keyed by wallet_id and an
 * insert-or-update of a whole row.
 */
package oddz.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface OddzSettingsDao {
    /**
     * Both getters return null when no row matches walletId. OddzSettingsCacheDataStoreImpl turns
     * that null into its defaults.
     */
    @Query("SELECT slippage_tolerance FROM oddz_settings WHERE wallet_id = :walletId")
    suspend fun getSlippage(walletId: String): String?

    @Query("SELECT transaction_deadline FROM oddz_settings WHERE wallet_id = :walletId")
    suspend fun getDeadline(walletId: String): Int?

    @Upsert
    suspend fun upsertSettings(oddzSettingsEntity: OddzSettingsEntity)
}
