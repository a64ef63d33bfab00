/*
 * Wraps the asset list found under the JSON key market_assets. Parcelling writes the asset count
 * and then each MarketAsset through its own writeToParcel, and createFromParcel reads the count
 * and rebuilds that many assets in order.
 */
package oddz.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketDetailsData(
    @SerializedName("market_assets") val assets: List<MarketAsset>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OddzMarketDetailsData(assets=$assets)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(assets.size)
        for (item in assets) {
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MarketDetailsData> {
        override fun createFromParcel(parcel: Parcel): MarketDetailsData {
            val assets = mutableListOf<MarketAsset>()
            // An empty list writes 0, so this loop runs no times and the result holds an empty
            // list.
            val assetsSize = parcel.readInt()
            for (index in 0 until assetsSize) {
                assets.add(
                    MarketAsset.createFromParcel(parcel)
                )
            }
            return MarketDetailsData(assets)
        }

        override fun newArray(size: Int): Array<MarketDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
