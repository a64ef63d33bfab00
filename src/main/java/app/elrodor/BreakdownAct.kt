/*
 * Holds one act record that Gson reads from JSON, each field taken from the key named in its
 * annotation, and lets it travel in an Android Parcel. writeToParcel and CREATOR must keep the
 * same field order.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BreakdownAct(
    @SerializedName("act")
    val act: String,
    @SerializedName("act_at")
    val actAt: String,
    @SerializedName("arg")
    val arg: String,
    @SerializedName("art")
    val art: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("ink")
    val ink: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(act)
        out.writeString(actAt)
        out.writeString(arg)
        out.writeString(art)
        out.writeString(description)
        out.writeString(ink)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BreakdownAct> = object : Parcelable.Creator<BreakdownAct> {
            // Reads the six strings in the exact order writeToParcel wrote them; a null string in
            // the parcel throws at its !! instead of building an instance.
            override fun createFromParcel(source: Parcel): BreakdownAct = BreakdownAct(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<BreakdownAct?> = arrayOfNulls(size)
        }
    }
}
