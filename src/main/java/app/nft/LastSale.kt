/*
 * Holds an NFT's last sale amount and symbol as nullable strings from Gson, and parcels them as
 * two strings.
 */
package app.nft

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastSale(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("symbol")
    val symbol: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastSale> = LastSaleCreator()
    }

    /**
     * Reads amount then symbol, the same order writeToParcel writes them; reversing either side
     * would swap the two values.
     */
    private constructor(source: Parcel) : this(
        amount = source.readString(),
        symbol = source.readString()
    )

    private class LastSaleCreator : Parcelable.Creator<LastSale> {
        override fun createFromParcel(parcel: Parcel): LastSale = LastSale(parcel)

        override fun newArray(size: Int): Array<LastSale?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(amount)
        writeString(symbol)
        // Yields Unit so the run expression body matches writeToParcel's void return type.
        Unit
    }

}
