/*
 * Interface for loading portfolio data across many protocols: wallet and address lookups,
 * per-protocol loaders, staking denoms, balance visibility and currency symbol. Many loaders take
 * a forceRemoteLoad flag. Results come in mixed shapes: a Result wrapper, nullable values, an
 * Either, or plain values, so callers handle each form separately.
 */
package app.portfolio2

import aave.AaveData
import alpaca.model.AlpacaPositionsData
import app.balances.BalancerResponse
import app.common.listitem.Result
import app.compound.CompoundResponse
import app.curve.CurveData
import app.dex.data.LiquidityPoolData
import app.dex.data.PancakeSwapData
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import app.nft.NftCollection
import app.portfolio.PositionList
import app.vault.LendingAssetResponse
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.BalanceData
import com.rentenix.chain.ethereum.data.CompoundAccountDetails
import earn.EarnDetails
import either.Either
import java.util.HashMap

interface PortfolioDataSource {

    suspend fun getDefaultAddress(): String?

    suspend fun getSelectedWallet(): SimpleWallet?

    suspend fun getBalanceData(forceRemoteLoad: Boolean): Result<BalanceData>

    suspend fun getCompoundData(forceRemoteLoad: Boolean): Result<CompoundResponse.Data>

    /**
     * Absence shows as null rather than as a Result.
     */
    suspend fun getBalancerData(forceRemoteLoad: Boolean): BalancerResponse.Result?

    suspend fun getAaveData(forceRemoteLoad: Boolean): Result<AaveData>

    /**
     * Keyed by protocol name, with no forceRemoteLoad flag.
     */
    suspend fun getEthereumLendingAsset(protocolName: String): Result<LendingAssetResponse.LendingData>

    suspend fun getPancakeLiquidityPool(forceRemoteLoad: Boolean): PancakeSwapData?

    suspend fun getLiquidityPool(
        liquidityPoolType: LiquidityPool,
        forceRemoteLoad: Boolean
    ): LiquidityPoolData?

    suspend fun getBalance(tokenSymbol: String): Balance?

    suspend fun getCompoundDetails(): CompoundAccountDetails?
    suspend fun getMakerAndDsrData(forceRemoteLoad: Boolean): app.maker.MakerDetails?

    suspend fun getEarnData(forceRemoteLoad: Boolean): EarnDetails

    suspend fun getEarnVaultData(forceRemoteLoad: Boolean): Result<EarnVaultData>

    suspend fun getCurveData(forceRemoteLoad: Boolean): CurveData?

    suspend fun getAlpacaPositionsData(forceRemoteLoad: Boolean): Result<AlpacaPositionsData>

    suspend fun getIEarnData(forceRemoteLoad: Boolean): Result<IEarnData>

    suspend fun getSosData(forceRemoteLoad: Boolean): Result<PositionList>

    /**
     * The Either's other side carries an Int instead of the collections.
     */
    suspend fun getNfts(forceRemoteLoad: Boolean): Either<Int, List<NftCollection>>

    suspend fun getSupportedStakingDenoms(): List<String>

    /**
     * Both maps are keyed by symbol with Boolean values.
     */
    suspend fun showHideBalances(
        selectedSymbolMap: HashMap<String, Boolean>,
        starredSymbolMap: HashMap<String, Boolean>
    ): Unit

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun getCurrencySymbol(): String
}
