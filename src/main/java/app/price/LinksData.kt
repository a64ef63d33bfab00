package app.price

import android.os.Parcel
import android.os.Parcelable

/**
 * @param homepage List of URLs to the coin page information.
 * @param blockchainSite List of URLs to blockchain explorer.
 * @param telegramChannelIdentifier Name of Telegram channel ID.
 * @param twitterScreenName Name of Twitter screen name.
 */
data class LinksData(
    /**
     * List of URLs to blockchain explorer.
     */
    val blockchainSite: List<String>,

    /**
     * List of URLs to the coin page information.
     */
    val homepage: List<String>,

    /**
     * Name of Telegram channel ID.
     */
    val telegramChannelIdentifier: String?,

    /**
     * Name of Twitter screen name.
     */
    val twitterScreenName: String?,
) : Parcelable {
    val explorers get() = blockchainSite
    val websites get() = homepage
    val telegram get() = telegramChannelIdentifier
    val twitter get() = twitterScreenName

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel: two lists, then two nullable
     * strings. Swapping either pair silently mixes up values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(blockchainSite)
        out.writeStringList(homepage)
        out.writeString(telegramChannelIdentifier)
        out.writeString(twitterScreenName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinksData> = object : Parcelable.Creator<LinksData> {
            override fun createFromParcel(parcel: Parcel) =
                LinksData(
                    blockchainSite = parcel.createStringArrayList()!!,
                    homepage = parcel.createStringArrayList()!!,
                    telegramChannelIdentifier = parcel.readString(),
                    twitterScreenName = parcel.readString(),
                )

            override fun newArray(size: Int) = arrayOfNulls<LinksData?>(size)
        }
    }
}
