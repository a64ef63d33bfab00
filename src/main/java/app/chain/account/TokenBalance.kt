/*
 * Pairs a SendToken with its held quantity and currency figures, and converts that pair into the
 * Balance and CosmosBalance models. As a Parcelable, it writes the token inline before the
 * BigDecimal fields, and the Parcel constructor reads them back in that same order. The rate and
 * 24h fields are optional, and the two converters fill their nulls differently.
 */
package app.chain.account

import android.os.Parcel
import android.os.Parcelable
import app.cosmos.CosmosBalance
import app.wallet.util.orZero
import app.wallet.util.zero
import com.rentenix.chain.ethereum.data.Balance
import java.math.BigDecimal

class TokenBalance(
    val token: SendToken,
    val tokenQuantity: BigDecimal,
    val tokenCurrencyValue: BigDecimal,
    val tokenCurrencyRate: BigDecimal? = null,
    val tokenCurrencyPctChange24h: BigDecimal? = null,
    val tokenCurrencyRate24h: String? = null
) : Parcelable {

    /**
     * The token is rebuilt through SendToken.CREATOR from the same parcel, which leaves the read
     * position at the first BigDecimal. The nullable casts let null rates round-trip.
     */
    constructor(parcel: Parcel) : this(
        SendToken.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString()
    )

    /**
     * BigDecimals go through writeSerializable, which keeps their scale. The write order here must
     * match the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        token.writeToParcel(parcel, flags)
        parcel.writeSerializable(tokenQuantity)
        parcel.writeSerializable(tokenCurrencyValue)
        parcel.writeSerializable(tokenCurrencyRate)
        parcel.writeSerializable(tokenCurrencyPctChange24h)
        parcel.writeString(tokenCurrencyRate24h)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Quantity and value become strings through BigDecimal.toString. A null logoUrl becomes empty
     * while darkLogoUrl stays nullable, a null 24h change goes through orZero, and type is always
     * the empty string.
     */
    fun toBalance(): Balance {
        return Balance(
            tokenQuantity = tokenQuantity.toString(),
            contractAddress = token.contractAddress,
            contractDecimals = token.decimals,
            contractName = token.name,
            denom = token.denom,
            contractTickerSymbol = token.tickerSymbol,
            logoUrl = token.logoUrl.orEmpty(),
            tokenCurrencyValue = tokenCurrencyValue.toString(),
            tokenCurrencyRate = tokenCurrencyRate,
            tokenCurrencyRate24h = tokenCurrencyRate24h,
            tokenCurrencyPctChange24h = tokenCurrencyPctChange24h.orZero(),
            type = "",
            darkLogoUrl = token.darkLogoUrl
        )
    }

    /**
     * A null rate becomes zero here while the 24h change stays nullable, which is the reverse of
     * toBalance. Decimals are passed as text, so 6 becomes "6".
     */
    fun toCdpDetails(): CosmosBalance {
        return CosmosBalance(
            tokenCurrencyRate = tokenCurrencyRate ?: zero,
            tokenCurrencyValue = tokenCurrencyValue,
            denom = token.denom,
            name = token.name.orEmpty(),
            tickerSymbol = token.tickerSymbol,
            amount = tokenQuantity,
            decimals = token.decimals.toString(),
            logoUrl = token.logoUrl.orEmpty(),
            tokenCurrencyPctChange24h = tokenCurrencyPctChange24h,
            tokenCurrencyRate24h = tokenCurrencyRate24h
        )
    }

    /**
     * BigDecimal equality includes scale, so quantities of 1.0 and 1.00 make two balances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenBalance) return false

        if (token != other.token) return false
        if (tokenQuantity != other.tokenQuantity) return false
        if (tokenCurrencyValue != other.tokenCurrencyValue) return false
        if (tokenCurrencyRate != other.tokenCurrencyRate) return false
        if (tokenCurrencyPctChange24h != other.tokenCurrencyPctChange24h) return false
        if (tokenCurrencyRate24h != other.tokenCurrencyRate24h) return false

        return true
    }

    /**
     * Hashes the same fields as equals. BigDecimal hashCode is also scale-sensitive, which keeps
     * the two methods consistent.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + tokenQuantity.hashCode()
        result = 31 * result + tokenCurrencyValue.hashCode()
        result = 31 * result + (tokenCurrencyRate?.hashCode() ?: 0)
        result = 31 * result + (tokenCurrencyPctChange24h?.hashCode() ?: 0)
        result = 31 * result + (tokenCurrencyRate24h?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TokenBalance(token=$token, tokenQuantity=$tokenQuantity, tokenCurrencyValue=$tokenCurrencyValue, tokenCurrencyRate=$tokenCurrencyRate, tokenCurrencyPctChange24h=$tokenCurrencyPctChange24h, tokenCurrencyRate24h=$tokenCurrencyRate24h)"
    }

    companion object CREATOR : Parcelable.Creator<TokenBalance> {
        override fun createFromParcel(parcel: Parcel): TokenBalance {
            return TokenBalance(parcel)
        }

        override fun newArray(size: Int): Array<TokenBalance?> {
            return arrayOfNulls(size)
        }
    }
}
