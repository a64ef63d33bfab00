package app.price

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the three sizes of a token image.
 */
data class ImageDataModel(
    @SerializedName("large") val large: String,
    @SerializedName("small") val small: String,
    @SerializedName("thumb") val thumb: String,
)
