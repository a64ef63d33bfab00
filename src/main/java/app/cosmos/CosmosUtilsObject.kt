/*
 * Exposes the package's Cosmos balance and collateral-ratio helpers as members of an object, for
 * callers that reach them by name.
 */
package app.cosmos

import app.chain.account.TokenBalance

/** The Cosmos balance helpers called through their object. */
object CosmosUtils {
    fun convertAll(balances: List<CosmosBalance>): List<TokenBalance> = balances.convertAll()

    /**
     * Turns the helper's null result into zero, so this call returns a number.
     */
    fun calculateCollateralRatio(collateralValue: java.math.BigDecimal, debtValue: java.math.BigDecimal): java.math.BigDecimal =
        app.cosmos.calculateCollateralRatio(collateralValue, debtValue) ?: java.math.BigDecimal.ZERO
}
