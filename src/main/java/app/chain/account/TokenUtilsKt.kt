/*
 * Maps an ExchangeToken to a SendToken and picks a token's logo for the current theme.
 */
package app.chain.account

import app.currency.AppTheme
import app.exchange.ExchangeToken
import app.wallet.util.selectValue

/**
 * Passes whether the theme is Light, together with the light and dark URLs, to selectValue.
 */
fun SendToken.themedLogoUrl(appTheme: AppTheme): String? {
    return (appTheme == AppTheme.Light).selectValue(logoUrl, darkLogoUrl)
}

/**
 * A null denom becomes an empty string. decimals is parsed with toInt, which throws
 * NumberFormatException for non-integer text. tokenId stays at its default of 0.
 */
fun ExchangeToken.toSendToken(): SendToken {
    return SendToken(
        name = name,
        tickerSymbol = symbol,
        contractAddress = address,
        denom = denom.orEmpty(),
        decimals = decimals.toInt(),
        logoUrl = imageUrl,
        darkLogoUrl = darkImageUrl,
        publicAddress = publicAddress
    )
}
