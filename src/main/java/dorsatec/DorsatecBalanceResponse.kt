package dorsatec

import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.orZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Body of the backend's Dorsatec balance call: one entry a token the address holds.
 */
class DorsatecBalanceResponse(
    @SerializedName("items") val items: List<DorsatecBalance>? = null
)

/**
 * One token of a Dorsatec address: its raw balance in the token's decimals, its quote in the
 * wallet's currency, and "native" as token standard for tez itself.
 */
class DorsatecBalance(
    @SerializedName("token_standard") val tokenStandard: String? = null,
    @SerializedName("balance") private val balance: BigDecimal? = null,
    @SerializedName("quote") val quote: BigDecimal = BigDecimal.ZERO,
    @SerializedName("quote_rate") val quoteRate: BigDecimal? = null,
    @SerializedName("contract_name") val contractName: String? = null,
    @SerializedName("contract_ticker_symbol") val contractTickerSymbol: String = "",
    @SerializedName("contract_address") val contractAddress: String = "",
    @SerializedName("contract_decimals") val contractDecimals: Int = 0,
    @SerializedName("token_id") val tokenId: Int = 0,
    @SerializedName("logo_url") val logoUrl: String? = null
) {
    /** The balance as a token count. */
    fun getBalance(): BigDecimal? = balance?.divideByPowerOfTenScaled(contractDecimals)

    fun toTokenBalance() = TokenBalance(
        token = SendToken(
            name = contractName,
            tickerSymbol = contractTickerSymbol,
            contractAddress = contractAddress,
            denom = contractTickerSymbol,
            decimals = contractDecimals,
            logoUrl = logoUrl,
            tokenId = tokenId
        ),
        tokenQuantity = getBalance().orZero(),
        tokenCurrencyValue = quote,
        tokenCurrencyRate = quoteRate
    )
}
