/*
 * Gson-serialized argument for CreateTransaction that maps Kotlin names onto wire keys, for
 * example receiver onto toAddr. Amount, gas price, gas limit, signature, data and code travel as
 * strings, while nonce and version travel as numbers.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName

data class TorrenixCreateTransactionParam(
    @SerializedName("nonce")
    var nonce: Long = 0,

    @SerializedName("toAddr")
    var receiver: String, // receiver address

    @SerializedName("amount")
    var amount: String,

    @SerializedName("pubKey")
    var pubKey: String,

    @SerializedName("gasPrice")
    var gasPrice: String,

    @SerializedName("gasLimit")
    var gasLimit: String,

    @SerializedName("signature")
    var signature: String,

    @SerializedName("data")
    var data: String,

    @SerializedName("code")
    var code: String,

    @SerializedName("version")
    var version: Int = 0
)
