/*
 * Reads display values from a domain Balance: ticker names with fallbacks, a logo that depends on
 * the theme, the quantity truncated to the contract's decimals, and a CosmosBalance conversion.
 */
package com.rentenix.chain.ethereum.data

import app.cosmos.CosmosBalance
import app.currency.AppTheme
import app.wallet.util.divideByRate
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.selectValue
import app.wallet.util.truncateToScale
import java.math.BigDecimal

fun Balance.decimals(): String = contractDecimals.toString()

/**
 * selectValue is given whether the theme is Light, then logoUrl, then darkLogo with logoUrl as the
 * fallback when darkLogo is null.
 */
fun Balance.getLogoUrl(appTheme: AppTheme): String =
    selectValue(appTheme == AppTheme.Light, logoUrl, darkLogo ?: logoUrl)

/**
 * The cast throws when contractName is null. tickerNameOrUnknown checks first and casts only
 * non-empty values.
 */
fun Balance.tickerName(): String = contractName as String

fun Balance.tickerSymbol(): String = contractTickerSymbol as String

fun Balance.tickerNameOrUnknown(): String = if (contractName.isNullOrEmpty()) "Unknown" else tickerName()

fun Balance.tickerSymbolOrDash(): String = if (contractTickerSymbol.isNullOrEmpty()) "-" else tickerSymbol()

fun Balance.getTokenQuantityInWei(): BigDecimal =
    this.tokenQuantity.parseOrZero().truncateToScale(contractDecimals)

fun Balance.toCosmosBalance(): CosmosBalance =
    with(this) {
        // Unlike toBalances, total is not truncated to contractDecimals.
        CosmosBalance(
            tokenCurrencyRate = tokenCurrencyRate.orZero(),
            tokenCurrencyValue = tokenCurrencyValue.parseOrZero(),
            denom = denom.orEmpty(),
            name = contractName.orEmpty(),
            tickerSymbol = tickerSymbolOrDash(),
            amount = tokenQuantity.parseOrZero(),
            decimals = decimals(),
            logoUrl = logoUrl,
            tokenCurrencyPctChange24h = tokenCurrencyPctChange24h,
            tokenCurrencyRate24h = tokenCurrencyRate24h,
            contractAddress = contractAddress
        )
    }

/**
 * Divides the truncated quantity by the rate through divideByRate, whereas toBalances multiplies
 * quantity by rate.
 */
fun Balance.locked(): BigDecimal = getTokenQuantityInWei().divideByRate(tokenCurrencyRate)

/**
 * JvmName is needed because this function and the extension above would otherwise share the same
 * JVM signature, taking one Balance.
 */
@JvmName("tokenQuantityInWeiOf")
fun getTokenQuantityInWei(balance: Balance): BigDecimal = balance.getTokenQuantityInWei()

@JvmName("lockedOf")
fun locked(balance: Balance): BigDecimal = balance.locked()
