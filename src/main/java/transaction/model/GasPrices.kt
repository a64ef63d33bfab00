/*
 * Gson reads each tier's price and duration from snake_case JSON keys. forSpeed picks the price
 * for a chosen tier; the durations are kept for display.
 */
package transaction.model

import app.review.GasSpeed
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The network's gas price tiers in gwei, with the minutes each takes to confirm.
 */
data class GasPrices(
    @SerializedName("slow_gas_price")
    val slowGasPrice: BigDecimal,
    @SerializedName("slow_duration_min")
    val slowDurationMin: BigDecimal,
    @SerializedName("medium_gas_price")
    val mediumGasPrice: BigDecimal,
    @SerializedName("medium_duration_min")
    val mediumDurationMin: BigDecimal,
    @SerializedName("fast_gas_price")
    val fastGasPrice: BigDecimal,
    @SerializedName("fast_duration_min")
    val fastDurationMin: BigDecimal
) {
    /**
     * The when has no else branch, so any new GasSpeed value makes this fail to compile until it
     * gets a price.
     */
    fun forSpeed(speed: GasSpeed): BigDecimal = when (speed) {
        GasSpeed.SLOW -> slowGasPrice
        GasSpeed.MEDIUM -> mediumGasPrice
        GasSpeed.FAST -> fastGasPrice
    }
}
