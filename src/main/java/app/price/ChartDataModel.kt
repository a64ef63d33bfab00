package app.price

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The token's price chart: each point is [time, price].
 */
data class ChartDataModel(
    @SerializedName("prices") val prices: List<List<BigDecimal>>
)
