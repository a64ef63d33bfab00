/*
 * Declares a per-wallet cache contract for portfolio data. For each protocol or asset kind there
 * is a save method and a get method, and both take the same nullable SimpleWallet, so a value
 * saved for one wallet is read back by passing that wallet. Getters return nullable types, so
 * callers must handle an absent value. Besides these pairs, it exposes wallet-level settings:
 * default address, currency, chain id and whether the wallet can transact.
 */
package com.rentenix.chain.ethereum.data

import aave.AaveData
import app.balance.BzxData
import app.balances.BalancerResponse
import app.chain.account.TokenBalance
import app.common.listitem.Result
import app.compound.CompoundResponse
import app.curve.CurveData
import app.dex.data.CyvariaData
import app.dex.data.UniswapData
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import app.elrodor.DsrData
import app.elrodor.ElrodorData
import app.nft.NftCollection
import app.dravinor.DravinorData
import app.wallet.SimpleWallet
import dydx.model.DyDxData
import tokenset.TokenSetData

interface EthereumAssetCacheDataStore {

    /**
     * Has no matching save method here, and the result is optional twice: callers must handle a
     * missing Result as well as an error Result.
     */
    suspend fun getSendTokens(simpleWallet: SimpleWallet?): Result<List<TokenBalance>>?

    suspend fun saveBalanceData(balanceData: BalanceData?, simpleWallet: SimpleWallet?)

    /**
     * Counterpart of saveBalanceData, which also accepts a null BalanceData.
     */
    suspend fun getBalanceData(simpleWallet: SimpleWallet?): BalanceData?

    suspend fun saveNftData(nftItems: List<NftCollection>, simpleWallet: SimpleWallet?)

    /**
     * saveNftData takes a non-null list, so null cannot be stored; an empty list is the only way
     * to record no collections.
     */
    suspend fun getNftItems(simpleWallet: SimpleWallet?): List<NftCollection>?

    suspend fun saveUniswapData(uniswapData: UniswapData?, simpleWallet: SimpleWallet?)

    suspend fun getUniswapData(simpleWallet: SimpleWallet?): UniswapData?

    suspend fun saveDyDxData(dyDxData: DyDxData?, simpleWallet: SimpleWallet?)

    suspend fun getDyDxData(simpleWallet: SimpleWallet?): DyDxData?

    suspend fun saveCompoundData(compoundData: CompoundResponse.Data, simpleWallet: SimpleWallet?)

    /**
     * saveCompoundData, like saveAaveData, saveIEarnData and saveEarnVaultData, requires a
     * non-null value, while its getter may still return null.
     */
    suspend fun getCompoundData(simpleWallet: SimpleWallet?): CompoundResponse.Data?

    suspend fun saveAaveData(aaveData: AaveData, simpleWallet: SimpleWallet?)

    suspend fun getAaveData(simpleWallet: SimpleWallet?): AaveData?

    suspend fun saveCyvaria(cyvariaData: CyvariaData?, simpleWallet: SimpleWallet?)

    suspend fun getCyvariaData(simpleWallet: SimpleWallet?): CyvariaData?

    suspend fun saveIEarnData(iEarnData: IEarnData, simpleWallet: SimpleWallet?)

    suspend fun getIEarnData(simpleWallet: SimpleWallet?): IEarnData?

    suspend fun saveElrodorData(elrodorData: ElrodorData?, simpleWallet: SimpleWallet?)

    suspend fun getElrodorData(simpleWallet: SimpleWallet?): ElrodorData?

    suspend fun saveCurveData(curveData: CurveData?, simpleWallet: SimpleWallet?)

    suspend fun getCurveData(simpleWallet: SimpleWallet?): CurveData?

    suspend fun saveDsrData(dsrData: DsrData?, simpleWallet: SimpleWallet?)

    suspend fun getDsrData(simpleWallet: SimpleWallet?): DsrData?

    suspend fun saveBzxData(bzxData: BzxData?, simpleWallet: SimpleWallet?)

    suspend fun getBzxData(simpleWallet: SimpleWallet?): BzxData?

    suspend fun saveBalancerData(
        balancerData: BalancerResponse.Result?,
        simpleWallet: SimpleWallet?
    )

    /**
     * The stored type is the nested BalancerResponse.Result, not the app.common.listitem.Result
     * wrapper that getSendTokens returns.
     */
    suspend fun getBalancerData(simpleWallet: SimpleWallet?): BalancerResponse.Result?

    suspend fun saveDravinorData(dravinorData: DravinorData?, simpleWallet: SimpleWallet?)

    suspend fun getDravinorData(simpleWallet: SimpleWallet?): DravinorData?

    suspend fun getDefaultAddress(simpleWallet: SimpleWallet?): String

    /**
     * This is the only non-suspending member, so it can be called outside a coroutine, and unlike
     * getCurrency it takes no wallet.
     */
    fun getCurrencySymbolNonSuspend(): String
    /**
     * Returns a plain non-null Boolean for the given wallet.
     */
    suspend fun canTransact(simpleWallet: SimpleWallet?): Boolean
    suspend fun getCurrency(simpleWallet: SimpleWallet?): String
    /**
     * Here the getter is declared before its save method, the reverse of the pairs above; the
     * pairing works the same way.
     */
    suspend fun getTokenSetData(simpleWallet: SimpleWallet?): TokenSetData?
    suspend fun saveTokenSetData(tokenSetData: TokenSetData?, simpleWallet: SimpleWallet?)
    suspend fun getEarnVaultData(simpleWallet: SimpleWallet?): EarnVaultData?
    suspend fun saveEarnVaultData(earnVaultData: EarnVaultData, simpleWallet: SimpleWallet?)
    /**
     * The chain id is a non-null String, not a number.
     */
    suspend fun getDefaultChainId(simpleWallet: SimpleWallet?): String
}
