/*
 * Drives a vault withdrawal screen: each amount edit is checked against the vault's available
 * collateral, and the LiveData fields switch between an idle state and a preview holding the
 * vault, the amount and the wallet balance. The amount string that showPreview stores in
 * inputError is what withdraw later reads back and sends to the repository. fetchWalletBalance
 * fills balance asynchronously, and onAmountChanged reads whatever balance holds at that moment,
 * so fetching first lets the preview carry the fetched value.
 */
package app.maker2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.isSelfCustody
import app.exchange.TransactionParamsMeta
import app.elrodor.Vault
import app.elrodor.getProtocolId
import app.network.OperationResult
import app.network.Selection
import app.wallet.util.toRoundedPlainString
import app.wallet.util.isNotEmpty
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.scaleAmount
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import app.wallet.util.zero
import kotlinx.coroutines.launch
import wallet.vault.VaultRepository
import java.math.BigDecimal

internal class WithdrawViewModel(private val makerActionsRepository: VaultRepository) : ViewModel() {

    val balance = MutableLiveData<BigDecimal>()

    val exceedsBalance = MutableLiveData<Boolean>()

    val preview = MutableLiveData<Triple<Vault, BigDecimal, BigDecimal>?>()
    val vault = MutableLiveData<Vault>()
    val inputError = MutableLiveData<String>()

    val status = MutableLiveData<Selection?>()
    val withdrawState = MutableLiveData<OperationResult<TransactionParamsMeta>?>()

    private fun showIdle(vault: Vault) {
        inputError.value = ""
        status.value = Selection.idle()
        // The qualified name is needed because the parameter vault shadows the LiveData field of
        // the same name.
        this@WithdrawViewModel.vault.value = vault
    }

    private fun showPreview(
        vault: Vault,
        amount: BigDecimal,
        walletBalance: BigDecimal
    ) {
        inputError.value = amount.toRoundedPlainString()
        status.value = Selection.preview()
        preview.value = Triple(vault, amount, walletBalance)
    }

    fun onAmountChanged(inputValueString: String, vault: Vault) {
        val amount: BigDecimal = inputValueString.parseOrZero()
        val scaledAmount = amount.scaleAmount()
        // Scaling gates only the positive check, while the balance check uses the amount as
        // parsed. Example: with available collateral 10, input 12 goes idle with exceedsBalance
        // true, and input 5 shows a preview.
        val hasEnoughBalance = amount <= vault.availableCollateralValue()
        if (scaledAmount > zero && hasEnoughBalance) {
            showPreview(vault, amount, balance.value.orZero())
        } else {
            showIdle(vault)
        }

        exceedsBalance.value = !hasEnoughBalance
    }

    fun fetchWalletBalance(tokenSymbol: String) {
        viewModelScope.launch {
            val newBalance = makerActionsRepository.getBalance(tokenSymbol)
            balance.postValue(newBalance)
        }
    }

    fun withdraw(vault: Vault) {
        val amount = inputError.value ?: ""
        // Either a zero vault id or a stored amount that fails the check reports an error at once,
        // before any loading state is posted.
        if (vault.id == 0 || amount.isNotEmpty().not()) {
            setErrorCode(withdrawState)
            return
        }

        viewModelScope.launch {
            withdrawState.postValue(OperationResult.loading())
            val params = makerActionsRepository.withdrawToken(
                vault.id,
                amount,
                vault.ilk,
                vault.getProtocolId()
            )
            if (params == null) {
                // A null result from withdrawToken is reported as error code 1502, and no params
                // are emitted.
                setErrorCode(withdrawState, 1502)
                return@launch
            }
            val wallet = makerActionsRepository.getSelectedWallet()
            // canTransact comes from the import type of the wallet that is selected when the
            // withdrawal runs.
            val canTransact = wallet?.importType.isSelfCustody()
            setData(withdrawState, TransactionParamsMeta(canTransact, params))
        }
    }
}
