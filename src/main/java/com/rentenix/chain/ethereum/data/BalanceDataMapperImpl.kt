/*
 * Turns the Gson models into domain objects by copying fields one to one. Both public methods send
 * every element through mapBalance.
 */
package com.rentenix.chain.ethereum.data

class BalanceDataMapperImpl : BalanceDataMapper {
    override fun mapToBalanceData(balancesDataModels: BalancesDataModel): BalanceData {
        return mapBalanceData(balancesDataModels)
    }

    override fun mapToBalance(balanceDataModels: List<BalanceDataModel>): List<Balance> {
        // Order and duplicates are kept, with one Balance per model.
        return balanceDataModels.map { balanceDataModel ->
            mapBalance(balanceDataModel)
        }
    }

    private fun mapBalanceData(balancesDataModels: BalancesDataModel): BalanceData {
        // A null balances list stays null in BalanceData instead of becoming empty. toChainAsset
        // later treats it as no tokens.
        return BalanceData(balancesDataModels.balances?.map { mapBalance(it) })
    }

    private fun mapBalance(model: BalanceDataModel): Balance {
        // Only type is normalised, with null becoming an empty string. Every other field, null or
        // not, is passed through unchanged.
        return Balance(
            tokenQuantity = model.tokenQuantity,
            contractAddress = model.contractAddress,
            contractDecimals = model.contractDecimals,
            contractName = model.contractName,
            denom = model.denom,
            contractTickerSymbol = model.contractTickerSymbol,
            logoUrl = model.logoUrl,
            tokenCurrencyValue = model.tokenCurrencyValue,
            tokenCurrencyRate = model.tokenCurrencyRate,
            tokenCurrencyRate24h = model.tokenCurrencyRate24h,
            tokenCurrencyPctChange24h = model.tokenCurrencyPctChange24h,
            type = model.type.orEmpty(),
            isVisible = model.isVisible,
            isStarred = model.isStarred,
            darkLogoUrl = model.darkLogoUrl
        )
    }

}
