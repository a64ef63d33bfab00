/*
 * Carries optional token display details (symbol, quantity, rate, address, logo and badge resource
 * ids, and decimals) through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * visit the fields in the same order with the same encoding, so adding, removing or reordering a
 * field means changing both.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

data class FromTokenData(
    val tokenLogo: String? = null,
    val tokenSymbol: String? = null,
    val tokenQuantity: String? = null,
    val tokenCurrencyRate: String? = null,
    val tokenAddress: String? = null,
    val tokenLogoResId: Int? = null,
    val tokenBadgeResId: Int? = null,
    val tokenDecimals: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenLogo)
        out.writeString(tokenSymbol)
        out.writeString(tokenQuantity)
        out.writeString(tokenCurrencyRate)
        out.writeString(tokenAddress)
        // A nullable Int has no direct Parcel form, so a 0/1 presence flag goes before it. For
        // example, tokenLogoResId = 7 writes 1 then 7, while null writes a single 0.
        if (tokenLogoResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.tokenLogoResId)
        }
        if (tokenBadgeResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.tokenBadgeResId)
        }
        out.writeString(tokenDecimals)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FromTokenData> {
            // Kotlin evaluates arguments left to right, so each flag readInt runs before its value
            // readInt. A 0 flag consumes one int and yields null.
            override fun createFromParcel(parcel: Parcel) =
                FromTokenData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<FromTokenData?>(size)
        }
    }
}
