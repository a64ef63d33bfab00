/*
 * Defines the staking operations: submitting transactions, querying validators, delegations and
 * rewards, and per-chain rules. Claiming, delegating, undelegating, redelegating and withdrawing
 * take a PIN and return Result<TransactionResponse>. The chain helpers near the end are not
 * suspend functions.
 */
package staking

import app.chain2.Chain
import app.chain2.ChainCdpInfo
import app.chain2.UserAddress
import app.common.listitem.Result
import app.cosmos.CosmosBalance
import app.cosmos.CosmosCoin
import app.staking.StakeDelegation
import app.staking.StakeValidators
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import com.rentenix.chain.ethereum.data.EthereumTransactionResponse
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData
import com.rentenix.chain.generic.data.TransactionResponse
import staking2.StakingNetwork
import java.math.BigDecimal

interface StakingService {

    suspend fun claimRewards(pincode: String): Result<TransactionResponse>

    /**
     * Unlike the other transaction calls, this one takes no PIN and returns a nullable response
     * instead of a Result, so callers must check for null.
     */
    suspend fun maticStaking(address:String, validatorAddress:String, amount: String, maticStakeType: String,
                             nonce:String): EthereumTransactionResponse?

    suspend fun delegate(validatorAddress: String, amount: CosmosCoin, pinCode: String): Result<TransactionResponse>

    suspend fun undelegate(validatorAddress: String, amount: CosmosCoin, pinCode: String): Result<TransactionResponse>

    /**
     * Moves the coin amount from the source validator to the destination validator in a single
     * call.
     */
    suspend fun redelegate(
        validatorSourceAddress: String, validatorDestinationAddress: String,
        cosmosCoin: CosmosCoin, pinCode: String
    ): Result<TransactionResponse>

    suspend fun withdraw(
         validatorAddress: String, pinCode: String
    ): Result<TransactionResponse>

    suspend fun getValidators(): Result<List<CosmosBalance>>

    /**
     * Returns null rather than a Result when there is no summary, so failures carry no error
     * detail.
     */
    suspend fun getDelegationSummary(userAddress: UserAddress): ChainCdpInfo?

    suspend fun getDelegations(address: String) : List<SimpleWallet>

    /**
     * Nullable like the summary call, so callers must handle a missing unbonding record.
     */
    suspend fun getUnbondingDelegations(userAddress: UserAddress): StakeDelegation?

    suspend fun getRewards(userAddress: UserAddress): Result<StakeValidators>

    suspend fun getSelectedWallet(): MultiWallet?

    suspend fun getSelectedWalletInfo(): SimpleWallet?

    suspend fun fetchSupportedStakes(chain: String): Result<StakeOpportunitiesData>

    suspend fun getSupportedChains(): List<Chain>

    suspend fun getSupportedStakingDenoms(): List<String>

    /**
     * Returns null for a chain that has no staking denom.
     */
    fun getStakingDenom(chain: Chain): String?

    fun getChainForStakeType(stakeType: StakingNetwork, supportedChains: List<Chain>): Chain?

    fun isStakingSupported(chain: Chain): Boolean

    fun supportsChain(chain: Chain): Boolean

    /**
     * Takes a nullable Chain, so callers can ask for a minimum before a chain is chosen.
     */
    fun getMinimumStake(chain: Chain?): BigDecimal

    /**
     * Also takes a nullable Chain; the rate is a BigDecimal to avoid rounding error.
     */
    fun getApr(chain: Chain?): BigDecimal

}
