/*
 * Carries one account's display address, its wallet and an optional list of balances, and flattens
 * them into an Android Parcel so the bundle can be passed between components. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them: address, wallet,
 * presence flag, then size and items. The CREATOR companion hands incoming parcels to that
 * constructor and builds empty arrays for typed parcel reads.
 */
package binance.data

import android.os.Parcel
import android.os.Parcelable
import app.cosmos.CosmosBalance
import app.wallet.model.MultiWallet
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AccountData(
    @SerializedName("address") val address: String,
    @SerializedName("wallet") val wallet: MultiWallet,
    @SerializedName("coins") val balances: List<CosmosBalance>?
): Parcelable {
    /**
     * Any change to field order must be mirrored in writeToParcel; for example, two balances
     * appear as 1, 2, then both items, so the first readInt is the presence flag and the inner one
     * is the size.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MultiWallet.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<CosmosBalance>().createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        wallet.writeToParcel(parcel, flags)
        // Presence flag first, then size and items when the list is present
        if (balances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balances.size)
            for (balance in balances) {
                balance.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountData> {
        override fun createFromParcel(parcel: Parcel): AccountData {
            return AccountData(parcel)
        }

        override fun newArray(size: Int): Array<AccountData?> {
            return arrayOfNulls(size)
        }
    }

}
