/*
 * Wraps a list of CosmosBalance entries plus a BigDecimal APR so the pair can cross Android Parcel
 * boundaries, and looks up a per-chain amount. Writing stores the list size, each balance, then
 * the APR; the creator reads them back in that same order.
 */
package app.staking

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import app.chain2.Chain
import app.cosmos.CosmosBalance
import java.math.BigDecimal

data class AssetBalance (
    val assets: List<CosmosBalance>,
    private val highestApr: BigDecimal
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AssetBalance> {
        override fun createFromParcel(parcel: Parcel): AssetBalance {
            val assets = ArrayList<CosmosBalance>().apply {
                val size = parcel.readInt()
                repeat(size) { add(parcelableCreator<CosmosBalance>().createFromParcel(parcel)) }
            }
            return AssetBalance(
                    assets,
                    parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<out AssetBalance?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the amount of the first asset whose tickerSymbol equals the chain's symbol, or null
     * when nothing matches.
     */
    fun balanceForChain(chain: Chain?): BigDecimal? =
            assets.find { chain?.symbol == it.tickerSymbol }?.amount

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(assets.size)
            assets.forEach {
                it.writeToParcel(dest, flags)
            }
            writeSerializable(highestApr)
        }
    }
}
