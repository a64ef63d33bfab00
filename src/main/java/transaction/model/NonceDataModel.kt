/*
 * Holds a nonce reply decoded by Gson, whose SerializedName annotations map JSON keys such as
 * quote_value onto differently named properties.
 */
package transaction.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class NonceDataModel(
    @SerializedName("nonce")
    val nonce: BigDecimal,
    @SerializedName("quote_value")
    val tokenCurrencyValue: BigDecimal,
    @SerializedName("opL1Fee")
    val opL1Fee: BigDecimal,
    @SerializedName("gas_price")
    val gasPrice: GasPrices
)
