package com.rentenix.chain.ethereum.data

import app.common.listitem.Result
import earn.EarnDetails
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import app.vault.LendingAssetResponse
import analytics.ProtocolType
import repository.EthereumRepository
import app.wallet.util.fromNullable
import app.wallet.util.getOrNull
// This file shows part of the class EthereumAssetRepositoryImpl. This part holds the
// fetches for earn details, earn vault data, IEarn data and Ethereum lending assets.
// Members used here but declared in other parts of the class:
//   suspend fun getSelectedWallet(): SimpleWallet
internal class EthereumAssetRepositoryImpl constructor(
    private val ethereumAssetRemoteDataStore: EthereumAssetRemoteDataStore,
    private val ethereumAssetCacheDataStore: EthereumAssetCacheDataStore,
) : EthereumRepository {

    override suspend fun getEarnData(forceRemoteLoad: Boolean): EarnDetails {
        // Each half is fetched in turn, IEarn first. A failure in one becomes null, so the other
        // half is still returned instead of the whole call failing.
        return EarnDetails(
            iEarnData = getIEarnData(forceRemoteLoad).getOrNull(),
            earnVaultData = getEarnVaultData(forceRemoteLoad).getOrNull()
        )
    }

    override suspend fun getEarnVaultData(forceRemoteLoad: Boolean): Result<EarnVaultData> {
        // Return cached staged earn data if exists
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getEarnVaultData(getSelectedWallet()) != null) {
            return ethereumAssetCacheDataStore.getEarnVaultData(getSelectedWallet())
                .fromNullable()
        }
        // Fetch Earn data
        val earnVaultResult = ethereumAssetRemoteDataStore.getEarnVaultData(
            address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
            currency = ethereumAssetCacheDataStore.getCurrency(getSelectedWallet()),
        )
        // A failed fetch is returned unchanged and nothing is cached, so the next non-forced call
        // goes to the remote store again.
        if (earnVaultResult !is Result.Success) {
            return earnVaultResult
        }
        val earnVaultData = earnVaultResult.data
        // Cache earn data for further operations
        ethereumAssetCacheDataStore.saveEarnVaultData(
            earnVaultData,
            getSelectedWallet()
        )
        return Result.Success(earnVaultData)
    }

    override suspend fun getEthereumLendingAsset(protocolName: String): Result<LendingAssetResponse.LendingData> {
        // Protocol names are matched exactly and case-sensitively. Any name other than the two
        // Alpaca ones goes to the generic lending endpoint.
        val lendingDataResponse =
            if (protocolName.equals(ProtocolType.ALPACA_LENDING.protocolName)) {
                ethereumAssetRemoteDataStore.getAlpacaPools()
            } else if (protocolName.equals(ProtocolType.ALPACA_STAKING.protocolName)) {
                ethereumAssetRemoteDataStore.getAlpacaStakeList()
            } else {
                ethereumAssetRemoteDataStore.getEthereumLendingAsset(protocolName)
            }

        // The result is rewrapped with the same data or exception. This when must cover every
        // Result subtype to compile.
        return when (lendingDataResponse) {
            is Result.Success -> {
                Result.Success(lendingDataResponse.data)
            }
            is Result.Error -> {
                Result.Error(lendingDataResponse.exception)
            }
        }
    }

    override suspend fun getIEarnData(forceRemoteLoad: Boolean): Result<IEarnData> {
        // Return cached IEarn staging data if exists
        if (!forceRemoteLoad && ethereumAssetCacheDataStore.getIEarnData(getSelectedWallet()) != null) {
            return ethereumAssetCacheDataStore.getIEarnData(getSelectedWallet())
                .fromNullable()
        }
        // Fetch IEarn data
        val iEarnResult = ethereumAssetRemoteDataStore.getIEarnData(
            address = ethereumAssetCacheDataStore.getDefaultAddress(getSelectedWallet()),
            currency = ethereumAssetCacheDataStore.getCurrency(getSelectedWallet()),
        )
        // A failed fetch is returned unchanged and nothing is cached, so the next non-forced call
        // retries the remote store.
        if (iEarnResult !is Result.Success) {
            return iEarnResult
        }
        val iEarnData = iEarnResult.data
        // Cache earn data for further operations
        ethereumAssetCacheDataStore.saveIEarnData(iEarnData, getSelectedWallet())
        return Result.Success(iEarnData)
    }

}
