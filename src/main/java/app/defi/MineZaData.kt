/*
 * Holds one listing entry (name, details, tags, logo URL and link URL), read from JSON through
 * Gson's serialized names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the fields in the same order, or values land in the wrong properties.
 */
package app.defi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MineZaData(
    @SerializedName("name") val name: String,
    @SerializedName("details") val details: String,
    @SerializedName("tags") val tags: List<String>,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("url") val url: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(details)
            // This pairs with createStringArrayList in createFromParcel, so the tags come back as
            // a list.
            writeStringList(tags)
            writeString(logoUrl)
            writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MineZaData> =
            object : Parcelable.Creator<MineZaData> {
                override fun createFromParcel(parcel: Parcel): MineZaData {
                    // The fields are read back in the order that writeToParcel wrote them.
                    return MineZaData(
                        name = parcel.readString(),
                        details = parcel.readString(),
                        tags = parcel.createStringArrayList(),
                        logoUrl = parcel.readString(),
                        url = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<MineZaData?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
