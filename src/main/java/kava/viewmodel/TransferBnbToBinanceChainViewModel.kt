/*
 * Checks a BNB transfer from a Kava account to Binance Chain against balances and minimum
 * reserves, publishing result codes, amount text and transfer state through LiveData.
 * validateTransfer either marks the transfer ready with the entered amount or resets the form and
 * republishes the given account details. validateAmount runs a separate check of the amount plus a
 * fixed margin, in 8-decimal integer units. submitTransfer only records an analytics event, and
 * canTransfer simply follows the testnet flag.
 */
package kava.viewmodel

import app.cosmos.kavaAmount
import app.cosmos.bnbAmount
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.Selection
import app.wallet.util.TEN
import app.wallet.util.normalized
import app.wallet.util.parseDecimal
import app.wallet.util.scaled
import app.wallet.util.zero
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import java.math.BigDecimal
import kava.KavaService
import kotlinx.coroutines.launch

class TransferBnbToBinanceChainViewModel(
    private val kavaAssetRepository: KavaService,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * Holds a result code with a network name; all checks passing gives code 0 with an empty name.
     */
    private val _transactionResult = MutableLiveData<Pair<Int, String>>()
    val transactionResult: MutableLiveData<Pair<Int, String>>
        get() = _transactionResult

    private val _validationCode = MutableLiveData<Int>()
    val validationCode: MutableLiveData<Int>
        get() = _validationCode

    /**
     * updatedAccountDetails and getAccountDetails both return this same LiveData.
     */
    private val accountDetails = MutableLiveData<KavaAccountDetails>()

    val updatedAccountDetails: MutableLiveData<KavaAccountDetails> get() = accountDetails

    val amountText = MutableLiveData<String>()
    val transferState = MutableLiveData<Selection>()

    val canTransfer = MutableLiveData<Boolean>()

    /**
     * The first failing check wins. 1201 means the BNB balance is below the entered amount, and
     * 2101 means KAVA is below its minimum, paired with the Kava network name. 2100 means CDP BNB
     * is below the Binance minimum, paired with the Binance network name.
     */
    fun validateTransfer(inputValue: String, accountDetails: KavaAccountDetails) {
        val kavaReserves = accountDetails.accountValue.kavaAmount
        val minimumKavaBalance = kavaAssetRepository.getBalance(Chain.kava)
        val minimumBnbBalance = kavaAssetRepository.getBalance(Chain.binance)

        val bnbBalance = accountDetails.accountValue.bnbAmount.scaled()
        val collateralBalance = accountDetails.cdpAccount.bnbBalance.scaled()


        val enteredBnb = inputValue.parseDecimal()

        val sufficientBnb = bnbBalance >= enteredBnb
        val sufficientKava = kavaReserves >= minimumKavaBalance
        val sufficientCollateral = collateralBalance >= minimumBnbBalance
        val result = when {
            !sufficientBnb -> Pair(1201, "")
            !sufficientKava -> Pair(2101, kavaAssetRepository.getNetworkName(Chain.kava))
            !sufficientCollateral -> Pair(2100, kavaAssetRepository.getNetworkName(Chain.binance))
            else -> Pair(0, "")
        }

        // The ready state needs a positive amount and no failed check; any other case clears the
        // form.
        if (enteredBnb > zero && result.first == 0) {
            postTransferState(enteredBnb)
        } else {
            resetState(accountDetails)
        }

        // The result is published only after the amount text and transfer state have been updated.
        _transactionResult.value = result
    }

    /**
     * Input 1 and balance 1.0005 give 100,050,000 required against 100,050,000 available, so the
     * code is 0. A balance of 1.0004 gives 1205.
     */
    fun validateAmount(inputValue: String, totalBalance: BigDecimal) {
        val inputValueInSats = toSatoshis(inputValue.parseDecimal())
        val totalBalanceInSats = toSatoshis(totalBalance)
        val balanceRequired = inputValueInSats + 50_000

        val sufficientBinanceBalance = balanceRequired <= totalBalanceInSats

        val validationCode = when (sufficientBinanceBalance) {
            true -> 0
            else -> 1205
        }

        _validationCode.value = validationCode
    }

    /**
     * Clears the amount text, returns the transfer to idle and republishes the given details.
     */
    private fun resetState(accountDetails: KavaAccountDetails) {
        amountText.value = ""
        transferState.value = Selection.idle()
        this.accountDetails.value = accountDetails
    }

    /**
     * toLong drops any fraction beyond the eighth decimal place.
     */
    private fun toSatoshis(inputValue: BigDecimal) : Long {
        return (inputValue.normalized() *
                TEN.pow(
                    8
                )).toLong()
    }

    private fun postTransferState(amount: BigDecimal) {
        amountText.value = amount.toString()
        transferState.value = Selection.ready()
    }

    /**
     * canTransfer is true only on testnet.
     */
    fun refreshCanTransfer() {
        val isTestnet = kavaAssetRepository.isTestNet()

        canTransfer.value = isTestnet
    }

    /**
     * The event records the wallet's own address both as the wallet address and as the interaction
     * target.
     */
    fun submitTransfer() {
        viewModelScope.launch {
            kavaAssetRepository.getSelectedMultiWallet()?.let { multiWallet ->
                val address = kavaAssetRepository.getAddress(multiWallet.selectedChain)
                val event = TransactionInitiatedEvent()
                    .withWallet(
                        multiWallet.selectedAddressLabel,
                        address,
                        multiWallet.importType.getStatusLabel()
                    )
                    .withInteractWith(address)
                    .withInteractFor("interchain")
                    .build()
                analytics.trackWithProperties(event)
            }
        }
    }

    fun getAccountDetails(): MutableLiveData<KavaAccountDetails> {
        return this.accountDetails
    }
}
