/*
 * Contract for turning parsed balance responses into domain Balance objects.
 */
package com.rentenix.chain.ethereum.data

interface BalanceDataMapper {
    fun mapToBalanceData(balancesDataModels: BalancesDataModel): BalanceData
    fun mapToBalance(balanceDataModels: List<BalanceDataModel>): List<Balance>
}
