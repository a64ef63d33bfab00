/*
 * Fetches transaction parameters for lending and staking actions by forwarding each request to the
 * ChainApiService endpoint for that protocol. The action string comes from LendingActionType or
 * ProtocolActionType, or from a literal. Each method makes one suspend call wrapped in
 * getResponse, which yields a Result. The exception is compoundClaim, which uses getDataOrNull and
 * yields a nullable TransactionParams. The only state is the injected service, so the methods can
 * be called in any order.
 */
package protocols.lending.data

import analytics.LendingActionType
import analytics.ProtocolActionType
import app.common.listitem.Result
import app.exchange.TransactionParams
import app.network.ChainApiService
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse

/**
 * Every method is a thin mapping from one interface operation to one API call. Callers' string
 * arguments are passed through unchanged, with no parsing or validation here.
 */
class LendingActionsRemoteDataStoreImpl(private val unifrontApi: ChainApiService) :
    LendingActionsRemoteDataStore {

    override suspend fun aaveDeposit(
        userAddress: String,
        currency: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        // Aave is the only protocol here keyed by a currency value rather than a token address;
        // deposit and withdraw differ only in the action string.
        unifrontApi.aaveLending(
            userAddress,
            LendingActionType.DEPOSIT.action,
            currency,
            amount
        )
    }

    override suspend fun aaveWithdraw(
        userAddress: String,
        currency: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        unifrontApi.aaveLending(
            userAddress,
            LendingActionType.WITHDRAW.action,
            currency,
            amount
        )
    }

    override suspend fun compoundDeposit(
        userAddress: String,
        tokenAddress: String,
        amount: String,
        exchangeRate: String
    ): Result<TransactionParams> = getResponse {
        // Supply uses the literal "supply" rather than LendingActionType.DEPOSIT, while
        // compoundWithdraw below uses the enum. Changing either string changes which action the
        // endpoint is asked for.
        unifrontApi.compound(
            userAddress,
            "supply",
            tokenAddress,
            amount,
            exchangeRate
        )
    }

    override suspend fun compoundWithdraw(
        userAddress: String,
        tokenAddress: String,
        amount: String,
        exchangeRate: String
    ): Result<TransactionParams> = getResponse {
        // The exchangeRate is forwarded as given, in the last argument, just as in
        // compoundDeposit.
        unifrontApi.compound(
            userAddress,
            LendingActionType.WITHDRAW.action,
            tokenAddress,
            amount,
            exchangeRate
        )
    }

    // The exchange rate is left at the API's default value
    override suspend fun compoundClaim(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): TransactionParams? = getDataOrNull {
        // Unlike every other method, this result goes through getDataOrNull. The caller gets a
        // TransactionParams or null instead of a Result, and so has no error details to act on.
        // The action is the literal "claimComp".
        unifrontApi.compound(
            userAddress,
            "claimComp",
            tokenAddress,
            amount
        )
    }

    override suspend fun iearnDeposit(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        // The iearn calls follow the Aave pattern but pass a token address, using the shared
        // DEPOSIT and WITHDRAW action strings.
        unifrontApi.iearnLending(
            userAddress,
            LendingActionType.DEPOSIT.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun iearnWithdraw(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        unifrontApi.iearnLending(
            userAddress,
            LendingActionType.WITHDRAW.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun alpacaDeposit(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        // Alpaca lending and Alpaca staking go to two different endpoints, aaveLending-style
        // alpacaLending here and alpacaStaking for stake, unstake and claim.
        unifrontApi.alpacaLending(
            userAddress,
            LendingActionType.DEPOSIT.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun alpacaWithdraw(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        unifrontApi.alpacaLending(
            userAddress,
            LendingActionType.WITHDRAW.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun alpacaStake(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        // Staking actions take their strings from ProtocolActionType rather than
        // LendingActionType.
        unifrontApi.alpacaStaking(
            userAddress,
            ProtocolActionType.STAKE.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun alpacaUnstake(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        unifrontApi.alpacaStaking(
            userAddress,
            ProtocolActionType.UNSTAKE.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun alpacaClaimRewards(
        userAddress: String,
        tokenAddress: String
    ): Result<TransactionParams> = getResponse {
        // No amount is taken from the caller: the literal "0" is passed as the third argument and
        // tokenAddress as the fourth.
        unifrontApi.alpacaStaking(
            userAddress,
            ProtocolActionType.CLAIM.action, "0",
            tokenAddress
        )
    }

    override suspend fun vaultDeposit(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        // The generic vault operations are served by the yearnVaultLending endpoint.
        unifrontApi.yearnVaultLending(
            userAddress,
            LendingActionType.DEPOSIT.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun vaultWithdraw(
        userAddress: String,
        tokenAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        unifrontApi.yearnVaultLending(
            userAddress,
            LendingActionType.WITHDRAW.action,
            tokenAddress,
            amount
        )
    }

    override suspend fun openDaoStake(
        userAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        // OpenDao staking takes no token address, only the user, the action string and the amount.
        unifrontApi.stakeOpenDao(
            userAddress,
            ProtocolActionType.STAKE.action,
            amount
        )
    }

    override suspend fun openDaoUnstake(
        userAddress: String,
        amount: String
    ): Result<TransactionParams> = getResponse {
        unifrontApi.stakeOpenDao(
            userAddress,
            ProtocolActionType.UNSTAKE.action,
            amount
        )
    }

    override suspend fun dsrDeposit(
        userAddress: String,
        amount: String,
        gas: String
    ): Result<TransactionParams> = getResponse {
        // The DSR calls take no token address. The caller-supplied gas string is forwarded as the
        // last argument.
        unifrontApi.makerDsr(
            userAddress,
            LendingActionType.DEPOSIT.action,
            amount,
            gas
        )
    }

    override suspend fun dsrWithdraw(
        userAddress: String,
        amount: String,
        gas: String
    ): Result<TransactionParams> = getResponse {
        // This mirrors dsrDeposit except for the WITHDRAW action string.
        unifrontApi.makerDsr(
            userAddress,
            LendingActionType.WITHDRAW.action,
            amount,
            gas
        )
    }
}
