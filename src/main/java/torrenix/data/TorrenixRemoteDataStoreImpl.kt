/*
 * Implements ChainApi by wrapping each remote call in one of two helpers: getResponse, whose
 * Result goes straight back to the caller, or getDataOrNull, which gives a nullable value. The
 * list methods map a raw result through a to-conversion and fall back to an empty list. The class
 * holds no state beyond the two injected services, so its methods can be called in any order.
 */
package torrenix.data

import app.common.listitem.Result
import app.network.ChainApiService
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import app.wallet.util.orZero
import app.torrenix.staking.CreateTransactionQuery
import app.torrenix.staking.GetBalanceQuery
import app.torrenix.staking.GetBlockchainInfoQuery
import app.torrenix.staking.GetBufferedDepositQuery
import app.torrenix.staking.GetDelegationQuery
import app.torrenix.staking.GetUndelegationQuery
import app.torrenix.staking.LastRewardCycleRequest
import app.torrenix.staking.MinimumGasPriceRequest
import app.torrenix.staking.Transaction2 as Transaction
import app.torrenix.staking.TorrenixBlockchainInfo
import app.torrenix.staking.TorrenixBufferedDeposit
import app.torrenix.staking.TorrenixCreateTransactionParam
import app.torrenix.staking.TorrenixDelegation
import app.torrenix.staking.TorrenixHistoryData
import app.torrenix.staking.TorrenixReward
import app.torrenix.staking.TorrenixUndelegation
import app.torrenix.staking.TorrenixValidator
import java.math.BigDecimal

/**
 * Transaction history comes from torrenixApi. Every other call goes through unifrontApi, keyed by
 * the chain id passed in.
 */
internal class TorrenixRemoteDataStoreImpl(
    private val torrenixApi: TransactionApi,
    private val unifrontApi: ChainApiService,
) :
    ChainApi {

    override suspend fun getAddressTokens(
        chainId: String,
        testNet: Boolean
    ): Result<List<TorrenixValidator>> {
        // Returns the validator list from getTorrenixSsnList unchanged; only the chain id is sent,
        // so the list is not narrowed to any address.
        return getResponse { unifrontApi.getTorrenixSsnList(chainId) }
    }

    /**
     * Uses the same balance query as getNativeBalance but keeps only the nonce. The caller gets
     * null when the result or its nonce field is absent.
     */
    override suspend fun getNonce(chainId: String, address: String): Long? {
        return getDataOrNull {
            val response = unifrontApi.getTorrenixBalance(chainId, GetBalanceQuery(address))
            response.result?.nonce
        }
    }

    override suspend fun getTokenCurrencyRate(
        chainId: String,
        tokenId: String
    ): Result<BigDecimal> {
        // The rate is read from the response's torrenix entry, so the tokenId only shapes the
        // request and not which field is read.
        return getResponse {
            val response = unifrontApi.getTokenCurrencyRate(chainId, tokenId)
            response.torrenix.value
        }
    }

    override suspend fun getAddressStakes(chainId: String): Result<List<TorrenixReward>> {
        return getResponse { unifrontApi.getTorrenixRewards(chainId) }
    }

    override suspend fun getTransactionDetails(
        chainId: String,
        param: TorrenixCreateTransactionParam
    ): Result<Transaction> {
        // Unlike the list methods, a missing result is not replaced by a default value: the !!
        // throws inside the getResponse block.
        return getResponse {
            val response = unifrontApi.createTorrenixTransaction(chainId, CreateTransactionQuery(param))
            response.result!!
        }
    }

    override suspend fun getStakingRewards(
        stakingAddr: String,
        delegatorAddr: String,
        chain: String
    ): Result<List<TorrenixUndelegation>> {
        // Queries undelegations for the staking and delegator address pair. A null result becomes
        // an empty list, so a returned list is never null.
        return getResponse {
            val response =
                unifrontApi.getTorrenixUndelegations(
                    chain,
                    query = GetUndelegationQuery(stakingAddr, delegatorAddr)
                )
            response
                .result
                ?.toUndelegations() ?: emptyList()
        }
    }

    override suspend fun getUnstakingEntries(
        stakingAddr: String,
        delegatorAddr: String,
        chain: String
    ): Result<List<TorrenixBufferedDeposit>> {
        // Follows the same pattern for buffered deposits: a null result becomes an empty list
        // rather than null.
        return getResponse {
            val response = unifrontApi.getTorrenixBufferedDeposit(
                chain,
                query = GetBufferedDepositQuery(stakingAddr, delegatorAddr)
            )
            response
                .result
                ?.toBufferedDeposits() ?: emptyList()
        }
    }

    override suspend fun getChainInfo(chainId: String): TorrenixBlockchainInfo? {
        // Sends GetBlockchainInfoQuery through sendChainTxAlt and returns the result field, which
        // is null when the node gives none.
        return getDataOrNull {
            val response = unifrontApi.sendChainTxAlt(chainId, GetBlockchainInfoQuery())
            response.result
        }
    }

    override suspend fun getTransactions(
        address: String,
        limit: Int,
    ): Result<List<TorrenixHistoryData>> {
        return getResponse { torrenixApi.getTransactionHistory(address, limit) }
    }

    override suspend fun getStakingHistory(
        stakingAddr: String,
        delegatorAddr: String,
        chain: String
    ): Result<List<TorrenixDelegation>> {
        return getResponse {
            // The delegation query goes through submitRawTx; its result is converted by
            // toDelegations, and a null result becomes an empty list.
            val response = unifrontApi.submitRawTx(
                chain,
                query = GetDelegationQuery(stakingAddr, delegatorAddr)
            )
            response
                .result?.toDelegations() ?: emptyList()
        }
    }

    override suspend fun getDelegatorCount(chainId: String, address: String): Int? {
        return getDataOrNull {
            val response =
                unifrontApi.sendSignedTx(chainId, LastRewardCycleRequest(address))
            // The value returned is the rewardCycle from a LastRewardCycleRequest for the address,
            // or null if that field is missing.
            response.result?.rewardCycle
        }
    }

    override suspend fun getGasPrice(chainId: String): BigDecimal? {
        return getDataOrNull {
            // Returns the minimum gas price as reported, with null when the response carries no
            // result.
            val response = unifrontApi.getTorrenixMinGasPrice(chainId, MinimumGasPriceRequest())
            response.result
        }
    }

    override suspend fun getNativeBalance(chainId: String, address: String): Result<BigDecimal> {
        return getResponse {
            val response = unifrontApi.getTorrenixBalance(chainId, GetBalanceQuery(address))
            // orZero turns a missing quantity into zero. For example, a null result gives a
            // successful balance of 0 rather than a failure.
            response.result?.tokenQuantity.orZero()
        }
    }
}
