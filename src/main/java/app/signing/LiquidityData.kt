/*
 * Describes a liquidity-pool action in Parcelable form: the pool type, the decimals of each of the
 * two tokens, and an optional amount to remove.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable
import app.vault.LiquidityPool

data class LiquidityData(
    val poolType: LiquidityPool,
    val token0Decimals: Int,
    val token1Decimals: Int,
    val amountToRemove:String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The pool enum travels as its name and is restored with LiquidityPool.valueOf, so both
        // sides must agree on the constant names. The two decimal Ints are non-null and need no
        // presence flag.
        out.writeString(poolType.name)
        out.writeInt(token0Decimals)
        out.writeInt(token1Decimals)
        out.writeString(amountToRemove)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiquidityData> {
            override fun createFromParcel(parcel: Parcel) =
                LiquidityData(
                    LiquidityPool.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<LiquidityData?>(size)
        }
    }
}
