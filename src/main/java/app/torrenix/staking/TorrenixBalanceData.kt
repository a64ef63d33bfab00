/*
 * Balance payload that maps the JSON balance field onto tokenQuantity, next to the account nonce.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TorrenixBalanceData(
    @SerializedName("balance")
    var tokenQuantity: BigDecimal,

    @SerializedName("nonce")
    var nonce: Long = 0
)
