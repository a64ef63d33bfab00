/*
 * Parcels a pool position together with the whole-number percentage to remove. The pool is written
 * first and the int after it, and createFromParcel reads them back in that same order.
 */
package app.liquidity.data

import android.os.Parcel
import android.os.Parcelable
import app.dex.data.LiquidityPoolV2
import kotlinx.parcelize.parcelableCreator

data class RemoveLiquidityData(
  val balance: LiquidityPoolV2,
  val percentRemoval: Int
) : Parcelable
{
  companion object CREATOR : Parcelable.Creator<RemoveLiquidityData>
  {

    override fun createFromParcel(parcel: Parcel) = RemoveLiquidityData(
      balance = parcelableCreator<LiquidityPoolV2>().createFromParcel(parcel),
      percentRemoval = parcel.readInt()
    )

    override fun newArray(size: Int): Array<RemoveLiquidityData?> {
      return arrayOfNulls(size)
    }

  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    balance.writeToParcel(dest, flags)
    dest.writeInt(percentRemoval)
  }
}
