/*
 * Turns a list of balance data models into balances by delegating to the repository's mapper.
 */
package com.rentenix.chain.generic.data.balances

import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceDataModel

internal class ChainBalancesMapper9(private val repository: EVMBalancesRepositoryImpl) :
    (List<BalanceDataModel>) -> List<Balance> {
    /**
     * Reads balanceDataMapper on every call, not once at construction.
     */
    override fun invoke(it: List<BalanceDataModel>): List<Balance> = repository.balanceDataMapper.mapToBalance(it)
}
