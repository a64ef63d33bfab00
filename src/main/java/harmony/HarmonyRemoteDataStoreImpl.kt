/*
 * Implements HarmonyApi by sending each call through ChainApiService, together with a chain
 * identifier and a typed RPC request object. Responses are unwrapped through getResponse or
 * getDataOrNull. List and amount queries then fall back to an empty list or zero. Currency rate
 * and validators keep the Result wrapper for the caller to inspect. Raw staking transactions are
 * passed through as the service's StringApiResponse. Some queries branch on a test-net flag to
 * pick the endpoint or skip the call.
 */
package harmony

import app.common.listitem.Result
import app.network.ChainApiService
import app.staking.StakeValidators
import app.staking.rpc.DelegationsByDelegatorRequest
import app.staking.rpc.GetAllValidatorsRequest
import app.staking.rpc.GetCurrentStakingErrorSinkRequest
import app.staking.rpc.GetTransactionCountRequest
import app.staking.rpc.SendRawStakingTransactionRequest
import app.wallet.util.getDataOrNull
import app.wallet.util.getOrNull
import app.wallet.util.getResponse
import app.wallet.util.orZero
import app.wallet.util.zero
import com.rentenix.chain.generic.data.CoinGeckoResponse
import java.math.BigDecimal
import staking2.toHarmonyList
import staking2.toValidatorList

class HarmonyRemoteDataStoreImpl(
    private val unifrontApi: ChainApiService
) : HarmonyApi {
    override suspend fun getAccountInfo(chain: String): AccountInfo? = getDataOrNull {
        unifrontApi.getNonEvmGasLimit(chain)
    }

    /**
     * A null from getOrNull becomes an empty list here, so the caller cannot tell a failed request
     * from an account with no delegations.
     */
    override suspend fun getDelegations(chain: String, delegatorAddress: String) = 
        getResponse {
            unifrontApi.sendPreparedTx(chain, DelegationsByDelegatorRequest(delegatorAddress)).result
        }
    .getOrNull().orEmpty()

    override suspend fun getTokenCurrencyRate(chain: String, tokenId: String): Result<BigDecimal> {
        return getResponse {
            val response = unifrontApi.getTokenCurrencyRate(chain, tokenId)
            response.harmony.value
        }
    }

    override suspend fun sendRawTransaction(chain: String, rawTransaction: String): StringApiResponse {
        return unifrontApi.sendRawStakingTransaction(chain, SendRawStakingTransactionRequest(rawTransaction))
    }

    override suspend fun getNonce(chain: String, address: String): String =
         getDataOrNull {
            // The "pending" tag asks the node to count transactions still in its pool.
            // Back-to-back sends then get increasing nonces instead of reusing the last confirmed
            // one.
            unifrontApi.getTransactionCount(chain, GetTransactionCountRequest(address, "pending")).result
        }.orZero()


    override suspend fun getTxResults(chain: String): List<TxResult> = getDataOrNull {
        unifrontApi.getCurrentStakingErrorSink(chain, GetCurrentStakingErrorSinkRequest()).result
    }.orEmpty()

    /**
     * Test net short-circuits to zero with no network call. On main net, a null result or a failed
     * call also yields zero.
     */
    override suspend fun getMinimumStake(isTestNet: Boolean): BigDecimal = getResponse {
        if (isTestNet) zero else unifrontApi.getHarmonyApr().result
    }.getOrNull() ?: zero

    /**
     * Test net lists validators through a generic chain request. Main net queries a
     * Harmony-specific endpoint keyed by the address. Each result is mapped with its own
     * converter.
     */
    override suspend fun getValidators(address: String, chain: String, isTestNet: Boolean): Result<StakeValidators> = getResponse {
         if (isTestNet) {
            unifrontApi.submitChainTx(chain, GetAllValidatorsRequest()).toValidatorList()
        } else {
          unifrontApi.getHarmonyValidators(address).toHarmonyList()
        }
    }


}
