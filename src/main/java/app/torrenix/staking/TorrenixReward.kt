/*
 * Gson model pairing a validator address with its reward amount.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TorrenixReward(
  @SerializedName("address")
  var validatorAddress: String,

  @SerializedName("reward")
  var rewardAmount: BigDecimal
)
