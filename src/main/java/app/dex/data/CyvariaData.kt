/*
 * Wraps the Gson-parsed "cyvaria" pool wrapper so it can travel in a Parcel, writing and reading
 * only the wrapper's own parcel form with nothing added, and converts it into LiquidityPoolData
 * for callers.
 */
package app.dex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CyvariaData(
  @SerializedName("cyvaria") private val cyvariaData: LiquidityPoolV2Wrapper
) : Parcelable {
  /**
   * Reads the wrapper straight from the parcel, so it must mirror writeToParcel, which writes the
   * wrapper alone with no header or null flag.
   */
  constructor(parcel: Parcel) : this(parcelableCreator<LiquidityPoolV2Wrapper>().createFromParcel(parcel))

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    cyvariaData.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The first list is always empty. All cyvaria balances go into the second list.
   */
  fun toPoolData(): LiquidityPoolData {
    return LiquidityPoolData(listOf(), cyvariaData.balances)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CyvariaData> {
      override fun createFromParcel(parcel: Parcel): CyvariaData {
        return CyvariaData(parcel)
      }

      override fun newArray(size: Int): Array<CyvariaData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
