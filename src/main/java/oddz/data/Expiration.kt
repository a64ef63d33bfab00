/*
 * Gson model of an expiry option that also moves between Android components as a Parcelable. The
 * Parcel constructor reads fields in the exact order writeToParcel writes them: two strings, one
 * int, then two flags stored as ints.
 */
package oddz.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Expiration(
    @SerializedName("title")
    val title: String,
    @SerializedName("expiry_date")
    val expiryDate: String,
    @SerializedName("expiry_in_days")
    val expiryInDays: Int,
    @SerializedName("enable")
    val isEnable: Boolean,
    @SerializedName("default")
    val isDefault: Boolean,
) : Parcelable {
    /**
     * The non-null asserts throw if a string slot holds null; each flag reads true for any nonzero
     * int.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt() != 0,
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(expiryDate)
        writeInt(expiryInDays)
        // Booleans are written as 1 or 0 to match the constructor's != 0 test.
        writeInt((if (isEnable) 1 else 0))
        writeInt((if (isDefault) 1 else 0))
    }

    companion object {
        fun createFromParcel(source: Parcel): Expiration = CREATOR.createFromParcel(source)

        @JvmField
        val CREATOR: Parcelable.Creator<Expiration> = object : Parcelable.Creator<Expiration> {
            override fun createFromParcel(source: Parcel): Expiration = Expiration(source)

            override fun newArray(size: Int): Array<Expiration?> = arrayOfNulls(size)
        }
    }
}
