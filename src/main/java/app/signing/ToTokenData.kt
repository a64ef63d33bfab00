/*
 * Carries optional token details through a Parcel: five strings, two nullable resource ids and a
 * decimals string. writeInt takes no null, so each id is preceded by a presence flag, and the
 * Parcel constructor mirrors writeToParcel step by step.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

data class ToTokenData(
    val tokenAddress: String? = null,
    val tokenSymbol: String? = null,
    val tokenQuantity: String? = null,
    val tokenLogo: String? = null,
    val tokenCurrencyRate: String? = null,
    val tokenLogoResId: Int? = null,
    val tokenBadgeResId: Int? = null,
    val tokenDecimals: String? = null
) : Parcelable {

    /**
     * For each id, the first int read is the flag, and the second read happens only when that flag
     * is nonzero. For example, a logo id of 42 with no badge writes 1, 42, 0, and reading that
     * back gives tokenLogoResId 42 and tokenBadgeResId null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenAddress)
        parcel.writeString(tokenSymbol)
        parcel.writeString(tokenQuantity)
        parcel.writeString(tokenLogo)
        parcel.writeString(tokenCurrencyRate)
        if (tokenLogoResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tokenLogoResId)
        }
        if (tokenBadgeResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tokenBadgeResId)
        }
        parcel.writeString(tokenDecimals)
    }

    companion object CREATOR : Parcelable.Creator<ToTokenData> {
        override fun createFromParcel(parcel: Parcel): ToTokenData {
            return ToTokenData(parcel)
        }

        override fun newArray(size: Int): Array<ToTokenData?> {
            return arrayOfNulls(size)
        }
    }
}
