/*
 * Token transfer parsed by Gson from JSON, passable between Android components as a Parcelable.
 * The from and to keys map to fromAddress and toAddress, and the amount stays a string beside its
 * decimals.
 */
package validator

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class TransferTypeData(
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("token_id") val tokenId: String,
    @SerializedName("decimals") val decimals: Int,
    @SerializedName("value") val value: String,
    @SerializedName("quoteRate") val quoteRate: BigDecimal,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("from") val fromAddress: String,
    @SerializedName("to") val toAddress: String
) : Parcelable
