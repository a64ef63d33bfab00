/*
 * Carries a token's identity, display name and logo URLs between screens as a Parcelable value.
 * writeToParcel and the Parcel constructor must keep the same field order, because fields are read
 * back by position. CREATOR is how Android rebuilds instances from a parcel. equals, hashCode and
 * toString cover all nine constructor properties, and symbol only mirrors tickerSymbol.
 */
package app.chain.account

import android.os.Parcel
import android.os.Parcelable

/**
 * darkLogoUrl defaults to logoUrl, so a token built without a dark logo resolves to the same URL
 * in both themes.
 */
class SendToken(
    val name: String?,
    val tickerSymbol: String,
    val contractAddress: String,
    val denom: String,
    val decimals: Int,
    val logoUrl: String?,
    val darkLogoUrl: String? = logoUrl,
    val publicAddress: String? = null,
    val tokenId: Int = 0
) : Parcelable {
    val symbol: String get() = tickerSymbol

    /** Positional form of the primary constructor under the names a balance mapper passes. */
    constructor(name: String?, symbol: String, tokenId: String, ticker: String, decimals: Int, image: String?) :
        this(name, symbol, tokenId, ticker, decimals, image, image)

    /**
     * Reads fields in writeToParcel's order. The three !! reads match properties that are non-null
     * when written, so they only fail on a parcel that writeToParcel did not produce.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Nullable strings are written as they are, and readString gives them back as null, so null
     * logos and publicAddress survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(tickerSymbol)
            writeString(contractAddress)
            writeString(denom)
            writeInt(decimals)
            writeString(logoUrl)
            writeString(darkLogoUrl)
            writeString(publicAddress)
            writeInt(tokenId)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every property, including both logo URLs and publicAddress. The same token with a
     * different dark logo is therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendToken) return false

        if (name != other.name) return false
        if (tickerSymbol != other.tickerSymbol) return false
        if (contractAddress != other.contractAddress) return false
        if (denom != other.denom) return false
        if (decimals != other.decimals) return false
        if (logoUrl != other.logoUrl) return false
        if (darkLogoUrl != other.darkLogoUrl) return false
        if (publicAddress != other.publicAddress) return false
        if (tokenId != other.tokenId) return false

        return true
    }

    /**
     * Folds the same nine properties as equals with a multiplier of 31, counting nulls as 0, so
     * equal tokens always hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + tickerSymbol.hashCode()
        result = 31 * result + contractAddress.hashCode()
        result = 31 * result + denom.hashCode()
        result = 31 * result + decimals
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (darkLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (publicAddress?.hashCode() ?: 0)
        result = 31 * result + tokenId
        return result
    }

    override fun toString(): String {
        return "SendToken(name=$name, tickerSymbol=$tickerSymbol, contractAddress=$contractAddress, denom=$denom, decimals=$decimals, logoUrl=$logoUrl, darkLogoUrl=$darkLogoUrl, publicAddress=$publicAddress, tokenId=$tokenId)"
    }

    /**
     * Named CREATOR so Android finds the static field it needs to rebuild SendToken objects and
     * arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<SendToken> {
        override fun createFromParcel(parcel: Parcel): SendToken {
            return SendToken(parcel)
        }

        override fun newArray(size: Int): Array<SendToken?> {
            return arrayOfNulls(size)
        }
    }
}
