/*
 * Checks a request to generate USDX debt against a Kava CDP and builds a USDX coin from the amount
 * and a collateral coin in the BNB denom. Both go through the view model's use case. The state
 * moves to a validation error, or to loading and then either the posted error code or success with
 * the transaction hash.
 */
package app.review

import app.common.listitem.Result
import app.cosmos.CdpCalculator
import app.cosmos.CosmosCoin
import app.signing.TransactionState
import com.rentenix.chain.generic.data.TransactionResponse

suspend fun generateKavaCdp(vm: ReviewTransactionViewModel, amount: String?,
                     fromChain: String?,
                     fromAddress: String?) {

    if (amount.isNullOrEmpty() || fromChain.isNullOrEmpty()) {
        vm.changeStateOf(TransactionState.TransactionValidationError(2403))
        return
    }

    vm.changeStateOf(TransactionState.TransactionLoading(5))
    // The amount string is used as given, with no decimal scaling, unlike the deposit path.
    CosmosCoin(amount, CdpCalculator.usdxToken.denom).let { coin ->
        CosmosCoin("", CdpCalculator.bnbToken.denom).let { collateralCoin ->
            vm.getUseCaseOf().generateCdp(coin, collateralCoin, fromAddress, fromChain)
                .also { result ->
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
    }
}
