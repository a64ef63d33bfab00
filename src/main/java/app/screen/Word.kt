/*
 * Parcelable position and text pair with a hand-written parcel format.
 */
package app.screen

import android.os.Parcel
import android.os.Parcelable

data class Word(val position: Int, val content: String) : Parcelable {

    override fun writeToParcel(out: Parcel, po: Int) {
        out.writeInt(position)
        out.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Word> = object : Parcelable.Creator<Word> {
            override fun createFromParcel(parcel: Parcel): Word {
                // Reads the int and then the string, the same order writeToParcel writes them. The
                // !! only satisfies readString's nullable return type, since content is never null
                // when it is written.
                return Word(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Word?> = arrayOfNulls(size)
        }
    }
}
