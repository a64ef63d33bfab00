/*
 * Checks a payback amount against the wallet balance and the vault's debt, then requests
 * transaction parameters for it from the vault repository. onAmountEntered posts a validation code
 * and publishes either the vault with the amount and balance, or the vault alone with amountText
 * cleared. payback reads amountText back and sends it with the vault id and protocol id. Unlike
 * the raw input kept in result, amountText stores the input after divideByPowerOfTenScaled, and
 * that string is what payback sends.
 */
package app.maker2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.isSelfCustody
import app.exchange.TransactionParamsMeta
import app.maker.validatePayback
import app.elrodor.Vault
import app.elrodor.formatDebt
import app.elrodor.getProtocolId
import app.network.OperationResult
import app.network.Selection
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.formatMinSixDigits
import app.wallet.util.isNotEmpty
import app.wallet.util.parseDecimal
import app.wallet.util.setData
import app.wallet.util.setError
import app.wallet.util.setErrorCode
import app.wallet.util.zero
import wallet.vault.VaultRepository
import kotlinx.coroutines.launch
import java.math.BigDecimal

class PaybackViewModel(private val makerActionsRepository: VaultRepository) : ViewModel() {
    val walletBalance = MutableLiveData<String?>()
    val result = MutableLiveData<Triple<Vault, BigDecimal, BigDecimal>?>()
    val vaultResult = MutableLiveData<Vault?>()
    val amountText = MutableLiveData<String?>()
    val validationCode = MutableLiveData<Int>()
    val loadingState = MutableLiveData<Selection>()
    val events = MutableLiveData<OperationResult<TransactionParamsMeta>?>()
    fun onAmountEntered(inputValueString: String, vault: Vault) {
        val balance = walletBalance.value.parseDecimal()
        // get input value
        val inputValue = inputValueString.parseDecimal()
        // validatePayback receives the balance, the input and the parsed debt, in that order; a
        // code of 0 means the amount passed.
        val code = validatePayback(balance, inputValue, vault.formatDebt().parseDecimal())
        validationCode.postValue(code)
        // Non-positive input takes the vault-only path even with a code of 0, which leaves
        // amountText empty so that payback refuses it.
        if (inputValue > zero && code == 0) {
            publishResult(vault, inputValue, balance)
        } else publishVaultOnly(vault)
    }

    fun loadWalletBalance() {
        viewModelScope.launch {
            makerActionsRepository.getAddress().also { balance ->
                walletBalance.postValue(balance.formatMinSixDigits())
            }
        }
    }

    fun payback(vault : Vault) {
        // This is empty unless publishResult ran after the last input, and an empty amount or a
        // vault id of 0 produces a plain error without a request.
        val amount = amountText.value.orEmpty()
        if(vault.id != 0 && amount.isNotEmpty()) {
            viewModelScope.launch {
                events.postValue(OperationResult.loading())

                // The repository's withdraw call receives the vault id, the amount string and the
                // protocol id; a null result is reported below as a fixed error code.
                val transactionParams = makerActionsRepository.withdraw(
                    vault.id,
                    amount,
                    vault.getProtocolId(),
                    )
                if (transactionParams != null) {
                    events.setData(
                        TransactionParamsMeta(
                            canTransact = (makerActionsRepository.getSelectedWallet()?.importType).isSelfCustody(),
                            params = transactionParams
                        )
                    )
                } else events.setErrorCode(1504)
            }
        } else events.setError()
    }


    private fun publishVaultOnly(vault: Vault) {
        amountText.value = ""
        loadingState.value = Selection.idle()
        vaultResult.value = vault
    }

    private fun publishResult(vault: Vault, inputValue: BigDecimal, balance: BigDecimal) {
        // amountText receives inputValue after divideByPowerOfTenScaled, while result keeps the
        // unscaled inputValue, so the two hold different values.
        amountText.value = inputValue.divideByPowerOfTenScaled().toString()
        loadingState.value = Selection.loaded()
        result.value = Triple(vault, inputValue, balance)
    }
}
