/*
 * Maps a domain BalanceData to the ChainAsset the wallet shows. The token list comes from
 * toTokenBalance, which first maps each Balance to a CosmosBalance in toBalances and then hands
 * the whole list to CosmosUtils.convertAll.
 */
package com.rentenix.chain.ethereum.data

import app.chain.account.TokenBalance
import app.chain2.ChainAsset
import app.cosmos.CosmosBalance
import app.cosmos.CosmosUtils
import app.wallet.util.orZero
import app.wallet.util.parseDecimal
import app.wallet.util.parseOrZero
import app.wallet.util.truncateToScale
fun BalanceData.toChainAsset(): ChainAsset {
    // A null balances list gives a chain asset with no tokens instead of failing.
    val assets = balances?.toTokenBalance() ?: emptyList()
    // balance and liquidBalance are both filled from netBalance().
    return ChainAsset(
        balance = netBalance(),
        liquidBalance = netBalance(),
        assets = assets
    )
}

fun List<Balance>.toTokenBalance(): List<TokenBalance> =
    this.toBalances().let { CosmosUtils.convertAll(it) }

// Each amount is scaled by its contract decimals and valued at its quote
fun List<Balance>.toBalances(): List<CosmosBalance> {
    return this.map { balance ->
        val tokenQuantity = balance.tokenQuantity.parseDecimal().truncateToScale(balance.contractDecimals)
        val tokenRate = balance.tokenCurrencyRate.orZero()
        // For example, 1.5 tokens at a rate of 2 give a value of 3.
        val lockedValue = tokenQuantity.multiply(tokenRate)
        // The arguments are positional. The ticker symbol fills both the third and the fifth slot,
        // which toCosmosBalance names denom and tickerSymbol.
        CosmosBalance(
            tokenRate,
            lockedValue,
            balance.contractTickerSymbol.orEmpty(),
            balance.contractName.orEmpty(),
            balance.contractTickerSymbol.orEmpty(),
            tokenQuantity,
            balance.contractDecimals.toString(),
            balance.logoUrl,
            balance.tokenCurrencyPctChange24h,
            balance.tokenCurrencyRate24h,
            balance.contractAddress
        )
    }
}

/** An EVM chain's asset: its net balance (the fiat sum of the visible tokens) and its tokens. */
private fun ChainAsset(balance: java.math.BigDecimal, liquidBalance: java.math.BigDecimal, assets: List<TokenBalance>) =
    ChainAsset(tokenQuantity = balance, tokenCurrencyValue = liquidBalance, tokenBalances = assets)
