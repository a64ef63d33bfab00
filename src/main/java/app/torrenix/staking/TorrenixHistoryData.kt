/*
 * Holds one staking history entry as parsed by Gson and converts it into a TokenTransaction. Its
 * label comes from the _tag field of the JSON object kept in the data string.
 */
package app.torrenix.staking

import app.chain2.TokenTransaction
import app.wallet.util.toJsonObjectOrNull
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TorrenixHistoryData(
  @SerializedName("from") private var fromAddress: String,
  @SerializedName("to") private var toAddress: String,
  @SerializedName("timestamp") private var timestamp: Long,
  @SerializedName("hash") private var txHash: String,
  @SerializedName("value") private var rawValue: BigDecimal,
  @SerializedName("receiptSuccess") private var isSuccess: Boolean,
  @SerializedName("data") private var data: String?
) {

  /**
   * Null when data is null, when the parse gives null, or when the tag is none of the five below.
   * For example, a _tag of WithdrawStakeAmt gives Unstake.
   */
  fun getTransactionLabel() = data?.toJsonObjectOrNull()?.optString("_tag")?.let {
    when (it) {
      "DelegateStake" -> "Stake"
      "ReDelegateStake" -> "Redelegate"
      "WithdrawStakeAmt" -> "Unstake"
      "WithdrawStakeRewards" -> "Rewards Claimed"
      "CompleteWithdrawal" -> "Unstake Complete"
      else -> null
    }
  }

  fun toTransactionModel() = TokenTransaction(
    fromAddress = fromAddress,
    toAddress = toAddress,
    timestamp = timestamp,
    txHash = txHash,
    rawValue = rawValue,
    isFailed = !isSuccess,
    txTag = getTransactionLabel()
  )
}
