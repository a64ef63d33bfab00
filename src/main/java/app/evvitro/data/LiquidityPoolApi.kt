package app.evvitro.data

import app.common.listitem.Result
import app.liquidity.LiquidityList
import app.liquidity.PoolTokenItem
import app.liquidity.data.LiquidityQuote
import app.liquidity.data.LiquidityTxResponse
import app.vault.LiquidityPool

interface LiquidityPoolApi {

    /**
     * Returns one page of pools of poolType; the filter and sort values are passed on as plain
     * strings.
     */
    suspend fun getPools(
        poolType: LiquidityPool,
        pageNumber: Int,
        filterContractAddress: String,
        sortBy: String,
        sortOrder: String,
        pageSize: Int
    ): Result<LiquidityList>

    /**
     * Amounts are given as strings, so this interface does no numeric parsing or rounding.
     */
    suspend fun addLiquidity(
        address: String,
        token0ContractAddress: String,
        token1ContractAddress: String,
        amount0: String,
        amount1: String,
        poolType: String
    ): Result<LiquidityTxResponse>

    suspend fun getPoolTokens(): Result<List<PoolTokenItem>>

    /**
     * Only fromAmount is given; the quote is asked for the token0/token1 pair of poolType.
     */
    suspend fun getLiquidityQuote(
        address: String,
        fromToken: String,
        toToken: String,
        fromAmount: String,
        poolType: String
    ): Result<LiquidityQuote>

    /**
     * Removal takes a single liquidity amount instead of separate amounts for each token.
     */
    suspend fun removeLiquidity(
        address: String,
        token0ContractAddress: String,
        token1ContractAddress: String,
        liquidity: String,
        poolType: String
    ): Result<LiquidityTxResponse>
}
