package oddz.data

import com.google.gson.annotations.SerializedName

/**
 * The wallet's open option positions.
 */
data class OddzOptions(
    @SerializedName("options")
    val options: List<OddzOption>
)
