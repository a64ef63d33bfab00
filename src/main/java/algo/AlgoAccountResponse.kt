/*
 * Gson-mapped account data, an amount and a list of held assets, parcelable between Android
 * components.
 */
package algo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class AlgoAccountResponse(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("assets")
    val assets: List<AlgoAsset>
) : Parcelable
