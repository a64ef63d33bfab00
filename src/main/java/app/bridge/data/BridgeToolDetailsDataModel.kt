/*
 * Gson model of a bridge tool entry, with key, name and logo_url fields.
 */
package app.bridge.data

import com.google.gson.annotations.SerializedName

data class BridgeToolDetailsDataModel(
    @SerializedName("key") var key: String,
    @SerializedName("name") var name: String,
    @SerializedName("logo_url") var logoUrl: String
)
