/*
 * Exposes liquidity pool operations by turning each LiquidityPoolApi method into one
 * ChainApiService call. Each method builds its request inside getResponse, whose outcome becomes
 * the Result that callers receive. The only state is the injected service, so the methods can be
 * called in any order. Most of the work is renaming parameters to the service's names.
 */
package app.evvitro.data

import app.common.listitem.Result
import app.liquidity.LiquidityList
import app.liquidity.PoolTokenItem
import app.liquidity.data.LiquidityQuote
import app.liquidity.data.LiquidityTxResponse
import app.vault.LiquidityPool
import app.network.ChainApiService
import app.wallet.util.getResponse

class LiquidityPoolRemoteDataStoreImpl(
    private val unifrontApi: ChainApiService
) : LiquidityPoolApi {

    /**
     * pageNumber is sent as the service's skip argument unchanged, so what a page means depends on
     * how the server reads skip.
     */
    override suspend fun getPools(
        poolType: LiquidityPool,
        pageNumber: Int,
        filterContractAddress: String,
        sortBy: String,
        sortOrder: String,
        pageSize: Int
    ): Result<LiquidityList> {
        return getResponse {
            // The response is copied with the requested pageNumber, so the returned list always
            // carries the page that was asked for, whatever page the server reported. Only the
            // provider key is derived from the pool type; filter and sort pass through unchanged.
            unifrontApi.getPoolInfo(
                poolType = poolType.poolType,
                searchContract = filterContractAddress,
                sortBy = sortBy,
                sortOrder = sortOrder,
                skip = pageNumber,
            ).copy(pageNumber = pageNumber)
        }
    }

    /**
     * address is sent as myAddress, and amount0 and amount1 become token0Amount and token1Amount.
     * The amount strings are passed through as given, with no parsing here.
     */
    override suspend fun addLiquidity(
        address: String,
        token0ContractAddress: String,
        token1ContractAddress: String,
        amount0: String,
        amount1: String,
        poolType: String
    ): Result<LiquidityTxResponse> {

        return getResponse {
            unifrontApi.addLiquidity(
                myAddress = address,
                token0ContractAddress = token0ContractAddress,
                token1ContractAddress = token1ContractAddress,
                token0Amount = amount0,
                token1Amount = amount1,
                poolType = poolType
            )
        }
    }

    /**
     * Only the tokenList field of the token-list response is returned. Any other fields of that
     * response are dropped.
     */
    override suspend fun getPoolTokens(): Result<List<PoolTokenItem>> {

        return getResponse {
            unifrontApi.getTokenList().tokenList
        }
    }

    /**
     * address is sent as the from field. fromToken and toToken map to the token0 and token1 slots,
     * so swapping them asks for a quote in the other direction.
     */
    override suspend fun getLiquidityQuote(
        address: String,
        fromToken: String,
        toToken: String,
        fromAmount: String,
        poolType: String
    ): Result<LiquidityQuote> {
        return getResponse {
            unifrontApi.getLiquidityQuote(
                from = address,
                token0ContractAddress = fromToken,
                token1ContractAddress = toToken,
                token0Amount = fromAmount,
                poolType = poolType
            )
        }
    }

    /**
     * The liquidity amount is sent as tokenAmount, and the token pair uses the same token0 and
     * token1 slots as addLiquidity.
     */
    override suspend fun removeLiquidity(
        address: String,
        token0ContractAddress: String,
        token1ContractAddress: String,
        liquidity: String,
        poolType: String
    ): Result<LiquidityTxResponse> {
        return getResponse {
            unifrontApi.removeLiquidity(
                myAddress = address,
                token0ContractAddress = token0ContractAddress,
                token1ContractAddress = token1ContractAddress,
                tokenAmount = liquidity,
                poolType = poolType
            )
        }
    }

}
