/*
 * Error part of a quote, read from the JSON key name and parcelled as one nullable string.
 */
package app.liquidity.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuoteError(
  @SerializedName("name") private val name: String? = null,
) : Parcelable
{
  companion object CREATOR : Parcelable.Creator<QuoteError> {

    /**
     * readString gives back null when a null name was written, so null survives the round trip.
     */
    override fun createFromParcel(parcel: Parcel) = QuoteError(
      name = parcel.readString(),
    )

    override fun newArray(size: Int): Array<QuoteError?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }
}
