/*
 * Declares the lending and earn actions for the currently selected wallet. No call takes a user
 * address; getSelectedWallet exposes that wallet. Action calls take a value and usually a token.
 * As in the remote store, every action returns Result except compoundClaim, which returns a
 * nullable value.
 */
package protocols.lending.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.wallet.SimpleWallet

/**
 * Builds the transactions of the lending and earn protocols for the selected wallet.
 */
interface LendingActionsRepository {
    /**
     * Returns null when no wallet is selected, so callers must handle that case before building an
     * action.
     */
    suspend fun getSelectedWallet(): SimpleWallet?
    suspend fun openDaoStake(value: String): Result<TransactionParams>
    suspend fun openDaoUnstake(value: String): Result<TransactionParams>
    suspend fun alpacaStake(value: String, token: String): Result<TransactionParams>
    suspend fun alpacaUnstake(value: String, token: String): Result<TransactionParams>
    suspend fun alpacaDeposit(value: String, token: String): Result<TransactionParams>
    suspend fun alpacaWithdraw(value: String, token: String): Result<TransactionParams>
    /**
     * Claiming rewards takes only the token, with no value.
     */
    suspend fun alpacaClaimRewards(token: String): Result<TransactionParams>
    /**
     * Compound calls take a third string, portal, which the other actions here do not.
     */
    suspend fun compoundDeposit(value: String, token: String, portal: String): Result<TransactionParams>
    suspend fun compoundWithdraw(value: String, token: String, portal: String): Result<TransactionParams>
    suspend fun compoundClaim(value: String, token: String): TransactionParams?
    suspend fun aaveDeposit(value: String, token: String): Result<TransactionParams>
    suspend fun aaveWithdraw(value: String, token: String): Result<TransactionParams>
    /**
     * Here the DSR calls take a token, while the remote store's DSR calls take a gas value
     * instead.
     */
    suspend fun dsrDeposit(value: String, token: String): Result<TransactionParams>
    suspend fun dsrWithdraw(value: String, token: String): Result<TransactionParams>
    suspend fun vaultDeposit(value: String, token: String): Result<TransactionParams>
    suspend fun vaultWithdraw(value: String, token: String): Result<TransactionParams>
    suspend fun iearnDeposit(value: String, token: String): Result<TransactionParams>
    suspend fun iearnWithdraw(value: String, token: String): Result<TransactionParams>
}
