/*
 * Holds two address strings and lets Android pass them between components as a Parcel. The creator
 * reads the strings back in the order writeToParcel writes them, and each readString result is
 * asserted non-null.
 */
package app.chain2

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val primaryAddress: String,
    val secondaryAddress: String,
) : Parcelable {
    companion object {
        private class AddressCreator : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(
                    primaryAddress = parcel.readString()!!,
                    secondaryAddress = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }


    /**
     * The primary string must go first, because createFromParcel reads the first string into
     * primaryAddress.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(primaryAddress)
        dest.writeString(secondaryAddress)
    }

    override fun describeContents(): Int {
        return 0
    }
}
