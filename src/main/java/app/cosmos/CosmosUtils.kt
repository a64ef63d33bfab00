package app.cosmos

import app.chain.account.TokenBalance
import app.wallet.util.safeDivide
import java.math.BigDecimal

// Ratio of twice the debt to the collateral value
fun calculateCollateralRatio(collateralValue: BigDecimal, debtValue: BigDecimal): BigDecimal? =
    safeDivide(debtValue.multiply(BigDecimal.valueOf(2)), collateralValue)

/**
 * Keeps the order of the input; an empty list gives an empty list.
 */
fun List<CosmosBalance>.convertAll(): List<TokenBalance> {
    return map { it.toDomainBalance() }
}
