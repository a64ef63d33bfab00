/*
 * Holds one market asset as Gson decodes it from JSON keys such as contract_address and prices,
 * and carries it between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed sequence, and CREATOR.createFromParcel reads them back in that same sequence, so the two
 * must always change together. The Expiration and PriceSnapshot lists are each written as a count
 * followed by their items, using those types' own parcel methods. BigDecimal values travel as
 * Serializable objects.
 */
package oddz.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MarketAsset(
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("contract_address") val contractAddress: String,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("min_options_qty_to_buy") val minQtyToBuy: BigDecimal,
    @SerializedName("expiration") val expiration: List<Expiration>,
    @SerializedName("current_price") val currentPrice: BigDecimal,
    @SerializedName("price_decimal") val priceDecimal: Int,
    @SerializedName("token_decimal") val tokenDecimal: Int,
    @SerializedName("price_change") val priceChange: String,
    @SerializedName("price_change_percentage") val priceChangePercentage: String,
    @SerializedName("prices") val prices: List<PriceSnapshot>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(symbol)
        out.writeString(contractAddress)
        out.writeString(logoUrl)
        // Parcel has no BigDecimal writer, so the value is sent as a Serializable and cast back to
        // BigDecimal on read.
        out.writeSerializable(minQtyToBuy)
        // The size prefix tells the reader how many items follow; for example, two expirations
        // write 2 and then both items back to back.
        out.writeInt(expiration.size)
        for (item in expiration) {
            item.writeToParcel(out, flags)
        }
        out.writeSerializable(currentPrice)
        out.writeInt(priceDecimal)
        out.writeInt(tokenDecimal)
        out.writeString(priceChange)
        out.writeString(priceChangePercentage)
        out.writeInt(prices.size)
        for (item in prices) {
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MarketAsset> {
        override fun createFromParcel(parcel: Parcel): MarketAsset {
            val name = parcel.readString()
            val symbol = parcel.readString()
            val contractAddress = parcel.readString()
            val logoUrl = parcel.readString()
            // This cast fails if the stream is out of step and something other than a BigDecimal
            // sits at this position.
            val minQtyToBuy = parcel.readSerializable() as BigDecimal
            val expirationSize = parcel.readInt()
            val expiration = mutableListOf<Expiration>()
            for (i in 0 until expirationSize) {
                expiration.add(Expiration.createFromParcel(parcel))
            }
            val currentPrice = parcel.readSerializable() as BigDecimal
            val priceDecimal = parcel.readInt()
            // This value fills tokenDecimal because of its position in the stream, not its local
            // name.
            val decimal = parcel.readInt()
            val priceChange = parcel.readString()
            val priceChangePercentage = parcel.readString()
            val priceSnapshots = mutableListOf<PriceSnapshot>()
            // The list is created before its count is read, but only the order of reads from the
            // parcel matters.
            val priceSnapshotsSize = parcel.readInt()
            for (i in 0 until priceSnapshotsSize) {
                priceSnapshots.add(PriceSnapshot.createFromParcel(parcel))
            }
            // Each !! throws NullPointerException if that string came back from the parcel as
            // null.
            return MarketAsset(
                name!!, symbol!!, contractAddress!!, logoUrl!!, minQtyToBuy, expiration, currentPrice,
                priceDecimal, decimal, priceChange!!, priceChangePercentage!!, priceSnapshots
            )
        }

        override fun newArray(size: Int): Array<MarketAsset?> {
            return arrayOfNulls(size)
        }
    }
}
