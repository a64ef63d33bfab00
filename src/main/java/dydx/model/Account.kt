/*
 * Holds a list of Gson-parsed balances and moves it through an Android Parcel as a count followed
 * by each balance in turn.
 */
package dydx.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("balances") private val balances: MutableList<DyDxBalance>
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            // Reads the count first, then builds that many balances in order, so an empty list
            // written as zero comes back empty.
            override fun createFromParcel(source: Parcel): Account = source.run { Account(
                MutableList(readInt()) { DyDxBalance.CREATOR.createFromParcel(this) }
            ) }

            override fun newArray(size: Int) = arrayOfNulls<Account>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(balances.size)
        balances.forEach { it.writeToParcel(this, flags) }
    }
}
