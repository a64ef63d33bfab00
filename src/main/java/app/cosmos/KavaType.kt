/*
 * Wraps the JSON "_type" string of a Kava object and makes it Parcelable. The single string is
 * written out and read back through the CREATOR field that Android looks up.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KavaType(
    @SerializedName("_type") val type: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
    }

    private class KavaTypeCreator : Parcelable.Creator<KavaType> {
        override fun createFromParcel(parcel: Parcel): KavaType = with(parcel) {
            // Throws if the parcel holds a null string.
            KavaType(readString()!!)
        }

        override fun newArray(size: Int): Array<KavaType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KavaType> = KavaTypeCreator()
    }
}
