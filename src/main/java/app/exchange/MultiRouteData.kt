/*
 * Parcelable list of strings that Gson maps to and from the JSON key "data".
 */
package app.exchange

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiRouteData(
    @SerializedName("data")
    val dataList: List<String>
) : Parcelable
