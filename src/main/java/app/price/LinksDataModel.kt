/*
 * Gson-mapped link section of a token response, with snake_case JSON keys. It is also Parcelable.
 * writeToParcel writes the two URL lists and then the two nullable strings, and CREATOR reads them
 * back in that same fixed order.
 */
package app.price

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LinksDataModel(
    @SerializedName(value = "blockchain_site")
    val blockchainSite: List<String>,

    @SerializedName(value = "homepage")
    val homepage: List<String>,

    @SerializedName(value = "telegram_channel_identifier")
    val telegramChannelIdentifier: String?,

    @SerializedName(value = "twitter_screen_name")
    val twitterScreenName: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * createFromParcel must read in exactly this order; swapping two lines would put homepage URLs
     * into blockchainSite or mix up the Telegram and Twitter strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(blockchainSite)
        out.writeStringList(homepage)
        out.writeString(telegramChannelIdentifier)
        out.writeString(twitterScreenName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinksDataModel> = object : Parcelable.Creator<LinksDataModel> {
            // The !! relies on writeToParcel always writing non-null lists, which the non-null
            // list fields guarantee.
            override fun createFromParcel(parcel: Parcel) =
                LinksDataModel(
                    blockchainSite = parcel.createStringArrayList()!!,
                    homepage = parcel.createStringArrayList()!!,
                    telegramChannelIdentifier = parcel.readString(),
                    twitterScreenName = parcel.readString(),
                )

            // Slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<LinksDataModel?>(size)
        }
    }
}
