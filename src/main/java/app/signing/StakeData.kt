/*
 * Holds the optional fields of a staking request and moves them through a Parcel. The Parcel
 * constructor and writeToParcel follow one fixed order: two strings, a flagged coin, then four
 * strings. Every property defaults to null, so callers name only the fields they fill.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable
import app.cosmos.CosmosCoin
import kotlinx.parcelize.parcelableCreator

data class StakeData(
    val toValidatorName: String? = null,
    val toValidatorAddress: String? = null,
    val cosmoCoin: CosmosCoin? = null,
    val nonce: String? = null,
    val stakeType: String? = null,
    val fromValidatorAddress: String? = null,
    val spenderAddress: String? = null
) : Parcelable {

    /**
     * Reads fields back in the exact order writeToParcel wrote them, and reordering either side
     * shifts every later value into the wrong property. parcelableCreator looks up CosmosCoin's
     * creator, and the coin is read only when the flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<CosmosCoin>().createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toValidatorName)
        parcel.writeString(toValidatorAddress)
        // The flag lets a null coin round-trip without writing coin fields. The reader checks the
        // flag before reading the coin.
        if (cosmoCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cosmoCoin.writeToParcel(parcel, flags)
        }
        parcel.writeString(nonce)
        parcel.writeString(stakeType)
        parcel.writeString(fromValidatorAddress)
        parcel.writeString(spenderAddress)
    }

    companion object CREATOR : Parcelable.Creator<StakeData> {
        override fun createFromParcel(parcel: Parcel): StakeData {
            return StakeData(parcel)
        }

        override fun newArray(size: Int): Array<StakeData?> {
            return arrayOfNulls(size)
        }
    }
}
