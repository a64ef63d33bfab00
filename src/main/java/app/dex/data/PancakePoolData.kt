/*
 * Holds v1 and v2 pool lists, as built by PancakeSwapData.toPoolData, and derives display values
 * from them: a count of pools passing filterInRange and a currency-formatted total. Both lists are
 * parcelled as count-prefixed sequences, v1 first.
 */
package app.dex.data

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.formatWithMinimum
import app.wallet.util.formatCurrencyWithMinimum
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal

data class PancakePoolData(val v1Data: List<LiquidityPoolV2>, val v2Data: List<LiquidityPoolV2>) :
  Parcelable {
  /**
   * Sums poolAmount0 over every v1 pool, unfiltered; an empty list gives zero.
   */
  private fun totalV1(): BigDecimal {
    var total = BigDecimal.valueOf(0)

    for (pool in v1Data) {
      total = total.add(pool.poolAmount0)
    }

    return total
  }

  private fun totalV2(): BigDecimal {
    var total = BigDecimal.valueOf(0)

    for (pool in v2Data) {
      total = total.add(pool.poolAmount0)
    }

    return total
  }

  fun poolCount(): Int {
    return v1Data.filterInRange().count() + v2Data.filterInRange().count()
  }

  /**
   * Unlike poolCount, this total includes pools that filterInRange would drop.
   */
  fun formatTotal(): String {
    val total = totalV2().add(totalV1())

    return total.formatCurrencyWithMinimum()
  }

  /**
   * Mirrors writeToParcel by reading v1's count and that many pools, then v2's; two v1 pools and
   * an empty v2 list are written as 2, pool, pool, 0.
   */
  constructor(parcel: Parcel) : this(ArrayList<LiquidityPoolV2>().apply {
    repeat(parcel.readInt()) {
      add(parcelableCreator<LiquidityPoolV2>().createFromParcel(parcel))
    }
  }, ArrayList<LiquidityPoolV2>().apply {
    repeat(parcel.readInt()) {
      add(parcelableCreator<LiquidityPoolV2>().createFromParcel(parcel))
    }
  })

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(v1Data.size)

    v1Data.forEach {
      it.writeToParcel(parcel, flags)
    }

    parcel.writeInt(v2Data.size)

    v2Data.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PancakePoolData> {
      override fun createFromParcel(parcel: Parcel): PancakePoolData {
        return PancakePoolData(parcel)
      }

      override fun newArray(size: Int): Array<PancakePoolData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
