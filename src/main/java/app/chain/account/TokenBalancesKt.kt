/*
 * List helpers for TokenBalance. One orders balances for display by value, and the others map each
 * entry to the Balance, CosmosBalance or ExchangeToken model. Every helper returns a new list and
 * leaves the receiver as it was.
 */
package app.chain.account

import app.cosmos.CosmosBalance
import app.exchange.ExchangeToken
import app.wallet.util.toParcelableArrayList
import app.wallet.util.truncateToDigits
import com.rentenix.chain.ethereum.data.Balance

/**
 * Puts the largest value first after passing both sides through truncateToDigits. Values that then
 * compare equal are ordered by truncated quantity, again largest first. sortedWith is stable, so
 * complete ties keep their input order.
 */
fun List<TokenBalance>.sortByValue(limitDecimals: Int): List<TokenBalance> {
    return sortedWith { a, b ->
        val valueA = truncateToDigits(a.tokenCurrencyValue, limitDecimals)
        val valueB = truncateToDigits(b.tokenCurrencyValue, limitDecimals)
        val valueComparison = valueB.compareTo(valueA)
        if (valueComparison == 0) {
            // If currency values are equal, compare token quantities
            val quantityA = truncateToDigits(a.tokenQuantity, limitDecimals)
            val quantityB = truncateToDigits(b.tokenQuantity, limitDecimals)
            quantityB.compareTo(quantityA)
        } else {
            valueComparison
        }
    }
}

fun List<TokenBalance>.toBalances(): List<Balance> {
    return map { it.toBalance() }
}

fun List<TokenBalance>.toCdpDetailsList(): List<CosmosBalance> {
    return map { it.toCdpDetails() }
}

/**
 * Decimals and quantity are passed as strings, and the mapped list goes through
 * toParcelableArrayList to produce the ArrayList return type.
 */
fun List<TokenBalance>.toTokenInfos(): ArrayList<ExchangeToken> {
    return map {
        ExchangeToken(
            imageUrl = it.token.logoUrl,
            symbol = it.token.tickerSymbol,
            name = it.token.name,
            address = it.token.contractAddress,
            decimals = it.token.decimals.toString(),
            balance = it.tokenQuantity.toString(),
            darkImageUrl = it.token.darkLogoUrl,
            publicAddress = it.token.publicAddress,
            denom = it.token.denom
        )
    }.toParcelableArrayList()
}

/**
 * Bridges to the imported extension so the comparator can pass nullable BigDecimals with a digit
 * count.
 */
private fun truncateToDigits(value: java.math.BigDecimal?, digits: Int) = value.truncateToDigits(digits)
