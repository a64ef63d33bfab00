/*
 * Holds one result's V1 and V2 pool lists, adds their values into a single formatted total and
 * counts the pools, and has a hand-written Parcelable form. writeToParcel stores each list as a
 * count followed by its items, V1 first. createFromParcel reads them back in exactly that order,
 * so the two methods must change together.
 */
package app.dex.data

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.formatCurrencyWithMinimum
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

data class LiquidityPoolData(
	val v1Data: List<LiquidityPoolV1>,
	val v2Data: List<LiquidityPoolV2>
) : Parcelable {
	
	private val v1Sum: BigDecimal
		get() {
			var sum = BigDecimal.valueOf(0)
			for (i in v1Data) {
				sum = sum.add(i.poolShareTokenQuoteValue)
			}
			return sum
		}
	
	/**
	 * V2 pools contribute poolAmount1, the liquidity value, which is also the figure
	 * buildAmountItem shows when isPancake is false.
	 */
	private val v2Sum: BigDecimal
		get() {
			var sum = 0.toBigDecimal()
			v2Data.forEach {
				sum = sum.add(it.poolAmount1)
			}
			
			return sum
		}
	
	// V1 pools all count; V2 pools only after filtering
	val poolCount: Int
		get() {
			return v1Data.size + v2Data.filterInRange().size
		}
	
	fun formatTotalLiquidity(): String =
		v2Sum.add(v1Sum).formatCurrencyWithMinimum()
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeInt(v1Data.size)
			v1Data.forEach { it.writeToParcel(parcel, flags) }
			writeInt(v2Data.size)
			v2Data.forEach { it.writeToParcel(parcel, flags) }
		}
	}
	
	companion object CREATOR : Parcelable.Creator<LiquidityPoolData> {
		override fun createFromParcel(parcel: Parcel): LiquidityPoolData {
			val v1Data = mutableListOf<LiquidityPoolV1>()
			val v2Data = mutableListOf<LiquidityPoolV2>()
			
			val v1Len = parcel.readInt()
			// A count of zero gives the empty range 1..0, so no items are read for that list.
			for (i in 1..v1Len)
				v1Data.add(parcelableCreator<LiquidityPoolV1>().createFromParcel(parcel))
			val v2Len = parcel.readInt()
			for (i in 1..v2Len)
				v2Data.add(parcelableCreator<LiquidityPoolV2>().createFromParcel(parcel))
			
			return LiquidityPoolData(v1Data, v2Data)
		}
		
		override fun newArray(size: Int): Array<LiquidityPoolData?> {
			return arrayOfNulls(size)
		}
	}
}
