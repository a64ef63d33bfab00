/*
 * Models one liquidity pool as Gson reads it (total liquidity, volume and two tokens) and carries
 * it between components as a Parcel. writeToParcel and CREATOR must handle fields in the same
 * order: the two BigDecimals, then token0 and token1 written inline by LiquidityToken with no
 * marker between them. pair, ratio, pairName and routeItems are computed anew from the tokens on
 * every read.
 */
package app.liquidity

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LiquidityInfo(
    @SerializedName("total_liquidity_quote")
    val totalLiquidity: BigDecimal,
    @SerializedName("volume_quote")
    val volume: BigDecimal,
    @SerializedName("token_0")
    val token0: LiquidityToken,
    @SerializedName("token_1")
    val token1: LiquidityToken,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(totalLiquidity)
        out.writeSerializable(volume)
        token0.writeToParcel(out, flags)
        token1.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    val pair: LiquidityPair
        get() = LiquidityPair(this.token0, this.token1)

    /**
     * Delegates to price0 of a new LiquidityPair built on each read.
     */
    val ratio: BigDecimal
        get() = pair.price0

    /**
     * For tickers "AAA" and "BBB" this yields "AAA-BBB".
     */
    val pairName: String
        get() = "${this.token0.tickerSymbol}-${this.token1.tickerSymbol}"

    /**
     * Builds three spans in order: the token0 ticker, a slash, then the token1 ticker, each
     * followed by a space; the slash has a different colour key from the two tickers.
     */
    val routeItems: List<SpannableText>
        get() = listOf(
            SpannableText(
                text = token0.tickerSymbol,
                color = "111",
                addSpaceAfter = true
            ),
            SpannableText(
                text = "/",
                color = "222",
                addSpaceAfter = true
            ),
            SpannableText(
                text = token1.tickerSymbol,
                color = "111",
                addSpaceAfter = true
            )
        )

    companion object CREATOR : Parcelable.Creator<LiquidityInfo> {
        override fun createFromParcel(parcel: Parcel): LiquidityInfo {
            return LiquidityInfo(
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                LiquidityToken.createFromParcel(parcel),
                LiquidityToken.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<LiquidityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
