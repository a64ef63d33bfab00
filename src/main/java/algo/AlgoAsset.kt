/*
 * Gson-mapped holding of one asset, an amount and an asset id, both private, parcelable via
 * Parcelize.
 */
package algo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class AlgoAsset(
    @SerializedName("amount")
    private val amount: BigDecimal,
    @SerializedName("assetId")
    private val assetId: String
) : Parcelable
