package app.dravinor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DravinorData(
    @SerializedName("address")
    val address: String,
    @SerializedName("dravinor")
    val dravinor: Dravinor?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // A 0/1 marker precedes the optional dravinor so the reader can tell null from data;
        // nothing follows a 0.
        if (dravinor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dravinor.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DravinorData> {
        override fun createFromParcel(parcel: Parcel): DravinorData {
            // A marker of 0 yields null; any other value reads a full Dravinor.
            return DravinorData(
                parcel.readString() ?: "",
                if (parcel.readInt() == 0) null else Dravinor.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DravinorData?> {
            return arrayOfNulls(size)
        }
    }
}
