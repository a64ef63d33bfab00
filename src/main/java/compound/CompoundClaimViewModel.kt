/*
 * Claims an amount of "COMP" through the lending repository and publishes each stage as an
 * OperationResult in LiveData. swapCompound launches in viewModelScope, posts idle, reads the
 * selected wallet and requests the claim. Non-null transaction params become a success that
 * carries the wallet's self-custody flag. A null result becomes an error.
 */
package compound

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.isSelfCustody
import app.exchange.TransactionParamsMeta
import app.network.OperationResult
import protocols.lending.data.LendingActionsRepository
import java.math.BigDecimal
import kotlinx.coroutines.launch

class CompoundClaimViewModel constructor(private val repository: LendingActionsRepository) : ViewModel() {

    /**
     * Backing LiveData; result returns this same mutable instance rather than a read-only view.
     */
    private val claimResult = MutableLiveData<OperationResult<TransactionParamsMeta>>()
    val result: MutableLiveData<OperationResult<TransactionParamsMeta>>
        get() = claimResult

    fun swapCompound(value: BigDecimal) {
        viewModelScope.launch {
            claimResult.value = OperationResult.idle()
            val wallet = repository.getSelectedWallet()
            val insufficientTokenTx = repository.compoundClaim(
                value.toString(),
                "COMP"
            )
            insufficientTokenTx?.let { transactionParams ->
                claimResult.value = OperationResult.success(
                    TransactionParamsMeta(
                        isSelfCustody(wallet?.importType),
                        transactionParams
                    )
                )
                // Set straight after success, so the LiveData's held value ends as empty, and only
                // observers active at the moment of success receive it.
                claimResult.value = OperationResult.empty()
            } ?: run {
                claimResult.value = OperationResult.errorWithCode()
            }
        }
    }
}
