package binance3

import com.google.gson.annotations.SerializedName

/**
 * The backend's page of Binance transactions, under "data".
 */
data class TransactionHistoryData(
    @SerializedName("data")
    val data: BinanceTransactions
)
