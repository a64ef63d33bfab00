/*
 * Holds one position as twelve strings parsed by Gson from snake_case keys and copies it through
 * an Android Parcel. writeToParcel and createFromParcel list the fields in the same order, amount
 * through type, because a Parcel stores values by position and not by name. Reordering one side
 * alone would shift every later field.
 */
package dydx.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Position(
    @SerializedName("amount") private val amount: String,
    @SerializedName("expiry_at") private val expiryAt: String,
    @SerializedName("id") private val id: String,
    @SerializedName("leverage") private val leverage: String,
    @SerializedName("maker_market") private val makerMarket: String,
    @SerializedName("margin_deposit") private val marginDeposit: String,
    @SerializedName("market") private val market: String,
    @SerializedName("open_price") private val openPrice: String,
    @SerializedName("opened_at") private val openedAt: String,
    @SerializedName("status") private val status: String,
    @SerializedName("taker_market") private val takerMarket: String,
    @SerializedName("type") private val type: String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Position> = object : Parcelable.Creator<Position> {
            override fun createFromParcel(source: Parcel) = source.run {
                // Each readString is asserted non-null with !!, so a string written as null throws
                // a NullPointerException here. Constructor arguments evaluate left to right,
                // matching the write order.
                Position(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Position>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes all twelve fields as strings with no conversion, so values such as amount or leverage
     * stay as text.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(amount)
        writeString(expiryAt)
        writeString(id)
        writeString(leverage)
        writeString(makerMarket)
        writeString(marginDeposit)
        writeString(market)
        writeString(openPrice)
        writeString(openedAt)
        writeString(status)
        writeString(takerMarket)
        writeString(type)
    }

}
