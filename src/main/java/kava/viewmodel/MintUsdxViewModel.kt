/*
 * Loads a Kava account snapshot, caches it, and checks the BNB collateral and USDX amounts entered
 * for a mint, publishing every result through LiveData. loadKavaAccountDetails has to succeed
 * first, because the validation, limit, ratio and rate methods all read the cached accountDetails
 * and _cdpInfo. Without that cache they fall back to zero, "-" or an error state.
 * validateMintInputs turns its balance checks into an error code and a message code, then sets
 * canMint, errorCode and usdxAmountState together. onTransactionInitiated only records a mint
 * analytics event for the selected wallet.
 */
package kava.viewmodel

import app.cosmos.kavaAmount
import app.cosmos.bnbAmount
import app.cosmos.bnbValue
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.getStatusLabel
import app.cosmos.CdpParams
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.OperationResult
import app.wallet.util.KavaConstants
import app.wallet.util.getOrNull
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.parseDecimal
import app.wallet.util.scaled
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import app.wallet.util.toRoundedPlainString
import app.wallet.util.zero
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import java.math.BigDecimal
import kava.KavaService
import kotlinx.coroutines.launch

class MintUsdxViewModel(
    private val kavaAssetRepository: KavaService,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * True only when validation found no error code, no message code and both entered amounts were
     * positive.
     */
    val canMint = MutableLiveData<Boolean>()

    /**
     * Holds the loading, data or error state of the account fetch; validation and refresh also set
     * an error here when nothing is cached.
     */
    val accountDetailsState = MutableLiveData<OperationResult<KavaAccountDetails>>()

    private val _errorCode = MutableLiveData<Int>()
    val errorCode: MutableLiveData<Int>
        get() = _errorCode

    /**
     * Carries either the maximum mintable USDX as data, or an error holding message code 1, 2 or 3
     * with that maximum as text.
     */
    private val _usdxAmount = MutableLiveData<OperationResult<BigDecimal>>()
    val usdxAmountState: MutableLiveData<OperationResult<BigDecimal>>
        get() = _usdxAmount

    val maxMintable = MutableLiveData<Pair<BigDecimal, Boolean>>()

    /**
     * Stays null until a load returns a CDP account; a failed load does not clear an earlier
     * value.
     */
    private var accountDetails: KavaAccountDetails? = null
    val accountDetailsLiveData = MutableLiveData<KavaAccountDetails>()

    val exchangeRateText = MutableLiveData<String>()
    val collateralRatioText = MutableLiveData<String>()

    /**
     * Comes from the same successful load as accountDetails; calculateMaxUsdx reads its
     * liquidation ratio.
     */
    private var _cdpInfo: CdpParams? = null
    val cdpInfo: CdpParams? get() = _cdpInfo

    /**
     * With no cached details, this only sets accountDetailsState to an error. Otherwise error
     * becomes 1205 for too little KAVA or 1201 for too much BNB, and message picks the first
     * matching USDX case.
     */
    fun validateMintInputs(bnbInputValue: String, usdxInputValue: String) {
        accountDetails?.let { accountDetails ->
            val accountValue = accountDetails.accountValue
            var error = 0
            var message = 0

            val enteredBnb = bnbInputValue.parseDecimal()
            val enteredUsdx = usdxInputValue.parseDecimal()

            val bnbBalance: BigDecimal = accountValue.bnbAmount.scaled()
            // The maximum is derived from the BNB typed in, not from the whole BNB balance.
            val maxAvailableUsdxGenerate = calculateMaxUsdx(bnbInputValue)

            val kavaBalance = accountValue.kavaAmount.scaled()
            val minimumKavaBalance = kavaAssetRepository.getBalance(accountDetails.wallet.selectedChain)

            maxMintable.value = accountValue.convertBnbToUsdx(bnbInputValue, usdxInputValue)

            val max = maxAvailableUsdxGenerate.toString()

            // Zero or negative amounts never enable minting, even when every check passes.
            val show = enteredBnb > zero && enteredUsdx > zero

            // The KAVA check runs first; when it fails, the USDX checks are skipped and message
            // stays 0, so the maximum is still published as data.
            when {
                kavaBalance < minimumKavaBalance -> {
                    error = 1205 // insufficient KAVA balance
                }
                else -> {
                    when {
                        enteredBnb <= bnbBalance -> {

                            when {
                                // Order decides the message: if the maximum is below the minimum,
                                // message 2 wins even when the entered USDX also exceeds the
                                // maximum.
                                maxAvailableUsdxGenerate < KavaConstants.minimumUsdxAmount -> {
                                    error = 0
                                    message = 2
                                }
                                // An empty USDX field is not flagged as below the minimum.
                                usdxInputValue.isNotEmpty() && enteredUsdx < KavaConstants.minimumUsdxAmount -> {
                                    message = 1
                                }
                                enteredUsdx > maxAvailableUsdxGenerate -> {
                                    message = 3
                                }
                                else -> {
                                    error = 0
                                }
                            }
                        }
                        else -> {
                            error = 1201
                            message = 0
                        }
                    }
                }
            }
            canMint.value = error == 0 && message == 0 && show

            _errorCode.value = error
            // Message 0 publishes the maximum as plain data even when error is nonzero.
            when (message) {
                0 -> _usdxAmount.setData(maxAvailableUsdxGenerate)
                else -> _usdxAmount.value = OperationResult.error(message, max)
            }
        } ?: run {
            accountDetailsState.setErrorCode()
        }

    }

    /**
     * Multiplies the BNB quantity by bnbValue, then rounds to two places; for example bnbValue 300
     * and "2" give 600. The result is null when nothing is cached.
     */
    fun updateCollateralRatio(bnbQuantity: String) {
        val collateralValue =
            (accountDetails?.accountValue?.bnbValue?.multiply(bnbQuantity.parseOrZero()))

        collateralRatioText.value = collateralValue.toRoundedPlainString(2)
    }

    fun updateExchangeRate() {
        // Shows "-" until account details have been loaded.
        val usdxText = accountDetails?.accountValue?.let { accountValue ->
            "${accountValue.bnbValue.divide(app.wallet.util.one)} USDX per BNB"
        } ?: "-"

        exchangeRateText.value = usdxText
    }

    /**
     * Sets loading first, then either caches the details and CDP params or sets an error when no
     * CDP account came back.
     */
    fun loadKavaAccountDetails() {
        viewModelScope.launch {
            accountDetailsState.value = OperationResult.loading()

            val data = kavaAssetRepository.getCosmosAccountData().getOrNull()
            if (data?.cdpAccount != null) {
                val calculatedValue = KavaAccountDetails(
                    data.accountValue,
                    data.wallet,
                    data.cdpAddress,
                    data.cdpAccount,
                    data.cdpParams
                )

                // Stored before the state is set: its observer reads the balance and limits at once.
                this@MintUsdxViewModel.accountDetails = calculatedValue
                _cdpInfo = data.cdpParams
                this@MintUsdxViewModel.accountDetailsState.setData(calculatedValue)
            } else {
                accountDetailsState.setErrorCode()
            }
        }
    }

    /**
     * Uses the whole scaled BNB balance and returns zero when nothing is loaded.
     */
    fun getMaxBnbTransfer(): BigDecimal {
        return accountDetails?.accountValue?.bnbAmount?.scaled().orZero()
    }

    fun calculateMaxUsdx(inputBnbValue: String): BigDecimal {
        // Required collateral is the liquidation ratio plus 10. A ratio of 200 gives 210, and
        // missing params fall back to 150, giving 160.
        val requiredCollateral = 10 + (_cdpInfo?.liquidationRatioValue ?: 150)
        return accountDetails?.accountValue?.calculateCollateral(requiredCollateral, inputBnbValue)?.scaled().orZero()
    }

    /**
     * Republishes the cached details, or sets an error state when none have been loaded.
     */
    fun refreshAccountDetails() {
        accountDetails?.let {
            accountDetailsLiveData.value = it
        } ?: run {
            accountDetailsState.setErrorCode()
        }
    }
    /**
     * Sends nothing when no multi-wallet is selected.
     */
    fun onTransactionInitiated() {
        viewModelScope.launch {
            val multiWallet = kavaAssetRepository.getSelectedMultiWallet()
            multiWallet?.let {
                val event = TransactionInitiatedEvent()
                    .withWallet(
                        multiWallet.selectedAddressLabel,
                        kavaAssetRepository.getAddress(multiWallet.selectedChain),
                        multiWallet.importType.getStatusLabel()
                    )
                    .withInteractWith("cdp")
                    .withInteractFor("mint")
                    .build()
                analytics.trackWithProperties(event)
            }
        }
    }
}
