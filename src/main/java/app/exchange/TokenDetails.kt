/*
 * Carries a token's details as nullable strings that can be passed between Android components
 * through a Parcel. writeToParcel and CREATOR must handle the eleven fields in the same order,
 * because a Parcel is read back by position. toExchangeTokenData narrows the record to the fields
 * an ExchangeToken takes.
 */
package app.exchange

import android.os.Parcel
import android.os.Parcelable

data class TokenDetails(
    val imageUrl: String?,
    val logoUrl: String?,
    val symbol: String?,
    val name: String?,
    val address: String?,
    val decimals: String?,
    val listedCount: String?,
    val quoteRate: String?,
    val lastActivity: String?,
    val website: String?,
    val tradedVolume: String?
): Parcelable {

    override fun describeContents() = 0

    /**
     * This write order is the read order in createFromParcel. Adding or moving a field in only one
     * of the two places shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.imageUrl)
        out.writeString(this.logoUrl)
        out.writeString(this.symbol)
        out.writeString(this.name)
        out.writeString(this.address)
        out.writeString(this.decimals)
        out.writeString(this.listedCount)
        out.writeString(this.quoteRate)
        out.writeString(this.lastActivity)
        out.writeString(this.website)
        out.writeString(this.tradedVolume)
    }

    /**
     * A null symbol, address or decimals becomes an empty string, while a null name or image URL
     * stays null. Logo URL, price, counts, activity, website and volume are dropped.
     */
    fun toExchangeTokenData() = ExchangeToken(
        imageUrl = this.imageUrl,
        symbol = this.symbol ?: "",
        name = this.name,
        address = this.address ?: "",
        decimals = this.decimals ?: ""
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Parcelable framework
        // looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<TokenDetails> = object : Parcelable.Creator<TokenDetails> {
            override fun createFromParcel(parcel: Parcel): TokenDetails {
                return TokenDetails(
                    imageUrl = parcel.readString(),
                    logoUrl = parcel.readString(),
                    symbol = parcel.readString(),
                    name = parcel.readString(),
                    address = parcel.readString(),
                    decimals = parcel.readString(),
                    listedCount = parcel.readString(),
                    quoteRate = parcel.readString(),
                    lastActivity = parcel.readString(),
                    website = parcel.readString(),
                    tradedVolume = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TokenDetails?> {
                return Array(size) { null }
            }
        }
    }
}
