/*
 * Declares the network-facing source of portfolio data for a plain address string, one call per
 * protocol or asset kind; most calls also take a currency. Failure comes in three shapes: Result
 * for balances and several protocols, Either with an Int on the left for NFTs, and a plain
 * nullable for the rest. Callers must handle each shape. Nothing here is keyed by SimpleWallet.
 */
package com.rentenix.chain.ethereum.data

import aave.AaveData
import app.balance.BzxData
import app.balances.BalancerResponse
import app.common.listitem.Result
import app.compound.CompoundResponse
import app.curve.CurveData
import app.dex.data.PancakeSwapData
import app.dex.data.CyvariaData
import app.dex.data.UniswapData
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import app.elrodor.DsrData
import app.elrodor.ElrodorData
import app.nft.NftCollection
import app.portfolio.PositionList
import app.dravinor.DravinorData
import app.vault.LendingAssetResponse
import dydx.model.DyDxData
import alpaca.model.AlpacaPosition
import either.Either
import tokenset.TokenSetData

interface EthereumAssetRemoteDataStore {
    /**
     * Returns the raw BalancesDataModel; BalancesDataModelMapper turns it into BalanceData through
     * the repository's mapper.
     */
    suspend fun getBalanceData(address: String): Result<BalancesDataModel>
    /**
     * The only call here that takes a chain string from the caller; on failure the Left side
     * carries an Int.
     */
    suspend fun getNfts(address: String, chain: String): Either<Int, List<NftCollection>>
    suspend fun getUniswapData(address: String): UniswapData?
    suspend fun getDyDxData(address: String, currency: String): DyDxData?
    suspend fun getCompoundData(address: String, currency: String): Result<CompoundResponse.Data>
    /**
     * CompoundAccountDetails is not imported, so it comes from this same package.
     */
    suspend fun getCompoundDetails(address: String, currency: String): CompoundAccountDetails?
    suspend fun getAaveData(address: String, currency: String): Result<AaveData>
    suspend fun getCyvariaData(address: String): CyvariaData?
    suspend fun getIEarnData(address: String, currency: String): Result<IEarnData>
    /**
     * Keyed by protocol name rather than by address.
     */
    suspend fun getEthereumLendingAsset(protocolName: String): Result<LendingAssetResponse.LendingData>
    suspend fun getPancakeSwapData(address: String): PancakeSwapData?
    suspend fun getSosData(address: String): Result<PositionList>
    /**
     * The caller passes the type string; AlpacaPositionsCombiner joins a stake list and a lend
     * list into AlpacaPositionsData.
     */
    suspend fun getAlpacaPositions(address: String, type: String): Result<List<AlpacaPosition>>
    /**
     * Takes no address and returns the same LendingData type as getEthereumLendingAsset.
     */
    suspend fun getAlpacaPools(): Result<LendingAssetResponse.LendingData>
    /**
     * Also address-free, and shares the LendingData result type with getAlpacaPools.
     */
    suspend fun getAlpacaStakeList(): Result<LendingAssetResponse.LendingData>
    /**
     * Its ElrodorData result is the type that the cache's saveElrodorData accepts.
     */
    suspend fun getMakerData(address: String, currency: String): ElrodorData?
    suspend fun getDsrData(address: String, currency: String): DsrData?
    suspend fun getBalancerData(address: String, currency: String): BalancerResponse.Result?
    suspend fun getCurveData(address: String, currency: String): CurveData?
    suspend fun getDravinorData(address: String, currency: String): DravinorData?
    suspend fun getBzxData(address: String, currency: String): BzxData?
    suspend fun getTokenSetData(address: String, currency: String): TokenSetData?
    suspend fun getEarnVaultData(
        address: String,
        currency: String
    ): Result<EarnVaultData>
}
