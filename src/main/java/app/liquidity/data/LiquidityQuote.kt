/*
 * Holds a liquidity quote, which Gson fills from the JSON names in the annotations: pool share,
 * price, inverse price, liquidity balance and an optional error. The quote can also be passed
 * through a Parcel, with the four BigDecimals written as Serializable values and the error written
 * after them.
 */
package app.liquidity.data

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.zero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LiquidityQuote(
  @SerializedName("poolPercentage") val poolShare: BigDecimal = zero,
  @SerializedName("price") val price: BigDecimal = zero,
  @SerializedName("invertPrice") val invertPrice: BigDecimal = zero,
  @SerializedName("liquidityBalance") val liquidityBalance: BigDecimal = zero,
  @SerializedName("err") val error: QuoteError? = null,
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<LiquidityQuote> {

    override fun createFromParcel(parcel: Parcel) = LiquidityQuote(
      poolShare = parcel.readSerializable() as BigDecimal,
      price = parcel.readSerializable() as BigDecimal,
      invertPrice = parcel.readSerializable() as BigDecimal,
      liquidityBalance = parcel.readSerializable() as BigDecimal,
      error = if (parcel.readInt() == 0) null else QuoteError.createFromParcel(parcel)
    )

    override fun newArray(size: Int): Array<LiquidityQuote?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(poolShare)
    dest.writeSerializable(price)
    dest.writeSerializable(invertPrice)
    dest.writeSerializable(liquidityBalance)
    // Writes 1 followed by the error, or only 0 when there is none, which matches the flag check
    // in createFromParcel.
    error?.let {
      dest.writeInt(1)
      error.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
  }
}
