/*
 * Pairs the Gson-parsed uniswap and uniswap_v2 wrappers, parcels them back to back, and combines
 * them into LiquidityPoolData.
 */
package app.dex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class UniswapData(
  @SerializedName("uniswap") private val uniswap: LiquidityPoolV1Wrapper,
  @SerializedName("uniswap_v2") private val uniswapV2: LiquidityPoolV2Wrapper
) : Parcelable {
  /**
   * Both wrappers are required and carry no presence flag, so the read order, uniswap then
   * uniswapV2, must match writeToParcel exactly or the bytes land in the wrong wrapper.
   */
  constructor(parcel: Parcel) : this(
    parcelableCreator<LiquidityPoolV1Wrapper>().createFromParcel(parcel),
    parcelableCreator<LiquidityPoolV2Wrapper>().createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    uniswap.writeToParcel(parcel, flags)
    uniswapV2.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Takes the v1 wrapper's poolExchange, not any balances, as the first list.
   */
  fun toPoolData(): LiquidityPoolData {
    return LiquidityPoolData(uniswap.poolExchange, uniswapV2.balances)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UniswapData> {
      override fun createFromParcel(parcel: Parcel): UniswapData {
        return UniswapData(parcel)
      }

      override fun newArray(size: Int): Array<UniswapData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
