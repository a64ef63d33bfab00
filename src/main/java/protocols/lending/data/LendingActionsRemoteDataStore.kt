/*
 * Declares one suspending backend call per lending or staking action; each call takes the user's
 * address as a string and returns the parameters of the transaction to sign. Amounts are passed as
 * strings. All calls except compoundClaim return Result; compoundClaim returns a nullable value
 * instead, so callers must check it for null rather than unwrap a failure.
 */
package protocols.lending.data

import app.common.listitem.Result
import app.exchange.TransactionParams

/** Builds the transaction parameters of each lending, vault, DSR and protocol-staking action on the backend. */
interface LendingActionsRemoteDataStore {
    suspend fun aaveDeposit(userAddress: String, currency: String, amount: String): Result<TransactionParams>
    suspend fun aaveWithdraw(userAddress: String, currency: String, amount: String): Result<TransactionParams>
    /**
     * Unlike the other deposits, Compound deposits and withdrawals also pass an exchange rate as a
     * string.
     */
    suspend fun compoundDeposit(userAddress: String, tokenAddress: String, amount: String, exchangeRate: String): Result<TransactionParams>
    suspend fun compoundWithdraw(userAddress: String, tokenAddress: String, amount: String, exchangeRate: String): Result<TransactionParams>
    /**
     * This is the only call without a Result wrapper, so a caller sees null where the others would
     * give a failure.
     */
    suspend fun compoundClaim(userAddress: String, tokenAddress: String, amount: String): TransactionParams?
    suspend fun iearnDeposit(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    suspend fun iearnWithdraw(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    suspend fun alpacaDeposit(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    suspend fun alpacaWithdraw(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    suspend fun alpacaStake(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    suspend fun alpacaUnstake(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    /**
     * Claiming Alpaca rewards needs no amount, only the user and the token address.
     */
    suspend fun alpacaClaimRewards(userAddress: String, tokenAddress: String): Result<TransactionParams>
    suspend fun vaultDeposit(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    suspend fun vaultWithdraw(userAddress: String, tokenAddress: String, amount: String): Result<TransactionParams>
    /**
     * OpenDAO staking takes no token address, only an amount.
     */
    suspend fun openDaoStake(userAddress: String, amount: String): Result<TransactionParams>
    suspend fun openDaoUnstake(userAddress: String, amount: String): Result<TransactionParams>
    /**
     * DSR calls pass a gas value alongside the amount and take no token address.
     */
    suspend fun dsrDeposit(userAddress: String, amount: String, gas: String): Result<TransactionParams>
    suspend fun dsrWithdraw(userAddress: String, amount: String, gas: String): Result<TransactionParams>
}
