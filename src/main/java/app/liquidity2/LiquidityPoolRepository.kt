/*
 * Declares the suspend operations that liquidity code relies on: reading pools with stats, paging
 * a pool list, reading the selected wallet, building add-liquidity and remove-liquidity
 * transactions, and estimating a quote. Five of the seven calls wrap their result in Result. The
 * selected wallet comes back nullable, and token values come back as a plain map.
 */
package app.liquidity2

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.liquidity.LiquidityList
import app.liquidity.data.LiquidityQuote
import app.chain.account.TokenBalance
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import java.math.BigDecimal

interface LiquidityPoolRepository {

    suspend fun getPoolsWithStats(): Result<List<TokenBalance>>

    /**
     * pageSize defaults to 10 when a caller leaves it out. sortBy and sortOrder are free strings,
     * so the implementation decides which values it accepts.
     */
    suspend fun getPoolList(
        poolType: LiquidityPool,
        pageNumber: Int,
        filterContractAddress: String,
        sortBy: String,
        sortOrder: String,
        pageSize: Int = 10
    ): Result<LiquidityList>

    suspend fun getSelectedWallet(): SimpleWallet?

    suspend fun addLiquidity(
        liquidityPoolType: LiquidityPool,
        token0ContractAddress: String,
        token1ContractAddress: String,
        token0Amount: BigDecimal,
        token1Amount: BigDecimal
    ): Result<TransactionParams>

    /**
     * Takes one pool amount to remove, unlike addLiquidity, which takes an amount for each token.
     */
    suspend fun removeLiquidity(
        liquidityPoolType: LiquidityPool,
        token0ContractAddress: String,
        token1ContractAddress: String,
        poolAmountToRemove: BigDecimal
    ): Result<TransactionParams>

    /**
     * The wallet's balance of each requested token, by ticker symbol; a symbol the wallet does not
     * hold is left out.
     */
    suspend fun getTokenPrices(tickerSymbols: List<String>): Map<String, BigDecimal>

    /**
     * Estimates a LiquidityQuote for the token pair in the given pool type from a single input
     * amount.
     */
    suspend fun estimateLiquidity(
        liquidityPoolType: LiquidityPool,
        token0ContractAddress: String,
        token1ContractAddress: String,
        inputAmount: BigDecimal
    ): Result<LiquidityQuote>
}
