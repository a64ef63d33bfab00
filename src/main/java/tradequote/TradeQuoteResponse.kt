package tradequote

import app.exchange.TransactionParams
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A buy or sell quote: what the trade yields at least, its price impact and the transaction to sign,
 * absent when the trade cannot be made.
 */
data class TradeQuoteResponse(
    @SerializedName("minimumReceived")
    val minimumReceived: BigDecimal,
    @SerializedName("priceImpact")
    val priceImpact: BigDecimal,
    @SerializedName("transactionParams")
    val transactionParams: TransactionParams?
)
