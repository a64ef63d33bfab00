/*
 * Holds one option move decoded from JSON, with every value, including implied volatility, premium
 * and strike price, kept as a String. It parcels as five strings in declaration order.
 */
package oddz.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Move(
    @SerializedName("fee_token_symbol") val feeTokenSymbol: String,
    @SerializedName("iv") val impliedVolatility: String,
    @SerializedName("name") val name: String,
    @SerializedName("option_premium") val optionPremium: String,
    @SerializedName("strike_price") val strikePrice: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feeTokenSymbol)
        out.writeString(impliedVolatility)
        out.writeString(name)
        out.writeString(optionPremium)
        out.writeString(strikePrice)
    }

    companion object CREATOR : Parcelable.Creator<Move> {
        override fun createFromParcel(parcel: Parcel): Move {
            // Kotlin evaluates arguments left to right, so each readString lines up with the
            // matching write above, and any null read throws through !!.
            return Move(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Move?> {
            return arrayOfNulls(size)
        }
    }
}
