/*
 * Holds a Gson-parsed broadcast reply as a Parcelable; only the code and the nullable txhash are
 * readable outside, while gas, height and raw log stay private.
 */
package app.cosmos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CosmosTxnResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("gas_used") private val gasUsed: String,
    @SerializedName("gas_wanted") private val gasWanted: String,
    @SerializedName("height") private val height: String,
    @SerializedName("raw_log") private val rawLog: String,
    @SerializedName("txhash") val txhash: String?
) : Parcelable
