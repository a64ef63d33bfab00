/*
 * Checks a generate amount typed against a vault and, once it passes, asks the vault repository
 * for transaction parameters. onAmountEntered parses the input and posts a validation code. It
 * then publishes either the vault with the amount and balance, or only the vault with amountText
 * cleared. generate reads amountText back, so it builds a request only after a successful
 * onAmountEntered has stored a non-empty amount. loadWalletBalance fills walletBalance in a
 * coroutine, and onAmountEntered reads whatever value is there at that moment.
 */
package app.maker2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.isSelfCustody
import app.exchange.TransactionParamsMeta
import app.maker.validateGenerate
import app.elrodor.Vault
import app.elrodor.formatDebt
import app.elrodor.getProtocolId
import app.network.OperationResult
import app.network.Selection
import app.wallet.util.formatMinSixDigits
import app.wallet.util.isNotEmpty
import app.wallet.util.parseDecimal
import app.wallet.util.setData
import app.wallet.util.setError
import app.wallet.util.setErrorCode
import wallet.vault.VaultRepository
import kotlinx.coroutines.launch
import java.math.BigDecimal

class GenerateViewModel(private val makerActionsRepository: VaultRepository) : ViewModel() {
    val walletBalance = MutableLiveData<String?>()
    val result = MutableLiveData<Triple<Vault, BigDecimal, BigDecimal>>()
    val vaultResult = MutableLiveData<Vault?>()
    val amountText = MutableLiveData<String?>()
    val validationCode = MutableLiveData<Int>()
    val loadingState = MutableLiveData<Selection>()
    val events = MutableLiveData<OperationResult<TransactionParamsMeta>?>()

    fun onAmountEntered(inputValueString: String, vault: Vault) {

        // get balance
        val balance = walletBalance.value.toString().parseDecimal()
        // get input value
        val inputValue = inputValueString.parseDecimal()
        // validateGenerate receives the parsed input, the vault's formatted debt parsed back into
        // a decimal, and its available debt; a code of 0 means the amount passed.
        val code = validateGenerate(inputValue, vault.formatDebt().parseDecimal(), vault.availableDebtValue())
        // postValue hands the code to the main thread later, while the publish helpers below set
        // their values at once, so observers may see them before the code arrives.
        validationCode.postValue(code)
        // Input of zero or less takes the vault-only path even when the code is 0, which blanks
        // amountText so that generate refuses it.
        if (inputValue > BigDecimal.ZERO && code == 0) {
            publishResult(vault, inputValue, balance)
        } else publishVaultOnly(vault)
    }


    private fun publishVaultOnly(vault: Vault) {
        amountText.value = ""
        loadingState.value = Selection.idle()
        vaultResult.value = vault
    }

    private fun publishResult(vault: Vault, inputValue: BigDecimal, balance: BigDecimal) {
        amountText.value = inputValue.toString()
        loadingState.value = Selection.loaded()
        result.value = Triple(vault, inputValue, balance)
    }

    fun loadWalletBalance() {
        viewModelScope.launch {
            makerActionsRepository.getAddress().also { balance ->
                walletBalance.postValue(balance.formatMinSixDigits())
            }
        }
    }

    fun generate(vault : Vault) {
        // amountText holds an amount only after publishResult; publishVaultOnly leaves an empty
        // string, which fails the check below.
        val amount = amountText.value.orEmpty()
        if(vault.id != 0 && amount.isNotEmpty()) {
            viewModelScope.launch {
                // Loading is posted before the repository call so observers can show progress
                // while the coroutine suspends.
                events.postValue(OperationResult.loading())

                val transactionParams = makerActionsRepository.deposit(
                    vault.id,
                    amount,
                    vault.getProtocolId(),
                )
                // A null from the repository becomes a fixed error code; a vault id of 0 or an
                // empty amount gives a plain error without launching anything.
                if (transactionParams != null) {
                    events.setData(
                        TransactionParamsMeta(
                            canTransact = (makerActionsRepository.getSelectedWallet()?.importType).isSelfCustody(),
                            params = transactionParams
                        )
                    )
                } else events.setErrorCode(1501)
            }
        } else events.setError()
    }
}
