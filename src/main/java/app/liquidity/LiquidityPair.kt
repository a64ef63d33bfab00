/*
 * Pairs two pool tokens, parcels them as token0 then token1 with no header, and derives each
 * token's price from the two quote rates on every read.
 */
package app.liquidity

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.safeDivide
import java.math.BigDecimal

data class LiquidityPair(
    val token0: LiquidityToken,
    val token1: LiquidityToken
): Parcelable{

    /**
     * This order must match createFromParcel, which reads token0 first.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        token0.writeToParcel(out, flags)
        token1.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Passes token1's rate, then token0's rate, to safeDivide; price1 passes the same two rates
     * swapped.
     */
    val price0:BigDecimal
        get() {
            return safeDivide(this.token1.tokenCurrencyRate, this.token0.tokenCurrencyRate)
        }


    val price1: BigDecimal
        get() {
            return safeDivide(this.token0.tokenCurrencyRate, this.token1.tokenCurrencyRate)
        }

    companion object CREATOR : Parcelable.Creator<LiquidityPair> {
        override fun createFromParcel(parcel: Parcel): LiquidityPair {
            return LiquidityPair(
                LiquidityToken.createFromParcel(parcel),
                LiquidityToken.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LiquidityPair?> {
            return arrayOfNulls(size)
        }
    }
}
