/*
 * Describes one Alpaca vault as Gson reads it from JSON; toVaultItem in VaultMapper turns it into
 * a lending item.
 */
package app.vault

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

/**
 * Only the ib exchange rate and ib ticker are nullable; the JSON key "name" fills contractName and
 * "quoteRate" fills tokenCurrencyRate.
 */
@Parcelize
data class AlpacaVault(
        @SerializedName("contract_decimals")
    val contractDecimals: Int,
        @SerializedName("ibExchangeRate")
    val ibExchangeRate: String?,
        @SerializedName("ibTokenTickerSymbol")
    val ibTokenTickerSymbol: String?,
        @SerializedName("apy")
    val apy: BigDecimal,
        @SerializedName("name")
    val contractName: String,
        @SerializedName("underlyingSymbol")
    val underlyingSymbol: String,
        @SerializedName("underlyingAddress")
    val underlyingAddress: String,
        @SerializedName("quoteRate")
    val tokenCurrencyRate: BigDecimal,
        @SerializedName("contract_address")
    val contractAddress: String,
        @SerializedName("logo_url")
    val logoUrl: String
) : Parcelable
