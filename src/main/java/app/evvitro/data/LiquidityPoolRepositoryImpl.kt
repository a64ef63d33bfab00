/*
 * Builds liquidity pool transactions and quotes by forwarding the selected wallet's display
 * address and plain-string amounts to the remote pool API. It also merges the wallet's cached
 * token balances with the remote pool token list. addLiquidity, removeLiquidity and
 * estimateLiquidity each read the selected wallet first and return Result.Error(1111) without a
 * remote call when no wallet is selected.
 */
package app.evvitro.data

import app.common.listitem.Result
import app.chain.account.TokenBalance
import app.exchange.TransactionParams
import app.liquidity.LiquidityList
import app.liquidity.data.LiquidityQuote
import app.liquidity.data.LiquidityTxResponse
import app.liquidity2.LiquidityPoolRepository
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.util.associateByKey
import app.wallet.util.fromNullable
import app.wallet.util.formatForDisplay
import app.wallet.util.getOrNull
import app.wallet.util.map
import app.wallet.util.toTokenUnits
import app.wallet.util.zero
import com.rentenix.chain.ethereum.data.EthereumAssetCacheDataStore
import com.rentenix.chain.ethereum.data.tokenQuantityInWei
import java.math.BigDecimal

/**
 * Holds no state of its own, so every call reads the wallet and the cache again.
 */
class LiquidityPoolRepositoryImpl(
    private val cacheDataStore: EthereumAssetCacheDataStore,
    private val remoteDataStore: LiquidityPoolApi,
    private val walletsCacheDataStore: WalletRepository,
) : LiquidityPoolRepository {


    override suspend fun getPoolList(poolType: LiquidityPool, pageNumber: Int,     filterContractAddress: String,
                                     sortBy: String,
                                     sortOrder: String,
                                     pageSize: Int): Result<LiquidityList> {
        // The remote Result is returned unchanged, including its errors.
        return remoteDataStore.getPools(poolType, pageNumber,filterContractAddress,sortBy,sortOrder,pageSize)
    }

    override suspend fun getSelectedWallet(): SimpleWallet? = walletsCacheDataStore.getSelectedSimpleWallet()

    override suspend fun addLiquidity(
        liquidityPoolType: LiquidityPool,
        token0ContractAddress: String,
        token1ContractAddress: String,
        token0Amount: BigDecimal,
        token1Amount: BigDecimal,
    ): Result<TransactionParams> {
        val address = getSelectedWallet()?.displayAddress ?: return Result.Error(1111)
        // toPlainString never uses exponent notation, so a scale of -3 on 1 is sent as "1000", not
        // "1E+3".
        val token0AmountString = token0Amount.toPlainString()
        val token1AmountString = token1Amount.toPlainString()
        val addLiquidity = remoteDataStore.addLiquidity(
            address = address,
            token0ContractAddress,
            token1ContractAddress,
            amount0 = token0AmountString,
            amount1 = token1AmountString,
            poolType = liquidityPoolType.poolType)
        // The remote Result is unwrapped with getOrNull, and its transaction goes to fromNullable,
        // so the returned Result is built by that helper and not copied from the remote one.
        return getOrNull(addLiquidity)?.transaction.fromNullable()
    }


    override suspend fun removeLiquidity(
        liquidityPoolType: LiquidityPool,
        token0ContractAddress: String,
        token1ContractAddress: String,
        poolAmountToRemove: BigDecimal
    ): Result<TransactionParams> {
        val address = getSelectedWallet()?.displayAddress ?: return Result.Error(1111)
        val poolAmountToRemoveString = poolAmountToRemove.toPlainString()

        // Unlike addLiquidity, this call sends a single pool-share amount under liquidity rather
        // than two token amounts.
        return getOrNull(remoteDataStore.removeLiquidity(
            address = address,
            token0ContractAddress,
            token1ContractAddress,
            liquidity = poolAmountToRemoveString,
            poolType = liquidityPoolType.poolType))?.transaction.fromNullable()
    }

    override suspend fun estimateLiquidity(liquidityPoolType: LiquidityPool,
                                           token0ContractAddress: String,
                                           token1ContractAddress: String,
                                           inputAmount: BigDecimal): Result<LiquidityQuote> {
        val address = getSelectedWallet()?.displayAddress ?: return Result.Error(1111)
        val inputAmountString = inputAmount.toPlainString()
        // The quote keeps the remote Result, so its errors pass through as they are.
        return remoteDataStore.getLiquidityQuote(
            address = address,
            fromToken = token0ContractAddress,
            toToken = token1ContractAddress,
            fromAmount = inputAmountString,
            poolType = liquidityPoolType.poolType)
    }



    override suspend fun getPoolsWithStats(): Result<List<TokenBalance>> {
        // The cache is keyed by the selected wallet, which may be null here because this method
        // does not check it.
        val balanceData = cacheDataStore.getBalanceData(getSelectedWallet())
        val balances = balanceData?.filteredBalance ?: emptyList()
        val tokenBalances = balances.map { it.toTokenBalance() }
        return remoteDataStore.getPoolTokens().map { poolList ->
            val balancesMap = balances.associateByKey { it.contractAddress?.lowercase() }
            val poolBalances = poolList
                // Pool tokens missing from the cached balances are added with zero amounts.
                .filter { balancesMap[it.contractAddress.lowercase()] == null }
                .map { TokenBalance(it.toToken(), zero(), zero()) }
            // For example, if the cache holds 0xAB and the pools hold 0xab and 0xcd, the result is
            // the cached 0xAB balance followed by a zero balance for 0xcd.
            tokenBalances + poolBalances
        }
    }

    override suspend fun getTokenPrices(tickerSymbols: List<String>): Map<String, BigDecimal> {
        val balanceData = cacheDataStore.getBalanceData(getSelectedWallet())
        // This reads the full balances list, while getPoolsWithStats reads filteredBalance.
        val balances = balanceData?.balances ?: emptyList()
        // The ticker match is exact and case-sensitive.
        val filteredBalances = balances.filter { tickerSymbols.contains(it.contractTickerSymbol) }
        // If two balances share a ticker, associate keeps the later one.
        return filteredBalances.associate {
            val ticker = it.contractTickerSymbol.orEmpty()
            // Each value is the balance's wei quantity, converted to token units and then
            // formatted for display.
            ticker to it.tokenQuantityInWei.toTokenUnits().formatForDisplay()
        }
    }
}

/**
 * Lets the remote responses be read through a transaction property that calls getTransaction().
 */
private val LiquidityTxResponse.transaction get() = getTransaction()
