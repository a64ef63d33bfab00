/*
 * Defines the token model used by the exchange code and makes it Parcelable by hand so it can be
 * passed between Android components. writeToParcel and TokenCreator must keep the same field
 * order.
 */
package app.exchange

import android.os.Parcel
import android.os.Parcelable

data class ExchangeToken(
  val imageUrl: String?,
  val symbol: String,
  val name: String? = "",
  val address: String,
  val decimals: String,
  val price: String? = "",
  val balance: String? = "",
  val tokenCurrencyRate: String? = "",
  val denom: String? = "",
  val darkImageUrl: String? = imageUrl,
  val publicAddress: String? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each write here pairs with one positional read in createFromParcel, so adding or reordering
    // a field means changing both places; a null string is written and read back as null.
    out.writeString(imageUrl)
    out.writeString(symbol)
    out.writeString(name)
    out.writeString(address)
    out.writeString(decimals)
    out.writeString(price)
    out.writeString(balance)
    out.writeString(tokenCurrencyRate)
    out.writeString(denom)
    out.writeString(darkImageUrl)
    out.writeString(publicAddress)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExchangeToken> = TokenCreator()
  }

  private class TokenCreator : Parcelable.Creator<ExchangeToken> {
    override fun createFromParcel(parcel: Parcel): ExchangeToken {
      // Every argument is passed by position, so defaults such as darkImageUrl = imageUrl are not
      // applied and the parcelled value is restored as written. symbol, address and decimals are
      // non-null, so !! throws if the parcel holds null at those positions.
      return ExchangeToken(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ExchangeToken?> {
      return arrayOfNulls(size)
    }
  }
}
