/*
 * Routes swap steps to two backends. Approval and quote requests go to the swap service, while the
 * actual swap, which needs the user's PIN, goes to the wallet service. No state is kept between
 * calls, so the order of approve, quote and execute is left entirely to the caller.
 */
package exchange.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.swap2.SwapExecutor
import app.swap2.SwapService
import com.rentenix.chain.generic.data.TransactionResponse
import wallet.api.WalletService

class SwapExecutorImpl(
    private val exchangeRepository: SwapService,
    private val solanaRepository: WalletService
) : SwapExecutor {
    override suspend fun requestApproval(
        contractAddress: String,
        spenderAddress: String
    ): Result<TransactionParams> {
        return exchangeRepository.approveTransaction(contractAddress, spenderAddress)
    }

    override suspend fun fetchSwapQuote(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String
    ): Result<TransactionParams> {
        return exchangeRepository.swapNow(
            fromTokenAddress,
            toTokenAddress,
            amount,
            slippage,
            exchangeType
        )
    }

    /**
     * Arguments are forwarded positionally in the order received, so the wallet service's
     * parameter order must match this one exactly or values would be silently swapped.
     */
    override suspend fun executeSwap(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String,
        pinCode: String
    ): Result<TransactionResponse> {
        return solanaRepository.swapToken(
            fromTokenAddress,
            toTokenAddress,
            amount,
            slippage,
            exchangeType,
            pinCode
        )
    }
}
