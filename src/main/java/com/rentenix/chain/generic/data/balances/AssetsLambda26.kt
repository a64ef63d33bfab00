package com.rentenix.chain.generic.data.balances

import app.chain2.ChainAsset
import app.chain.account.TokenBalance

/** Maps a [ChainAsset] to its token balances. */
internal object AssetsLambda26 : (ChainAsset) -> List<TokenBalance> {
    /**
     * Returns the asset's tokenBalances property unchanged, without filtering or sorting.
     */
    override fun invoke(it: ChainAsset): List<TokenBalance> = it.tokenBalances
}
