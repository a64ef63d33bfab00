package app.cosmos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Coin describes the amount of a symbol
 */
@Parcelize
data class CosmosCoin(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("denom")
    val denom: String,
) : Parcelable
