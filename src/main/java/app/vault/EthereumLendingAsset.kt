/*
 * Gson maps a lending-market JSON response onto nested data classes: the top-level "data" object
 * holds an "items" list, and each item carries its underlying token, interest rates, optional
 * interest-bearing token details and an optional cToken. Its only behaviour is
 * getSupplyApyPercent, which turns the fractional supply rate into a percentage.
 */
package app.vault

import app.wallet.util.orZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LendingAssetResponse(
        @SerializedName("data")
        val result: LendingData
) {
    data class LendingData(
            @SerializedName("items")
            val items: List<LendingItem>
    ) {
        data class LendingItem(
                @SerializedName("underlying")
                val underlying: Underlying,
                @SerializedName("borrow_apr")
                val borrowApr: Double,
                @SerializedName("supply_apr")
                val supplyApr: BigDecimal?,
                @SerializedName("supply_apy")
                val supplyApy: BigDecimal?,
                @SerializedName("ibExchangeRate")
                val ibExchangeRate: String?,
                @SerializedName("ibTokenTickerSymbol")
                val ibTokenTickerSymbol: String?,
                @SerializedName("ctoken")
                val cToken: CToken? = null
        ) {
            data class CToken(
                    @SerializedName("contract_address")
                    val contractAddress: String
            )

            /**
             * Uses supplyApr when it is present, and falls back to supplyApy passed through orZero
             * only when supplyApr is null. Either value is multiplied by 100. For example,
             * supplyApr 0.05 gives 5.00, because BigDecimal multiplication adds the two scales (2
             * + 0).
             */
            fun getSupplyApyPercent() = supplyApr?.multiply(100.toBigDecimal()) ?: supplyApy.orZero() * BigDecimal(100)

            data class Underlying(
                    @SerializedName("contract_decimals")
                    val contractDecimals: Int,
                    @SerializedName("contract_name")
                    val contractName: String,
                    @SerializedName("contract_ticker_symbol")
                    val contractTickerSymbol: String,
                    @SerializedName("contract_address")
                    val contractAddress: String,
                    @SerializedName("logo_url")
                    val logoUrl: String,
                    @SerializedName("quote_rate")
                    val tokenCurrencyRate: BigDecimal
            )
        }
    }

}
