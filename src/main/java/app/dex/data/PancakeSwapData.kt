/*
 * Parses the optional v1 and v2 pool wrappers from JSON, parcels each behind a 0/1 presence flag,
 * and flattens them into a PancakePoolData where a missing wrapper becomes an empty list.
 */
package app.dex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PancakeSwapData(
  @SerializedName("pancake_v1") private val v1Data: LiquidityPoolV2Wrapper?,
  @SerializedName("pancake_v2") private val v2Data: LiquidityPoolV2Wrapper?
) : Parcelable {
  /**
   * Kotlin evaluates arguments left to right, so v1's flag and wrapper are consumed before v2's,
   * matching the write order.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcelableCreator<LiquidityPoolV2Wrapper>().createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcelableCreator<LiquidityPoolV2Wrapper>().createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (v1Data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      v1Data.writeToParcel(parcel, flags)
    }

    if (v2Data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      v2Data.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * If only v2 is present, the result has an empty v1 list and v2's balances.
   */
  fun toPoolData(): PancakePoolData {
    return PancakePoolData(
      v1Data?.balances ?: listOf(),
      v2Data?.balances ?: listOf()
    )
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PancakeSwapData> {
      override fun createFromParcel(parcel: Parcel): PancakeSwapData {
        return PancakeSwapData(parcel)
      }

      override fun newArray(size: Int): Array<PancakeSwapData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
