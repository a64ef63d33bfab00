/*
 * Room entity for the oddz_settings table, with one row per wallet. The column names here must
 * match the raw SQL strings in OddzSettingsDao's queries.
 */
package oddz.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "oddz_settings",
    indices = [
        Index(value = ["wallet_id"], unique = true),
    ]
)
/**
 * walletId is the primary key, so an upsert with an existing wallet_id replaces that row.
 */
data class OddzSettingsEntity(
    @PrimaryKey @ColumnInfo(name = "wallet_id") val walletId: String,
    @ColumnInfo(name = "gasless_enabled") val gaslessEnabled: Boolean,
    @ColumnInfo(name = "slippage_tolerance") val slippageTolerance: String,
    @ColumnInfo(name = "transaction_deadline") val transactionDeadline: Int
)
