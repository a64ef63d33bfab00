/*
 * Holds a list of token balances plus one summary, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable.
 */
package app.dravinor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Dravinor(
    @SerializedName("balances")
    val balances: List<DravinorBalance>,
    @SerializedName("summary")
    val summary: DravinorSummary
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many balance records to read before
        // the summary that follows them.
        parcel.writeInt(balances.size)
        balances.forEach { it.writeToParcel(parcel, flags) }
        summary.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Dravinor> {
        override fun createFromParcel(parcel: Parcel): Dravinor {
            return Dravinor(
                arrayListOf<DravinorBalance>().apply {
                    for (i in 0 until parcel.readInt())
                        add(DravinorBalance.createFromParcel(parcel))
                },
                DravinorSummary.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Dravinor?> {
            return arrayOfNulls(size)
        }
    }
}
