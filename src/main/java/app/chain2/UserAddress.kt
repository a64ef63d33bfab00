/*
 * Ties an address to its chain and wallet id, exposes one address string, and parcels the three
 * fields in a fixed order.
 */
package app.chain2

import android.os.Parcel
import android.os.Parcelable

data class UserAddress(
    val chain: Chain,
    val address: Address,
    val walletId: String
) : Parcelable {

    /**
     * Falls back to secondaryAddress only when primaryAddress is empty; when both are empty the
     * result is empty.
     */
    fun getAddressValue(): String = this.address.primaryAddress
        .ifEmpty {
            this.address.secondaryAddress
        }

    /** The same address, read as a property. */
    @get:JvmName("addressValueOf")
    val addressValue: String get() = getAddressValue()

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserAddress> {
        override fun createFromParcel(parcel: Parcel): UserAddress = with(parcel) {
            val chainTempVar = readParcelable<Chain>(UserAddress::class.java.classLoader) as Chain
            // Address is read inline by its creator because writeToParcel writes it directly, not
            // through writeParcelable.
            val addressTempVar = Address.CREATOR.createFromParcel(parcel)
            val walletIdTempVar = readString()!!

            UserAddress(chainTempVar, addressTempVar, walletIdTempVar)
        }

        override fun newArray(parcelNumber: Int): Array<UserAddress?> = arrayOfNulls(parcelNumber)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeParcelable(chain, flags)
            address.writeToParcel(out, flags)
            writeString(walletId)
        }
    }
}
