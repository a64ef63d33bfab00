package exchange

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the exchange_token table; the column names are the field names.
 */
@Entity(tableName = "exchange_token")
data class ExchangeTokensEntity(
    val imageUrl: String,
    val symbol: String,
    val name: String,
    @PrimaryKey val address: String,
    val decimals: String,
    val price: String,
    val balance: String,
    val tokenCurrencyRate: String,
    val denom: String,
    val darkImageUrl: String,
    val publicAddress: String
)
