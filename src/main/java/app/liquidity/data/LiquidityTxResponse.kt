/*
 * Gson response for a liquidity transaction whose params may arrive under either of two JSON keys.
 */
package app.liquidity.data

import app.exchange.TransactionParams
import com.google.gson.annotations.SerializedName

data class LiquidityTxResponse(
  @SerializedName("transactionParam") private var transactionParam: TransactionParams?,
  @SerializedName("transactionInfo") private var transactionInfo: TransactionParams?,
) {
  /**
   * Prefers transactionParam, and returns null only when both are null.
   */
  fun getTransaction() = transactionParam ?: transactionInfo

}
