/*
 * Builds lending and staking transaction parameters by pairing the selected wallet's display
 * address with the caller's arguments and passing both to a remote data store. Each action first
 * calls getFromAddress, which reads the selected wallet from the wallet repository, then forwards
 * that address with the value, token or portal strings unchanged. No state is kept between calls,
 * so each request uses whichever wallet is selected at that moment. Results come back as
 * Result<TransactionParams>, except compoundClaim, which returns a nullable TransactionParams.
 */
package protocols.lending.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.wallet.SimpleWallet
import app.wallet.WalletRepository

/**
 * The WalletRepository supplies only the sender address, and all transaction data comes from the
 * remote store.
 */
class LendingActionsRepositoryImpl(
    private val cacheDataStore: WalletRepository,
    private val remoteDataStore: LendingActionsRemoteDataStore
) : LendingActionsRepository {

    /**
     * Returns null when the wallet repository has no selected wallet.
     */
    override suspend fun getSelectedWallet(): SimpleWallet? {
        return cacheDataStore.getSelectedSimpleWallet()
    }

    /**
     * Resolves the sender address again on every action rather than caching it, so a wallet switch
     * applies to the very next call.
     */
    private suspend fun getFromAddress(): String {
        val wallet: SimpleWallet? = getSelectedWallet()
        // With no selected wallet this yields an empty string, and callers still go on to the
        // remote call because nothing here rejects it.
        val fromAddress: String = wallet?.displayAddress ?: ""
        return fromAddress
    }

    override suspend fun openDaoStake(
        value: String
    ): Result<TransactionParams> {

        val fromAddress = getFromAddress()
        // The amount stays a string, so no parsing, rounding or range check happens in this layer.
        return remoteDataStore.openDaoStake(fromAddress, value)
    }

    override suspend fun openDaoUnstake(
        value: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.openDaoUnstake(fromAddress, value)
    }

    override suspend fun alpacaStake(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        // Alpaca actions pass the token after the amount, matching the remote store's parameter
        // order.
        return remoteDataStore.alpacaStake(fromAddress, value, token)
    }

    override suspend fun alpacaUnstake(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.alpacaUnstake(fromAddress, value, token)
    }

    override suspend fun alpacaDeposit(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.alpacaDeposit(fromAddress, value, token)
    }

    override suspend fun alpacaWithdraw(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.alpacaWithdraw(fromAddress, value, token)
    }

    override suspend fun alpacaClaimRewards(
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        // Claiming rewards sends only the sender and token, with no amount.
        return remoteDataStore.alpacaClaimRewards(fromAddress, token)
    }

    override suspend fun compoundDeposit(
        value: String,
        token: String,
        portal: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        // Compound deposits and withdrawals add a portal argument, forwarded last as given.
        return remoteDataStore.compoundDeposit(fromAddress, value, token, portal)
    }

    override suspend fun compoundWithdraw(
        value: String,
        token: String,
        portal: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.compoundWithdraw(fromAddress, value, token, portal)
    }

    override suspend fun compoundClaim(
        value: String,
        token: String
    ): TransactionParams? {
        val fromAddress = getFromAddress()
        // This result is nullable rather than a Result, so callers check for null instead of a
        // failure case.
        return remoteDataStore.compoundClaim(fromAddress, value, token)
    }

    override suspend fun aaveDeposit(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.aaveDeposit(fromAddress, value, token)
    }

    override suspend fun aaveWithdraw(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.aaveWithdraw(fromAddress, value, token)
    }

    override suspend fun dsrDeposit(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        // DSR, vault, Aave and iearn calls all share the same sender, amount and token shape.
        return remoteDataStore.dsrDeposit(fromAddress, value, token)
    }

    override suspend fun dsrWithdraw(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.dsrWithdraw(fromAddress, value, token)
    }

    override suspend fun vaultDeposit(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.vaultDeposit(fromAddress, value, token)
    }

    override suspend fun vaultWithdraw(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        return remoteDataStore.vaultWithdraw(fromAddress, value, token)
    }

    override suspend fun iearnDeposit(
        value: String,
        token: String
    ): Result<TransactionParams> {

        val fromAddress = getFromAddress()
        return remoteDataStore.iearnDeposit(fromAddress, value, token)
    }

    override suspend fun iearnWithdraw(
        value: String,
        token: String
    ): Result<TransactionParams> {
        val fromAddress = getFromAddress()
        // Any failure from the remote store reaches the caller unchanged, since nothing here
        // catches or wraps it.
        return remoteDataStore.iearnWithdraw(fromAddress, value, token)
    }
}
