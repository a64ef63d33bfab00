/*
 * Declares a closed set of states for a transaction-signing flow, each carrying only the data its
 * case needs: loading flags, wallet details, gas figures, allowance results and the outcome of a
 * submission. Because the class is sealed, a `when` over it can be exhaustive, so adding a
 * subclass makes every exhaustive `when` fail to compile until it handles the new case.
 */
package app.signing

import app.common.listitem.AccountSource
import app.review.TransactionReviewState
import java.math.BigDecimal
import transaction.model.GasPrices

sealed class TransactionState {
    data class ParamsLoading(val isLoading: Boolean) : TransactionState()

    data class WalletDetail(
        val walletName: String?,
        val explorerChain: String?,
        val chainDrawable: Int,
        val walletAddress: String?,
        val importType: AccountSource?,
        val symbol: String?
    ) : TransactionState()

    data class TransactionParamsData(
        val txParams: app.exchange.TransactionParams?,
        val txType: UiState
    ) : TransactionState()


    /**
     * TransactionSuccess and TransactionTransferSuccess have identical fields, but data class
     * equality also compares the class, so the two are never equal and a `when` branch for one
     * never matches the other.
     */
    data class TransactionSuccess(
        val messageId: Int,
        val explorerUrl: String?,
        val explorerChain: String?,
        val txHash: String?
    ) : TransactionState()

    data class TransactionTransferSuccess(
        val messageId: Int,
        val explorerUrl: String?,
        val explorerChain: String?,
        val txHash: String?
    ) : TransactionState()

    /**
     * errorMessage defaults to null, so both failure states can be built with no arguments.
     */
    data class TransactionTransferFailure(val errorMessage: String? = null) : TransactionState()
    data class TransactionFailure(val errorMessage: String? = null) : TransactionState()
    /**
     * Idle carries no data, so it is a single object rather than a data class.
     */
    object Idle : TransactionState()
    /**
     * Only messageId is required; the explorer and hash fields default to null.
     */
    data class TransactionLoading(
        val messageId: Int,
        val explorerUrl: String? = null,
        val explorerChain: String? = null,
        val txHash: String? = null
    ) : TransactionState()

    data class TransactionDelayed(
        val messageId: Int,
        val explorerUrl: String?,
        val explorerChain: String?,
        val txHash: String?
    ) : TransactionState()


    /**
     * Every gas figure here is a non-null BigDecimal; only symbol may be null.
     */
    data class GasBasic(
        val gasPrices: GasPrices,
        val quote: BigDecimal,
        val gasLimit: BigDecimal,
        val defaultGwei: BigDecimal,
        val symbol: String?,
        val nonce: BigDecimal,
        val opL1Fee: BigDecimal
    ) : TransactionState()

    data class GasDetailsUpdate(
        val ethQuote: BigDecimal,
        val quoteValue: BigDecimal,
        val symbol: String?
    ) : TransactionState()

    /**
     * When no code is passed, errorCode defaults to 1111.
     */
    data class Error(val errorCode: Int = 1111) : TransactionState()

    data class AllowanceStatus(
        val isApproved: Boolean,
        val isInitialLoading: Boolean
    ) : TransactionState()

    data class TransactionValidationError(val messageId: Int) : TransactionState()

    data class TwoTokenAllowanceStatus(
        val status: TransactionReviewState,
        val isInitialLoading: Boolean
    ) : TransactionState()

    data class TransactionInitWalletConnect(
        val params: app.exchange.TransactionParams?,
        val currentWalletAddress: String?
    ) : TransactionState()

    data class WalletInitSuccess(
        val importType: AccountSource?,
        val symbol: String?,
        val canBuyCrypto : Boolean,
    ) : TransactionState()


}
