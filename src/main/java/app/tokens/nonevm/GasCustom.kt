package app.tokens.nonevm

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Custom gas as the sheet edits it: price in gwei, limit and nonce as typed, and the fee's value in
 * the user's currency.
 */
data class GasCustom(
    val gasPrice: String?,
    val gasLimit: String?,
    val nonce: String?,
    val totalFiat: BigDecimal?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gasPrice)
        parcel.writeString(gasLimit)
        parcel.writeString(nonce)
        parcel.writeSerializable(totalFiat)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GasCustom> {
        override fun createFromParcel(parcel: Parcel): GasCustom = GasCustom(parcel)
        override fun newArray(size: Int): Array<GasCustom?> = arrayOfNulls(size)
    }
}
