/*
 * Gson-mapped asset metadata that turns itself into a SendToken for a given asset id, which the
 * caller supplies because the metadata holds no id.
 */
package algo

import android.os.Parcelable
import app.chain.account.SendToken
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class AlgoAssetMeta(
    @SerializedName("balance")
    val tokenQuantity: BigDecimal,
    @SerializedName("assetName")
    private val assetName: String,
    @SerializedName("unitName")
    val tickerSymbol: String,
    @SerializedName("decimals")
    val decimals: Int,
) : Parcelable {

    /**
     * Builds the logo URL by appending the asset id and a .png suffix to a fixed explorer image
     * path.
     */
    fun buildImageUrl(assetId: String) =
        "https://algoexplorer.io/images/assets/big/light/$assetId.png"

    /**
     * assetName fills both name and denom, and the id becomes contractAddress.
     */
    fun toAssetInfo(assetId: String): SendToken {
        return SendToken(
            name = assetName,
            contractAddress = assetId,
            tickerSymbol = tickerSymbol,
            logoUrl = buildImageUrl(assetId),
            decimals = decimals,
            denom = assetName
        )
    }
}
