/*
 * Turns a list of BalanceDataModel into a list of Balance by passing the whole list to the
 * repository's balanceDataMapper, read on each call.
 */
package com.rentenix.chain.generic.data.balances

import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceDataModel

internal class ChainBalancesLambda17(
    private val repository: EVMBalancesRepositoryImpl,
) : (List<BalanceDataModel>) -> List<Balance> {
    override fun invoke(it: List<BalanceDataModel>): List<Balance> = repository
        .balanceDataMapper.mapToBalance(it)
}
