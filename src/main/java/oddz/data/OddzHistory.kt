package oddz.data

import com.google.gson.annotations.SerializedName

/**
 * The wallet's past option positions.
 */
data class OddzHistory(
    @SerializedName("items")
    val items: List<OddzOption>
)
