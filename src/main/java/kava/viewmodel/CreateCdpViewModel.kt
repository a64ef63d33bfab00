/*
 * Backs the create-CDP screen by loading Kava account details and the user's addresses from
 * KavaService, then checking the supply config before the user may go on. loadKavaAccountDetails
 * fills accountDetails and walletList. A loaded KavaAccountDetails is later passed into
 * goToNextScreen. That call either posts navigationEvent or, when too little room is left under
 * the supply limit, posts balanceWarning with both amounts formatted. All LiveData writes run
 * inside viewModelScope coroutines.
 */
package kava.viewmodel

import app.wallet.model.selectedChain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.UserAddress
import app.cosmos.KavaAccountData
import app.network.OperationResult
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.one
import app.wallet.util.getOrNull
import app.wallet.util.isNonZero
import app.wallet.util.orZero
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import kava.KavaService
import kotlinx.coroutines.launch

class CreateCdpViewModel(
    private val kavaAssetRepository: KavaService
) : ViewModel() {
    val accountDetails = MutableLiveData<OperationResult<KavaAccountDetails>>()
    val walletList = MutableLiveData<List<UserAddress>>()
    val loading = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<OperationResult<KavaAccountDetails>>()
    val selectedIndex = MutableLiveData<Int>()
    val balanceWarning = MutableLiveData<SupplyDetails>()

    /**
     * Collapses a failed repository result to null, which the caller reports as an error.
     */
    private suspend fun getKavaAccountData(bnbAddress: UserAddress?): KavaAccountData? {
        return kavaAssetRepository.getCosmosAccountData(bnbAddress).getOrNull()
    }

    fun loadKavaAccountDetails(bnbAddress: UserAddress?) {
        viewModelScope.launch {
            // Resets to idle first, so a repeated load does not keep showing an earlier result
            // while the fetch runs.
            accountDetails.value = OperationResult.idle()
            val accountData = getKavaAccountData(bnbAddress)
            if (accountData == null) {
                accountDetails.value = OperationResult.errorWithCode()
            } else {
                with(accountData) {
                    accountDetails.value = OperationResult.success(
                        KavaAccountDetails(
                            accountValue = accountValue,
                            wallet = wallet,
                            cdpAddress = cdpAddress,
                            cdpAccount = cdpAccount,
                            cdpParams = cdpParams
                        )
                    )
                }
            }
            // Runs after either branch, so the address list is refreshed even when the account
            // data failed to load.
            walletList.value = kavaAssetRepository.getPositions()
        }
    }

    fun goToNextScreen(kavaAccountDetails: KavaAccountDetails) {
        viewModelScope.launch {
            loading.value = true
            val supplyResponse =
                kavaAssetRepository.fetchConfig(kavaAccountDetails.wallet.selectedChain.isTestNet)
            val supplyLimit = supplyResponse?.supplyLimit
            val currentSupply = supplyResponse?.currentSupply
            // With no config response, both amounts fall back to zero, so the check below fails
            // and the warning is shown.
            val denom = supplyResponse?.denom ?: ""
            val divideStringByPowerOfTen =
                supplyLimit?.parseAndDivideByPowerOfTen(8).orZero()
            val currentSupplyIntValue =
                currentSupply?.parseAndDivideByPowerOfTen(8).orZero()
            var hasBalance = false
            // At least one whole unit must remain below the supply limit
            if (divideStringByPowerOfTen.isNonZero()) {
                // Example: a scaled limit of 500 and a current supply of 499.5 leave 0.5, which is
                // below one, so the warning path runs. A current supply of 499 leaves exactly one
                // and passes.
                val balanceToDispense = divideStringByPowerOfTen.subtract(currentSupplyIntValue)

                if (balanceToDispense >= one) {
                    hasBalance = true
                }
            }
            if (hasBalance) {
                loading.value = false
                navigationEvent.value = OperationResult.success(kavaAccountDetails)
            } else {
                // loading is cleared in both branches before the result or warning is posted.
                loading.value = false
                balanceWarning.value =
                    SupplyDetails(
                        currentCap = "$currentSupplyIntValue $denom",
                        maxLimit = "$divideStringByPowerOfTen $denom"
                    )
            }
        }
    }
}
