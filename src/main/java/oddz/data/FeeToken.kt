/*
 * Gson-mapped fee token record holding contract address, logo URL, name and symbol, all as mutable
 * strings.
 */
package oddz.data

import com.google.gson.annotations.SerializedName

data class FeeToken(
    @SerializedName("contract_address") var contractAddress: String,
    @SerializedName("logo_url") var logoUrl: String,
    @SerializedName("name") var name: String,
    @SerializedName("symbol") var symbol: String)
