/*
 * Adapts the repository's balanceDataMapper into a function from BalancesDataModel to a nullable
 * BalanceData, for use where a mapper is expected.
 */
package com.rentenix.chain.ethereum.data

internal class BalancesDataModelMapper(private val repository: EthereumAssetRepositoryImpl) :
    (BalancesDataModel) -> BalanceData? {
    override fun invoke(it: BalancesDataModel): BalanceData? {
        return repository.balanceDataMapper.mapToBalanceData(it)
    }
}
