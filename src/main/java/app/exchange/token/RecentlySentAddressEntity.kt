/*
 * Room table row keyed by wallet and coin together, so a later save for the same pair overwrites
 * the earlier one.
 */
package app.exchange.token

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "recently_sent_address", primaryKeys = ["wallet_id", "coin_id"])
class RecentlySentAddressEntity(
    @ColumnInfo(name = "wallet_id") val walletId: String,
    @ColumnInfo(name = "coin_id") val coinId: Int,
    val addresses: String,
)
