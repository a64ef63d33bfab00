/*
 * Gson model of the lastrewardcycle value, read as an Int.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName

data class TorrenixRewardCycle(
  @SerializedName("lastrewardcycle")
  var rewardCycle: Int
)
