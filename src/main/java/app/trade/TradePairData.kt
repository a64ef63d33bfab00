/*
 * Carries an address, a USD quote string and a BigDecimal rate for one asset, and parcels them as
 * two strings followed by a serialized BigDecimal.
 */
package app.trade

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.zero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TradePairData(
    @SerializedName("address")
    val address: String? = null,

    @SerializedName("quote_usd")
    val quoteUsd: String? = null,

    @SerializedName("quote_rate")
    val quoteRate: BigDecimal? = zero
) : Parcelable {
    /**
     * Reads address, quoteUsd and quoteRate in the order writeToParcel writes them, and each read
     * returns null when null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(quoteUsd)
        // A null rate is written as null and read back as null, not as the zero default.
        parcel.writeSerializable(quoteRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * TradePair's constructor calls this to read each present entry inline.
     */
    companion object CREATOR : Parcelable.Creator<TradePairData> {
        override fun createFromParcel(parcel: Parcel): TradePairData {
            return TradePairData(parcel)
        }

        override fun newArray(size: Int): Array<TradePairData?> {
            return arrayOfNulls(size)
        }
    }
}
