package exchange.data

import com.google.gson.annotations.SerializedName

/**
 * The tokens a chain offers for an exchange type or a bridge route.
 */
data class ExchangeConfig(
    @SerializedName("tokens")
    val tokens: List<ExchangeTokenDataModel>
)
