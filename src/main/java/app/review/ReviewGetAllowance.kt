/*
 * Fetches the token allowance for an address on the selected chain wallet. It reports whether the
 * allowance exceeds BILLION, together with whether this is the initial load.
 */
package app.review

import app.common.listitem.Result
import app.signing.TransactionState
import app.wallet.util.BILLION
import app.wallet.util.isNotEmpty
import app.wallet.util.parseOrZero
suspend fun getAllowance(vm: ReviewTransactionViewModel, address: String, tokenAddress: String, isInitialLoad: Boolean) {
    // If either address is empty, no lookup runs and an Error with no code is emitted.
    if (address.isNotEmpty() && tokenAddress.isNotEmpty()) {
        vm.getUseCaseOf().getAllowance(address, tokenAddress, vm.getSelectedChainWalletOf())
            .also { result ->
                when (result) {
                    is Result.Error -> vm.changeStateOf(TransactionState.Error(result.errorCode))
                    is Result.Success -> {
                        val allowance = result.data as String
                        // The comparison is strict, so an allowance exactly equal to BILLION
                        // reports false.
                        val allowanceFixed = allowance.parseOrZero() > BILLION
                        vm.changeStateOf(
                            TransactionState.AllowanceStatus(
                                allowanceFixed,
                                isInitialLoad
                            )
                        )
                    }
                }
            }
    } else vm.changeStateOf(TransactionState.Error())
}
