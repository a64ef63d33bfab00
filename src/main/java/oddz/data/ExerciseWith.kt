/*
 * Gson model of a token with name, symbol, contract address, logo and a BigDecimal you_receive
 * amount; ExerciseToken is another name for it.
 */
package oddz.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

typealias ExerciseToken = ExerciseWith

data class ExerciseWith(
    @SerializedName("name")
    val name: String,

    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("contract_address")
    val contractAddress: String,

    @SerializedName("logo_url")
    val logoUrl: String,

    @SerializedName("you_receive")
    val youReceive: BigDecimal
)
