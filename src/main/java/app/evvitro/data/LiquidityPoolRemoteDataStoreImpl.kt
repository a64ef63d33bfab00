package app.evvitro.data

import app.common.listitem.Result
import app.liquidity.LiquidityList
import app.liquidity.PoolTokenItem
import app.liquidity.data.LiquidityQuote
import app.liquidity.data.LiquidityTxResponse
import app.liquidity.pool.LiquidityPoolQuery
import app.network.ChainApiService
import app.wallet.util.getResponse

/**
 * Each method forwards its arguments to ChainApiService and turns the outcome into a Result
 * through getResponse. No call is retried or cached here.
 */
class LiquidityPoolRemoteDataStoreImpl(
    private val unifrontApi: ChainApiService
) : LiquidityPoolApi {

    override suspend fun getPoolList(
        query: LiquidityPoolQuery,
        pageNumber: Int,
        sort: String,
        filter: String,
        search: String,
        pageSize: Int
    ): Result<LiquidityList> {
        return getResponse {
            // The response is copied with the requested pageNumber, so the returned list always
            // carries the page that was asked for, whatever page the server reported. Only the
            // chain id is derived from the query; sort, filter and search pass through unchanged.
            unifrontApi.getPoolInfo(
                chainId = query.getId(),
                sort = sort,
                filter = filter,
                search = search,
                pageNumber = pageNumber,
            ).copy(pageNumber = pageNumber)
        }
    }

    /**
     * Amounts stay strings throughout; no parsing or rounding happens in this layer.
     */
    override suspend fun addLiquiditySupply(
        chainId: String,
        poolAddress: String,
        tokenA: String,
        tokenB: String,
        amountA: String,
        amountB: String
    ): Result<LiquidityTxResponse> {

        return getResponse {
            unifrontApi.addLiquidity(
                chainId = chainId,
                poolAddress = poolAddress,
                tokenA = tokenA,
                tokenB = tokenB,
                amountA = amountA,
                amountB = amountB
            )
        }
    }

    override suspend fun getTokenList(): Result<List<PoolTokenItem>> {

        return getResponse {
            // Only the tokenList field of the response reaches the caller.
            unifrontApi.getTokenList().tokenList
        }
    }

    override suspend fun getLiquidityQuote(
        chainId: String,
        poolAddress: String,
        tokenA: String,
        tokenB: String,
        amount: String
    ): Result<LiquidityQuote> {
        return getResponse {
            unifrontApi.getLiquidityQuote(
                chainId = chainId,
                poolAddress = poolAddress,
                tokenA = tokenA,
                tokenB = tokenB,
                amount = amount
            )
        }
    }

    override suspend fun removeLiquidity(
        chainId: String,
        poolAddress: String,
        tokenA: String,
        tokenB: String,
        amount: String
    ): Result<LiquidityTxResponse> {
        return getResponse {
            unifrontApi.removeLiquidity(
                chainId = chainId,
                poolAddress = poolAddress,
                tokenA = tokenA,
                tokenB = tokenB,
                amount = amount
            )
        }
    }

}
