/*
 * Exposes the toTokenBalance list extension as a stateless function object, so it can be passed
 * wherever a mapper is expected.
 */
package com.rentenix.chain.generic.data.balances

import app.chain.account.TokenBalance
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.toTokenBalance

internal object EthereumOrBscAssetsMapper : (List<Balance>) -> List<TokenBalance> {
    override fun invoke(it: List<Balance>): List<TokenBalance> = it.toTokenBalance()
}
