package com.rentenix.chain.ethereum.data

import aave.AaveData
import app.balances.BalancerResponse
import app.balance.BzxData
import app.compound.CompoundResponse
import app.curve.CurveData
import app.dex.data.CyvariaData
import app.dex.data.UniswapData
import dydx.model.DyDxData
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import kotlinx.coroutines.flow.Flow
import app.elrodor.DsrData
import app.elrodor.ElrodorData
import app.dravinor.DravinorData
import tokenset.TokenSetData

/**
 * Local store of per-protocol positions for a wallet. Every read, save and delete takes both
 * address and chainId, so both identify one wallet's data on one chain.
 */
interface EthereumProtocolDao {

    /**
     * Takes only the address and chain, with no protocol type, so one call covers every protocol
     * this interface stores.
     */
    suspend fun deleteEthereumData(
        address: String,
        chainId: String,
    )

    suspend fun getBalanceData(
        address: String,
        chainId: String
    ): BalanceData

    suspend fun getEarnVaultData(
        address: String,
        chainId: String
    ): EarnVaultData

    suspend fun insertWallet(ethereumProtocol: EthereumProtocol)

    /**
     * Unlike the other save methods, this returns an Int.
     */
    suspend fun saveTokenBalance(
        tokenBalance: BalanceData,
        address: String,
        chainId: String
    ): Int

    suspend fun saveEarnVaultData(
        earnVaultData: EarnVaultData,
        address: String,
        chainId: String
    )

    suspend fun getIEarnData(
        address: String,
        chainId: String
    ): IEarnData

    suspend fun saveIEarn(
        iearnData: IEarnData,
        address: String,
        chainId: String
    )

    suspend fun getAaveData(
        address: String,
        chainId: String
    ): AaveData

    suspend fun saveAave(
        aaveData: AaveData,
        address: String,
        chainId: String
    )

    suspend fun getBalancerData(
        address: String,
        chainId: String
    ): BalancerResponse.Result

    suspend fun saveBalancerData(
        balancer: BalancerResponse.Result,
        address: String,
        chainId: String
    )

    suspend fun getCurveData(
        address: String,
        chainId: String
    ): CurveData

    suspend fun saveCurveData(
        curveData: CurveData,
        address: String,
        chainId: String
    )

    suspend fun getElroDorData(
        address: String,
        chainId: String
    ): ElrodorData

    suspend fun saveElroDor(
        elrodor: ElrodorData,
        address: String,
        chainId: String
    )

    suspend fun getDyDxData(
        address: String,
        chainId: String
    ): DyDxData

    suspend fun saveDyDx(
        dydx: DyDxData,
        address: String,
        chainId: String
    )

    suspend fun getBzxData(
        address: String,
        chainId: String
    ): BzxData

    suspend fun saveBzx(
        bzx: BzxData,
        address: String,
        chainId: String
    )

    suspend fun getUniswapData(
        address: String,
        chainId: String
    ): UniswapData

    suspend fun saveUniswap(
        uniswap: UniswapData,
        address: String,
        chainId: String
    )

    suspend fun getDravinorData(
        address: String,
        chainId: String
    ): DravinorData

    suspend fun saveDravinor(
        dravinorData: DravinorData,
        address: String,
        chainId: String
    )

    suspend fun getCyvariaData(
        address: String,
        chainId: String
    ): CyvariaData

    suspend fun saveCyvaria(
        cyvaria: CyvariaData,
        address: String,
        chainId: String
    )

    suspend fun getTokenSetData(
        address: String,
        chainId: String
    ): TokenSetData

    suspend fun saveTokenSet(
        tokenSet: TokenSetData,
        address: String,
        chainId: String
    )

    suspend fun getCompoundData(
        address: String,
        chainId: String
    ): CompoundResponse.Data

    suspend fun saveCompoundFinance(
        compound: CompoundResponse.Data,
        address: String,
        chainId: String
    )

    /**
     * The non-suspend getters return a Flow that callers collect. The suspend getData calls return
     * a single value for the same address and chain.
     */
    fun getElroDor(
        address: String,
        chainId: String
    ): Flow<ElrodorData>

    suspend fun getDsrData(
        address: String,
        chainId: String
    ): DsrData

    suspend fun saveDsr(
        dsr: DsrData,
        address: String,
        chainId: String
    )

    /**
     * Flow counterpart of getDyDxData, keyed the same way by address and chainId.
     */
    fun getDyDx(
        address: String,
        chainId: String
    ): Flow<DyDxData>

    fun getBzx(
        address: String,
        chainId: String
    ): Flow<BzxData>

    fun getUniswap(
        address: String,
        chainId: String
    ): Flow<UniswapData>

    fun getCompoundFinance(
        address: String,
        chainId: String
    ): Flow<CompoundResponse.Data>

    fun getTokenSet(
        address: String,
        chainId: String
    ): Flow<TokenSetData>

}
