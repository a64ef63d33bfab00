package oddz.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "oddz_settings",
    indices = [
        Index(value = ["walletId"], unique = true),
    ]
)
/**
 * walletId is the primary key, so each wallet has at most one settings row. Slippage is kept as
 * text.
 */
data class OddzSettingsEntity(
    @PrimaryKey val walletId: String,
    val gaslessEnabled: Boolean,
    val slippageTolerance: String,
    val transactionDeadline: Int
)
