package com.rentenix.chain.generic.data.balances

import com.rentenix.chain.ethereum.data.Balance
import app.chain.account.TokenBalance

/** Maps a list of [Balance] to a list of [TokenBalance]. */
internal object ArbitrumAndOptimismAssetsLambda : (List<Balance>) -> List<TokenBalance> {
    /**
     * Keeps the input order and size, so an empty list gives an empty list.
     */
    override fun invoke(balanceList: List<Balance>): List<TokenBalance> {
        return balanceList.map { it.toTokenBalance() }
    }
}
