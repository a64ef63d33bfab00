/*
 * Gson result of a save call, made parcelable by the Parcelize plugin. hasSuccess checks only for
 * a non-empty success string and ignores error.
 */
package app.evmedor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvmedorSaveAddress(
    @SerializedName("success")
    val success: String?,
    @SerializedName("error")
    val error: String?
) : Parcelable {

    fun hasSuccess(): Boolean = !success.isNullOrEmpty()
}
