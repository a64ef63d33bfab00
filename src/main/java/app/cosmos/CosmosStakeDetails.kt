/*
 * Holds a Gson-mapped split of an account's staking balance into available, pending-staked, staked
 * and reward amounts, each a nullable BigDecimal defaulting to null.
 */
package app.cosmos

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CosmosStakeDetails(
    @SerializedName("availableTokens") private var availableTokens: BigDecimal? = null,
    @SerializedName("pendingStakedTokens") private var pendingStakedTokens: BigDecimal? = null,
    @SerializedName("stakedTokens") private var stakedTokens: BigDecimal? = null,
    @SerializedName("rewardTokens") private var rewardTokens: BigDecimal? = null
)
