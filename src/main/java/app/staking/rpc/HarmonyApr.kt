package app.staking.rpc

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The highest staking APR on Harmony, under "result".
 */
data class HarmonyApr(
    @SerializedName("result")
    val result: BigDecimal?
)
