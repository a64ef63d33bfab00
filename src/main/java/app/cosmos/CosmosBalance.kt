package app.cosmos

import android.os.Parcelable
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.wallet.util.zero
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Balance is the balance of a symbol
 */
@Parcelize
data class CosmosBalance(
    @SerializedName("quote_rate")
    val tokenCurrencyRate: BigDecimal,
    @SerializedName("quote")
    val tokenCurrencyValue: BigDecimal,
    @SerializedName("denom")
    val denom: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("ticker_symbol")
    val tickerSymbol: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("decimals")
    val decimals: String,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("quote_pct_change_24h")
    val tokenCurrencyPctChange24h: BigDecimal? = null,
    @SerializedName("quote_rate_24h")
    val tokenCurrencyRate24h: String? = null,
    @SerializedName("contract_address")
    val contractAddress: String? = null,
) : Parcelable {
    /**
     * decimals is stored as a string and parsed with toInt, which throws if it is not an integer.
     * A missing contract address becomes an empty string, while the 24-hour fields pass through as
     * possibly null values.
     */
    fun toDomainBalance(): TokenBalance {
        return TokenBalance(
            token = SendToken(
                name = name,
                tickerSymbol = tickerSymbol,
                contractAddress = contractAddress ?: "",
                denom = denom,
                decimals = decimals.toInt(),
                logoUrl = logoUrl,
            ),
            tokenQuantity = amount,
            tokenCurrencyValue = tokenCurrencyValue,
            tokenCurrencyRate = tokenCurrencyRate,
            tokenCurrencyPctChange24h = tokenCurrencyPctChange24h,
            tokenCurrencyRate24h = tokenCurrencyRate24h,
        )
    }

    companion object Defaults {
        /** A zero balance with no token, for a stake type the wallet holds nothing of. */
        fun empty(): CosmosBalance = CosmosBalance(
            tokenCurrencyRate = zero,
            tokenCurrencyValue = zero,
            denom = "",
            name = "",
            tickerSymbol = "",
            amount = zero,
            decimals = "0",
            logoUrl = "",
        )

        fun createSample(): CosmosBalance = CosmosBalance(
            tokenCurrencyRate = zero,
            tokenCurrencyValue = zero,
            denom = "denom",
            name = "name",
            tickerSymbol = "ticker",
            amount = zero,
            decimals = "18",
            logoUrl = "url",
        )
    }
}
