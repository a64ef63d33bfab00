/*
 * Loads the sending and receiving chains' balances and fees into one PelreNixData snapshot, then
 * checks each typed amount against that snapshot. load must run first: it calls the service for
 * each value, folds the results together with map and zipWith, stores the combined data in
 * currentState through peek, and publishes the result to stateListLiveData. onAmountChanged and
 * validateTransfer read currentState to post either a result code or the sendable amount and fee
 * pair. updateFeeMessage also reads it and formats the sender token balance.
 */
package app.pelrenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelrenix.domain.ChainTransactionService
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixPair
import app.network.OperationResult
import app.wallet.util.fromNullable
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatInteger
import app.wallet.util.hundred
import app.wallet.util.isFailure
import app.wallet.util.isZero
import app.wallet.util.map
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.peek
import app.wallet.util.quarterMillion
import app.wallet.util.postIdle
import app.wallet.util.setResponse
import app.wallet.util.zero
import app.wallet.util.zipWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 *  Responsibilities:
 *  - Load and hold blockchain balance data
 *  - Validate transfer input (minimum / maximum, sufficient chain balance)
 *  - Validate amounts
 */
class InterChainTransferViewModel(
    private val usecase: ChainTransactionService,
) : ViewModel() {
    val transferLiveData = MutableLiveData<PelreNixData>()
    val stateListLiveData = MutableLiveData<OperationResult<PelreNixData>>()
    val messageLiveData = MutableLiveData<String>()
    val canSendLiveData = MutableLiveData<Boolean>()
    val resultCodeLiveData = MutableLiveData<Int>()
    val amountPairLiveData = MutableLiveData<Pair<String, String>>()

    /**
     * Assigned only inside load's peek step; while null, onAmountChanged does nothing and
     * updateFeeMessage shows zero.
     */
    private var currentState: PelreNixData? = null

    fun updateFeeMessage() {
        // BigDecimal.toInt drops the fraction, so a balance of 12.9 is formatted as 12.
        messageLiveData.value = formatInteger(currentState?.senderTokenBalance.orZero().toInt())
    }

    fun onAmountChanged(
        inputString: String,
        addresses: PelreNixAddresses,
    ) {
        currentState?.let { data ->
            val inputAmount = inputString.parseOrZero()

            // A zero amount republishes the loaded data and skips validation, so canSend, the
            // result code and the amount pair keep their previous values.
            if (inputAmount.isZero()) {
                transferLiveData.value = data
                return
            }

            val senderTokenBalance = data.senderTokenBalance
            val bridgeFee = data.bridgeFee

            // With a token balance of 10, input 4 and bridge fee 1, balanceAftSend is 6 and
            // balanceAftReceive is 3.
            val balanceAftSend = senderTokenBalance.subtract(inputAmount)
            val balanceAftReceive = inputAmount.subtract(bridgeFee)

            // Only a no-claim pair moving in the reverse direction gets the extra
            // minimum-after-fee check in validateTransfer.
            val isEvmedorTransfer = (
                    (addresses.pelreNixPair is PelreNixPair.PelreNixPairNoClaim) &&
                            !addresses.isForward
                    )

            val validateCode = validateTransfer(
                input = inputAmount,
                balanceAftSend = balanceAftSend,
                balanceAftReceive = balanceAftReceive,
                isEvmedorTransfer = isEvmedorTransfer,
            )

            // Published on every non-zero input, whether or not validation fails.
            canSendLiveData.value = !isFailure(validateCode)

            if (isFailure(validateCode)) {
                resultCodeLiveData.value = validateCode
            } else {
                // Same value as balanceAftReceive; in the example above this posts the pair ("3",
                // "1").
                val sendableAmount = inputAmount.subtract(bridgeFee)

                amountPairLiveData.value = Pair(
                    sendableAmount.toRoundedPlainString(),
                    bridgeFee.toRoundedPlainString()
                )
            }
        }
    }

    fun load(
        addresses: PelreNixAddresses,
    ): Job = viewModelScope.launch {
        // Moves the state to idle before any service call, so observers can tell that a load is in
        // progress.
        stateListLiveData.postIdle()

        val tokenOut = addresses.fromChain
        val tokenIn = addresses.toChain

        // These calls run one after another inside the coroutine, and each returns a result
        // wrapper that is combined below.
        val tokenOutBalances = usecase.getTokenBalances(tokenOut)
        val tokenInBalances = usecase.getTokenBalances(tokenIn)
        val tokenOutNativeBalance = usecase.getNativeBalance(tokenOut)
        val tokenOutToken = usecase.getAccountFor(tokenOut)
        val tokenInToken = usecase.getAccountFor(tokenIn)

        val feeOut = usecase.getFeeBalance(tokenOut)
        // A pair without a claim step skips the receiving-side fee call. Zero is wrapped so the
        // zipWith chain still has a value, which makes gasFeeToClaim zero.
        val feeIn = if (addresses.pelreNixPair.requiresClaim) {
            usecase.getFeeBalance(tokenIn)
        } else {
            zero.fromNullable()
        }

        // A ticker missing from a balance map defaults to zero. bridgeFee is filled from the
        // sending chain's native balance result.
        val state = tokenOutBalances
            .map { balanceMap ->
                PelreNixData(
                    sendToken = tokenOutToken,
                    receiveToken = tokenInToken,
                    senderTokenBalance = balanceMap[tokenOutToken.tickerSymbol]?.tokenQuantity ?: zero,
                    senderChainBalance = balanceMap[tokenOut.symbol]?.tokenQuantity ?: zero
                )
            }
            .zipWith(tokenInBalances) { data, balanceMap ->
                data.copy(
                    receiverTokenBalance = balanceMap[tokenInToken.tickerSymbol]?.tokenQuantity ?: zero,
                    receiverChainBalance = balanceMap[tokenIn.symbol]?.tokenQuantity ?: zero,
                )
            }
            .zipWith(tokenOutNativeBalance) { data: PelreNixData, fee: BigDecimal ->
                data.copy(
                    bridgeFee = fee,
                )
            }
            .zipWith(feeOut) { data: PelreNixData, gasFeeToSend: BigDecimal ->
                data.copy(
                    gasFeeToSend = gasFeeToSend,
                )
            }
            .zipWith(feeIn) { data: PelreNixData, gasFeeToReceive: BigDecimal ->
                data.copy(
                    gasFeeToClaim = gasFeeToReceive,
                )
            }
            .peek { currentState = it }

        // Publishes the combined result, whether it succeeded or failed, to stateListLiveData.
        stateListLiveData.setResponse(state)
    }

    private fun validateTransfer(
        input: BigDecimal,
        balanceAftSend: BigDecimal,
        balanceAftReceive: BigDecimal,
        isEvmedorTransfer: Boolean,
    ): Int {
        // Checks run in order and the first match wins, so an input above quarterMillion reports
        // 1213 even when the balance is also too low.
        return when {
            input > quarterMillion -> {
                1213
            }

            (balanceAftSend < zero) -> {
                1201
            }

            (isEvmedorTransfer && (balanceAftReceive <= hundred)) -> {
                // A result of exactly hundred after the bridge fee still fails, because the
                // comparison is inclusive.
                1212
            }
            (currentState?.senderChainBalance.orZero() < currentState?.gasFeeToSend.orZero()) ||
                    (currentState?.receiverChainBalance.orZero() < currentState?.gasFeeToClaim.orZero()) -> {
                // The sending chain must hold at least gasFeeToSend, and the receiving chain must
                // hold at least gasFeeToClaim.
                1205
            }
            else -> {
                // Zero marks success, which onAmountChanged treats as allowing the send.
                0
            }
        }
    }
}
