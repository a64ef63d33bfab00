/*
 * Moves FCM data between components as a Parcelable. It writes the chain, then the nested
 * transaction, then the wallet address. It reads them back in that same order. Gson maps the
 * chain, transaction and wallet_address keys.
 */
package app.notification2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FcmData(@SerializedName("chain") val chain: String, @SerializedName("transaction") val transaction: FcmTransaction, @SerializedName("wallet_address") val walletAddress: String) :
    Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(chain)
        // The transaction is written inline, with no class name or length. createFromParcel must
        // call FcmTransaction.CREATOR at exactly this spot to consume the same bytes.
        transaction.writeToParcel(out, flags)
        out.writeString(walletAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FcmData> {
        override fun createFromParcel(parcel: Parcel): FcmData {
            // The `!!` calls throw if the parcel holds a null string where a chain or wallet
            // address is expected.
            return FcmData(
                parcel.readString()!!,
                FcmTransaction.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FcmData?> {
            return arrayOfNulls(size)
        }
    }

}
