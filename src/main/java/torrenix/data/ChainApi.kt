/*
 * Declares the suspend calls the staking code uses for chain data, covering balances and rates as
 * well as validator, delegation and history lists. Most results come wrapped in Result. The nonce,
 * chain info, delegator count and gas price calls return nullable values instead, so callers must
 * handle both forms of absence.
 */
package torrenix.data

import app.common.listitem.Result
import app.torrenix.staking.TorrenixBlockchainInfo
import app.torrenix.staking.TorrenixBufferedDeposit
import app.torrenix.staking.TorrenixCreateTransactionParam
import app.torrenix.staking.TorrenixDelegation
import app.torrenix.staking.TorrenixHistoryData
import app.torrenix.staking.TorrenixReward
import app.torrenix.staking.TorrenixUndelegation
import app.torrenix.staking.TorrenixValidator
import app.torrenix.staking.Transaction2
import java.math.BigDecimal

interface ChainApi {

    /**
     * Despite the method name, the result is a list of TorrenixValidator.
     */
    suspend fun getAddressTokens(
        address: String,
        testNet: Boolean,
    ): Result<List<TorrenixValidator>>

    /**
     * Failure can show only as null here, since this call has no Result wrapper.
     */
    suspend fun getNonce(
        chain: String,
        address: String,
    ): Long?

    suspend fun getTokenCurrencyRate(
        coinName: String,
        vsCurrency: String,
    ): Result<BigDecimal>

    suspend fun getAddressStakes(
        address: String
    ): Result<List<TorrenixReward>>

    suspend fun getTransactionDetails(
        chain: String,
        param: TorrenixCreateTransactionParam
    ): Result<Transaction2>

    suspend fun getStakingRewards(
        stakingAddr: String,
        delegatorAddr: String,
        chain: String
    ): Result<List<TorrenixUndelegation>>

    suspend fun getUnstakingEntries(
        validatorAddress: String,
        addressUserAddress: String,
        coinName: String
    ): Result<List<TorrenixBufferedDeposit>>

    /**
     * Like getNonce, this returns a bare nullable value rather than a Result.
     */
    suspend fun getChainInfo(
        chain: String,
    ): TorrenixBlockchainInfo?

    suspend fun getTransactions(
        address: String,
        pageNumber: Int
    ): Result<List<TorrenixHistoryData>>

    suspend fun getStakingHistory(
        stakingAddr: String,
        delegatorAddr: String,
        chain: String
    ): Result<List<TorrenixDelegation>>

    suspend fun getDelegatorCount(
        chain: String,
        stakingAddr: String
    ): Int?

    suspend fun getGasPrice(
        chain: String
    ): BigDecimal?

    suspend fun getNativeBalance(
        chain: String,
        address: String
    ): Result<BigDecimal>
}
