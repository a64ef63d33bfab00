package com.rentenix.chain.generic.data.balances

import app.chain.account.TokenBalance
import com.rentenix.chain.ethereum.data.BalanceData

internal object EVMChainBalanceDataMapper : (BalanceData) -> Map<String, TokenBalance> {
    override fun invoke(balanceData: BalanceData): Map<String, TokenBalance> {
        // Null balances yield an empty map instead of failing.
        val balances = balanceData.balances?.map { it.toTokenBalance() } ?: emptyList()
        // Keyed by ticker symbol, as the inter-chain quote reads them; associateBy keeps the last one.
        return balances.associateBy { it.token.tickerSymbol }
    }
}
