package kava.viewmodel

import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.chain2.UserAddress
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import app.common.listitem.Result
import app.cosmos.KavaAccountData
import kotlinx.coroutines.launch
import app.network.OperationResult
import kava.KavaService
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.one
import app.wallet.util.isNonZero
import app.wallet.util.isNotEmpty
import app.wallet.util.orZero
import app.wallet.model.MultiWallet

internal class KavaPelreNixSelectionViewModel(
    private val kavaAssetRepository: KavaService
) : ViewModel() {

    private var primaryWallet: UserAddress? = null
    private var secondaryWallet: UserAddress? = null
    val primaryWalletLive = MutableLiveData<UserAddress?>()
    val secondaryWalletLive = MutableLiveData<UserAddress?>()
    val canContinueLive = MutableLiveData<Boolean>()
    var loadingLive = MutableLiveData<Boolean>()
        private set
    var balanceMismatchLive = MutableLiveData<SupplyDetails>()
        private set
    var nextScreenLive = MutableLiveData<OperationResult<KavaAccountDetails>>()
        private set
    var swapScreenLive = MutableLiveData<OperationResult<KavaAccountDetails>>()
        private set
    var errorCodeLive = MutableLiveData<Int>()
        private set
    var selectedWalletLive = MutableLiveData<OperationResult<MultiWallet>>()
        private set


    /**
     * swaps the primary and secondary wallets and publishes the updated state
     */
    fun swapWallets() {
        // Only the two wallets are exchanged; the direction checks read them later, so a swap can
        // change which screen opens.
        val temp = primaryWallet
        primaryWallet = secondaryWallet
        secondaryWallet = temp
        updateData()
    }


    /**
     * publishes whether both wallets have an address and a known chain,
     * together with the current primary and secondary wallets
     */
    private fun updateData() {
        val primary = primaryWallet

        // A wallet counts only with a non-empty address and a chain other than Chain.unknown; both
        // wallets must pass.
        val primaryReady =
            primary != null && primary.addressValue.isNotEmpty() && primary.chain != Chain.unknown
        val secondary = secondaryWallet
        val secondaryReady =
            secondary != null && secondary.addressValue.isNotEmpty() && secondary.chain != Chain.unknown

        // viewModelScope runs on the main thread, where LiveData.value may be set.
        viewModelScope.launch {
            canContinueLive.value = primaryReady && secondaryReady
            primaryWalletLive.value = primaryWallet
            secondaryWalletLive.value = secondaryWallet
        }
    }


    /**
     * loads the selected multi wallet from the repository; publishes an error result when there is none
     */
    fun getSelectedWallet() {
        viewModelScope.launch {
            val hookedMultiWallet = kavaAssetRepository.getSelectedMultiWallet()

            // A missing wallet is published as an error result, so observers always receive a
            // value.
            selectedWalletLive.value = hookedMultiWallet?.let {
                OperationResult.success(it)
            } ?: OperationResult.errorWithCode()
        }
    }


    /**
     * fetches the account details and continues with [showNextScreen],
     * or publishes the error code when fetching fails
     */
    fun goToNextScreen() {
        viewModelScope.launch {
            loadingLive.value = true
            when (val cdpAccountResult = fetchAccountDetails()) {
                is Result.Success -> {
                    cdpAccountResult.data
                        .let {
                            KavaAccountDetails(
                                cdpAccount = it.cdpAccount,
                                cdpParams = it.cdpParams,
                                cdpAddress = it.cdpAddress,
                                accountValue = it.accountValue,
                                wallet = it.wallet
                            )
                        }
                        .let { account ->
                            showNextScreen(account)
                        }
                }
                is Result.Error -> {
                    // Cleared here because showNextScreen, which clears it otherwise, is not
                    // reached on failure.
                    loadingLive.value = false
                    errorCodeLive.value = cdpAccountResult.errorCode
                }
            }
        }
    }

    /**
     * picks the primary and secondary addresses of the wallet, depending on whether its selected chain is live
     */
    fun onMultiWalletSelected(multiWallet: MultiWallet) {
        // The selected chain sets the direction: when it is live, identifier 714 becomes primary
        // and 459 secondary, otherwise the order is reversed.
        if (kavaAssetRepository.isLiveOn(multiWallet.selectedChain)) {
            primaryWallet = multiWallet.getAddressByIdentifier(714)
            secondaryWallet = multiWallet.getAddressByIdentifier(459)
        } else {
            primaryWallet = multiWallet.getAddressByIdentifier(459)
            secondaryWallet = multiWallet.getAddressByIdentifier(714)
        }
        updateData()
    }

    /**
     * fetching details
     */
    private suspend fun fetchAccountDetails(): Result<KavaAccountData> {
        return kavaAssetRepository.getCosmosAccountData()
    }

    /**
     * true when the primary chain is live and the secondary chain is supported
     */
    private fun canSwapPrimaryToSecondary(): Boolean {
        val primaryChain = primaryWallet?.chain
        return kavaAssetRepository.isLiveOn(primaryChain) && kavaAssetRepository.isChainSupported(
            secondaryWallet?.chain
        )
    }

    /**
     * true when the primary chain is supported and the secondary chain is live
     */
    private fun canSwapSecondaryToPrimary(): Boolean {
        val secondaryChain = secondaryWallet?.chain
        return kavaAssetRepository.isChainSupported(primaryWallet?.chain) && kavaAssetRepository.isLiveOn(
            secondaryChain
        )
    }


    /**
     * opens the swap screen, or checks the supply config and opens the next screen when the
     * supply limit exceeds the current supply by at least one (both scaled with
     * [divideStringByPowerOfTen] by 8); otherwise publishes the supply details or an error code
     */
    private suspend fun showNextScreen(kavaAccountDetail: KavaAccountDetails) {
        // Loading is cleared before branching, so every outcome below, including the error code,
        // leaves the indicator off.
        loadingLive.value = false
        // This check runs first, so when both directions qualify the swap screen opens and the
        // supply config is never fetched.
        if (canSwapSecondaryToPrimary())
            swapScreenLive.value = OperationResult.success(kavaAccountDetail)
        else if (canSwapPrimaryToSecondary()) {
            val isTest = kavaAccountDetail.wallet.selectedChain.isTestNet
            val fetchConfig = kavaAssetRepository.fetchConfig(isTest)
            val supplyLimit = fetchConfig?.supplyLimit
            val currentSupply = fetchConfig?.currentSupply
            // With a null config this becomes the text "null", which is what the supply details
            // would show.
            val denom = fetchConfig?.denom.toString()
            val supplyLimitValue = supplyLimit?.parseAndDivideByPowerOfTen(8).orZero()
            val currentSupplyValue = currentSupply?.parseAndDivideByPowerOfTen(8).orZero()

            // A zero limit or a zero current supply counts as a mismatch even when the difference
            // alone would pass, e.g. 500000000 and 0 scale to 5 and 0.
            val isZeroSupply = !supplyLimitValue.isNonZero() || !currentSupplyValue.isNonZero()
            val difference = (supplyLimitValue - currentSupplyValue)
            // The limit must exceed the current supply by at least one whole unit after scaling;
            // raw 300000000 and 250000000 give 3 - 2.5 = 0.5, which is rejected.
            val isBalanceSufficient = difference >= one

            if (isZeroSupply || !isBalanceSufficient) {
                loadingLive.value = false
                balanceMismatchLive.value = SupplyDetails(
                    currentCap = "$currentSupplyValue $denom",
                    maxLimit = "$supplyLimitValue $denom"
                )
            } else
                nextScreenLive.value = OperationResult.success(kavaAccountDetail)
        } else {
            // Neither direction is allowed for the current pair of chains; only the error code is
            // published.
            errorCodeLive.value = 1111
        }
    }


}
