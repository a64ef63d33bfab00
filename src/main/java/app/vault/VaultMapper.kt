/*
 * Converts Alpaca vaults and ib tokens into LendingAssetResponse items of one shared lending
 * shape; the list extensions map each element in order.
 */
package app.vault

import app.wallet.util.hundred
import app.wallet.util.getCoinIconUrl

fun AlpacaVault.toVaultItem(): LendingAssetResponse.LendingData.LendingItem {
    val underlying =
        LendingAssetResponse.LendingData.LendingItem.Underlying(
            contractDecimals,
            contractName,
            underlyingSymbol,
            underlyingAddress,
            logoUrl,
            tokenCurrencyRate
        )
    val cToken = LendingAssetResponse.LendingData.LendingItem.CToken(contractAddress)
    // The arguments are positional: 0.0, then apy divided by hundred twice, so both rate slots get
    // the same value, and the order must match LendingItem's parameters.
    return LendingAssetResponse.LendingData.LendingItem(
            underlying,
        0.0,
        apy.divide(hundred),
        apy.divide(hundred),
        ibExchangeRate,
        ibTokenTickerSymbol,
        cToken
    )
}
/**
 * Uses contractAddress as the underlying address and builds the icon from the ticker; the exchange
 * rate and ticker are null, and the CToken comes from the constructor's default.
 */
fun IbToken.toStakeItem(): LendingAssetResponse.LendingData.LendingItem {
    val underlying =
        LendingAssetResponse.LendingData.LendingItem.Underlying(
            contractDecimals,
            contractName,
            contractTickerSymbol,
            contractAddress,
            getCoinIconUrl(contractTickerSymbol),
            quoteRate
        )
    return LendingAssetResponse.LendingData.LendingItem(
            underlying,
        0.0,
        apy.divide(hundred),
        apy.divide(hundred),
        null,
        null
    )
}
fun List<AlpacaVault>.toPortfolio(): LendingAssetResponse.LendingData {
    return LendingAssetResponse.LendingData(
        map { it.toVaultItem() }
    )
}
fun List<IbToken>.toStakePortfolio(): LendingAssetResponse.LendingData {
    return LendingAssetResponse.LendingData(
        map { it.toStakeItem() }
    )
}
