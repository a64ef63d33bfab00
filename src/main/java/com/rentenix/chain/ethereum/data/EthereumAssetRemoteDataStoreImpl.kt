/*
 * Fetches an Ethereum wallet's DeFi positions, NFTs, balances and lending pools from remote APIs.
 * Each override makes one call on covalentApi, unifrontApi or unifrontApiV2, picks out the payload
 * field it needs, and passes that lambda to one of three shared wrappers: getDataOrNull,
 * getResponse or getEitherSuccesOrErrorCode. The methods that declare a Result return type all use
 * getResponse. The methods keep no state between calls and need no call order, so each can be
 * called on its own.
 */
package com.rentenix.chain.ethereum.data

import alpaca.model.AlpacaPosition
import app.common.listitem.Result
import app.network.ChainApiService
import app.network.UnifrontApiV2
import app.portfolio.PositionList
import app.vault.LendingAssetResponse
import app.vault.toPortfolio
import app.vault.toStakePortfolio
import app.wallet.util.getDataOrNull
import app.wallet.util.getEitherSuccesOrErrorCode
import app.wallet.util.getResponse

/**
 * The constructor takes the three API clients, which the methods only read; the class holds no
 * other fields.
 */
class EthereumAssetRemoteDataStoreImpl(
    private val covalentApi: CovalentApi,
    private val unifrontApi: ChainApiService,
    private val unifrontApiV2: UnifrontApiV2
) : EthereumAssetRemoteDataStore {

    override suspend fun getBalancerData(address: String, currency: String) =
        getDataOrNull {
            // The ?. makes the block yield null when the API returns a null response, instead of
            // throwing; the covalentApi getters below work the same way.
            unifrontApi.getBalancerPositions(address, currency)?.result
        }

    override suspend fun getDyDxData(address: String, currency: String) =
        getDataOrNull {
            covalentApi.getDyDxHoldings(address, currency)?.data
        }

    override suspend fun getDravinorData(address: String, currency: String) =
        getDataOrNull {
            covalentApi.getSynthtixHoldings(address, currency)?.data
        }

    override suspend fun getTokenSetData(address: String, currency: String) =
        getDataOrNull {
            covalentApi.getTokenSetHoldings(address, currency)?.data
        }

    override suspend fun getDsrData(address: String, currency: String) =
        getDataOrNull {
            covalentApi.getDsrHoldings(address, currency)?.data
        }

    override suspend fun getMakerData(address: String, currency: String) =
        getDataOrNull {
            covalentApi.getMakerHoldings(address, currency)?.data
        }

    override suspend fun getCompoundData(address: String, currency: String) =
        getResponse {
            // Here result is read without ?., which only compiles if getCompoundPositions returns
            // a non-null type, unlike the getters that use getDataOrNull.
            unifrontApi.getCompoundPositions(address, currency).result
        }

    override suspend fun getCompoundDetails(address: String, currency: String) =
        getDataOrNull {
            // This getter passes the whole response to the wrapper, not a nested data field.
            covalentApi.getCompoundHoldingsDetails(address, currency)
        }

    override suspend fun getAaveData(address: String, currency: String) =
        getResponse {
            unifrontApi.getAavePositions(address, currency).data
        }

    override suspend fun getBzxData(address: String, currency: String) =
        getDataOrNull {
            covalentApi.getBzxHoldings(address, currency)?.data
        }

    override suspend fun getCurveData(address: String, currency: String) =
        getDataOrNull {
            // The block unwraps two nested fields, and a null at either step makes it yield null.
            unifrontApi.getCurvePositions(address, currency)
                ?.data
                ?.curveData
        }

    override suspend fun getEarnVaultData(address: String, currency: String) =
        getResponse {
            unifrontApi.getYearnVaultPosition(address)
        }

    override suspend fun getIEarnData(address: String, currency: String) =
        getResponse {
            unifrontApi.getIEarnPositions(address, currency).data
        }

    override suspend fun getUniswapData(address: String) =
        getDataOrNull {
            unifrontApi.getUniswapHoldings(address)?.data
        }

    override suspend fun getPancakeSwapData(address: String) =
        getDataOrNull {
            unifrontApi.getPancakeHoldings(address)?.data
        }

    override suspend fun getNfts(
        address: String,
        chain: String
    ) = getEitherSuccesOrErrorCode {
        // orEmpty turns a null nft list into an empty list, so the value inside a success is
        // always a list.
        unifrontApi.getNftCollections(address, chain).nft.orEmpty()
    }

    override suspend fun getAlpacaPools(): Result<LendingAssetResponse.LendingData> =
        getResponse {
            // The vaults field is converted to LendingData with toPortfolio; getAlpacaStakeList
            // does the same with toStakePortfolio.
            unifrontApi.getAlpacaPools().vaults.toPortfolio()
        }

    override suspend fun getAlpacaStakeList(): Result<LendingAssetResponse.LendingData> =
        getResponse {
            unifrontApi.getAlpacaStakeList().vaults.toStakePortfolio()
        }

    override suspend fun getAlpacaPositions(
        address: String,
        type: String
    ): Result<List<AlpacaPosition>> =
        getResponse {
            // The API takes type first and address second, the reverse of this method's parameter
            // order.
            unifrontApi.getAlpacaPositions(type, address)
        }

    override suspend fun getSosData(address: String): Result<PositionList> =
        getResponse {
            unifrontApi.getOpenDaoPosition(address)
        }

    override suspend fun getCyvariaData(address: String) =
        getDataOrNull {
            unifrontApi.getCyvariaHoldings(address)?.data
        }

    override suspend fun getEthereumLendingAsset(
        protocolName: String
    ): Result<LendingAssetResponse.LendingData> =
        getResponse {
            unifrontApi.getEthereumLendingAsset(protocolName).result
        }

    override suspend fun getBalanceData(address: String): Result<BalancesDataModel> =
        getResponse {
            // The chain name is fixed to "ethereum". If data is null, the !! throws a
            // NullPointerException inside the getResponse block.
            unifrontApiV2.getBalances("ethereum", address).data!!
        }

}
