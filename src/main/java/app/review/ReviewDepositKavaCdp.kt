/*
 * Checks the inputs for a Kava CDP collateral deposit, turns the decimal amount into an integer
 * coin amount and sends it through the view model's use case. The view model moves to a validation
 * error, or to loading and then either the posted error code or a success state carrying the
 * transaction hash.
 */
package app.review

import app.common.listitem.Result
import app.cosmos.CosmosCoin
import app.signing.TransactionState
import com.rentenix.chain.generic.data.TransactionResponse
import app.wallet.util.TEN
import app.wallet.util.parseOrZero
suspend fun depositKavaCdp(vm: ReviewTransactionViewModel, amount: String?,
                           collateralToken: String?,
                           owner: String?,
                           depositor: String?,
                           collateralDenom: String?,) {
    if (amount.isNullOrEmpty() || collateralToken.isNullOrEmpty() || depositor.isNullOrEmpty() || owner.isNullOrEmpty()) {
        vm.changeStateOf( TransactionState.TransactionValidationError(2403))
        return
    }
    vm.changeStateOf(TransactionState.TransactionLoading(5))
    // amount scaled to 8 decimal places
    (amount.parseOrZero() * TEN.pow(8)).toLong().toString().let {
        // The coin is built from the scaled string, so "1.5" becomes "150000000"; toLong drops any
        // digits past the eighth decimal.
        CosmosCoin(it, collateralToken)
    }.also { collateralCoin ->
        vm.getUseCaseOf().depositBnb(collateralCoin, collateralDenom, depositor, "BNB", owner).also { result ->
            when (result) {
                is Result.Error -> {
                    vm.postResultState(result.errorCode)
                }
                is Result.Success -> {
                    // On success the payload is read as a TransactionResponse, and its txHash goes
                    // into the success state with the selected wallet's id and address.
                    vm.changeStateOf(
                        TransactionState.TransactionSuccess(6, vm.getSelectedWalletIdOf(),
                            vm.getSelectedWalletAddressOf(),
                            (result.data as TransactionResponse).txHash)
                    )
                }
            }
        }
    }
}
