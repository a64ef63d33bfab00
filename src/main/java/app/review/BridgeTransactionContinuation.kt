/*
 * Builds bridge transaction parameters for review. execute needs all nine inputs, turns the
 * entered amount into a whole-number string scaled by the token's decimals, and calls the use
 * case's bridgeTransaction. The result is stored on the view model and published with
 * UiState.Success. ParamsLoading wraps the call and is switched on only after validation passes.
 */
package app.review

import app.signing.TransactionState
import app.signing.UiState
import app.wallet.util.multiplyByPowerOfTen
import app.wallet.util.parseOrZero
import app.wallet.util.toIntOrZero

class BridgeTransactionContinuation(
    private val fromChain: String?,
    private val toChain: String?,
    private val fromToken: String?,
    private val toToken: String?,
    private val amount: String?,
    private val fromAddress: String?,
    private val toAddress: String?,
    private val decimals: String?,
    private val bridgeId: String?,
    private val viewModel: ReviewTransactionViewModel,
) {
    suspend fun execute() {
        if (fromChain.isNullOrEmpty() || toChain.isNullOrEmpty() || fromToken.isNullOrEmpty() || toToken.isNullOrEmpty()
            || amount.isNullOrEmpty() || fromAddress.isNullOrEmpty() || toAddress.isNullOrEmpty() || decimals.isNullOrEmpty() || bridgeId.isNullOrEmpty()
        ) {
            changeStateOf(
                viewModel,
                TransactionState.TransactionValidationError(2403)
            )
            return
        }
        changeStateOf(viewModel, TransactionState.ParamsLoading(true))
        // Scales the amount by ten to the power of decimals, and toBigInteger below makes it a
        // whole number. For example, "1.5" with decimals "18" becomes "1500000000000000000".
        val value = amount
            .parseOrZero()
            .multiplyByPowerOfTen(decimals.toIntOrZero())
        val fromAmount = value.toBigInteger().toString()
        setAllowanceNeeded(viewModel, false)
        when (val result = viewModel.useCase.bridgeTransaction(
            fromChain,
            toChain,
            fromToken,
            toToken,
            fromAmount,
            fromAddress,
            toAddress,
            bridgeId
        )) {
            is app.common.listitem.Result.Error -> changeStateOf(
                viewModel,
                TransactionState.Error(result.errorCode)
            )

            is app.common.listitem.Result.Success -> {
                setTransactionParams(viewModel, result.data)
                changeStateOf(
                    viewModel,
                    TransactionState.TransactionParamsData(
                        getTransactionParamsOf(viewModel),
                        UiState.Success
                    )
                )
            }
        }
        // Reached after either branch, so the loading flag is cleared on success and on error
        // alike.
        changeStateOf(viewModel, TransactionState.ParamsLoading(false))
    }
}
