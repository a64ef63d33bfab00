/*
 * Checks the inputs for a swap from a non-EVM asset and sends it through the view model's use
 * case. It reports loading and then either the posted error code or a success state carrying the
 * transaction hash.
 */
package app.review

import app.common.listitem.Result
import app.signing.TransactionState
import com.rentenix.chain.generic.data.TransactionResponse

suspend fun swapNonEvmTransaction(vm: ReviewTransactionViewModel, amount: String?,
                                  sendingAddress: String?, receivingAddress: String?,
                                  fromAssetNetwork: String?, fromAssetContractAddress: String?,
                                  memo: String?) {
    // memo is the only input that may be null or empty, and it goes to swapNonEvm unchecked.
    if (amount.isNullOrEmpty() || sendingAddress.isNullOrEmpty() || receivingAddress.isNullOrEmpty() || fromAssetNetwork.isNullOrEmpty() || fromAssetContractAddress.isNullOrEmpty()) {
        vm.changeStateOf( TransactionState.TransactionValidationError(2403))
        return
    }
    vm.changeStateOf(TransactionState.TransactionLoading(5))
    // The arguments are passed in the order the use case takes, which differs from this function's
    // parameter order.
    vm.getUseCaseOf().swapNonEvm(receivingAddress, fromAssetNetwork, amount, sendingAddress, fromAssetContractAddress, memo).also { result ->
        when (result) {
            is Result.Error -> {
                vm.postResultState(result.errorCode)
            }
            is Result.Success -> {
                vm.changeStateOf(
                    TransactionState.TransactionSuccess(6, vm.getSelectedWalletIdOf(),
                        vm.getSelectedWalletAddressOf(),
                        (result.data as TransactionResponse).txHash)
                )
            }
        }
    }
}
