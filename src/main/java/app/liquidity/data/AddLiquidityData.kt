/*
 * Moves an add-liquidity step (both tokens, the quote and the two entered amounts) across an
 * Android Parcel. The fields are written and read by hand in one fixed order: token0, then token1,
 * then the quote, then the two BigDecimal amounts as Serializable values.
 */
package app.liquidity.data

import android.os.Parcel
import android.os.Parcelable
import app.liquidity.LiquidityToken
import java.math.BigDecimal

data class AddLiquidityData(
  val token0: LiquidityToken,
  val token1: LiquidityToken,
  val liquidityQuote: LiquidityQuote,
  private val token0Value: BigDecimal,
  private val token1Value: BigDecimal,
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<AddLiquidityData> {

    /**
     * Reads must follow writeToParcel's order step for step, because swapping any two of them
     * misreads the bytes that follow.
     */
    override fun createFromParcel(parcel: Parcel) = AddLiquidityData(
      token0 = LiquidityToken.createFromParcel(parcel),
      token1 = LiquidityToken.createFromParcel(parcel),
      liquidityQuote = LiquidityQuote.createFromParcel(parcel),
      token0Value = parcel.readSerializable() as BigDecimal,
      token1Value = parcel.readSerializable() as BigDecimal,
    )

    override fun newArray(size: Int): Array<AddLiquidityData?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    token0.writeToParcel(dest, flags)
    token1.writeToParcel(dest, flags)
    liquidityQuote.writeToParcel(dest, flags)
    dest.writeSerializable(token0Value)
    dest.writeSerializable(token1Value)
  }
}
