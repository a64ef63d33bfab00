/*
 * Runs the review-and-confirm step for minting through a CDP against deposited BNB. It loads the
 * selected wallet and account data, submits the swap through KavaService, and reports each stage
 * to the screen as OperationResult values in LiveData. Each mint stage (reviewed, broadcast,
 * failed, succeeded) is also sent to EventTracker through one shared helper that prices the BNB
 * input. createCDPMessage needs a non-null account value, which refetchKavaAccountIfNotAvailable
 * can supply through selectedMultiWalletLiveData.
 */
package kava.viewmodel

import app.cosmos.bnbValue
import app.wallet.model.selectedAddressLabel
import app.wallet.model.selectedChain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.getStatusLabel
import app.common.listitem.getStorageKey
import app.cosmos.CosmosAccountValue
import app.cosmos.CosmosTxnResponse
import app.cosmos.isSuccessful
import app.events.EventBuilder
import app.events.EventTracker
import app.events.TransactionBroadcastFailedEvent
import app.events.TransactionBroadcastSucceededEvent
import app.events.TransactionBroadcastedEvent
import app.events.TransactionReviewedEvent
import app.network.OperationResult
import app.wallet.model.MultiWallet
import app.wallet.util.formatDecimal
import app.wallet.util.getOrNull
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.setData
import kava.KavaService
import kotlinx.coroutines.launch
import java.math.BigDecimal

class MintUsdxReviewViewModel(
    private val kavaAssetRepository: KavaService,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * Carries the CosmosAccountValue fetched by refetchKavaAccountIfNotAvailable, not a
     * MultiWallet.
     */
    val selectedMultiWalletLiveData = MutableLiveData<OperationResult<CosmosAccountValue>>()
    val kavaAccountLiveData = MutableLiveData<MultiWallet>()
    /**
     * The Boolean is true when KavaService.isEnabled() returns false; the response is only posted
     * on success.
     */
    val mintResultLiveData = MutableLiveData<OperationResult<Pair<Boolean, CosmosTxnResponse>>>()

    /**
     * Written only by onButtonClicked.
     */
    val cdpLiveData = MutableLiveData<OperationResult<MultiWallet>>()

    /**
     * Fire-and-forget: it launches its own coroutine, so callers do not wait for the event to be
     * sent.
     */
    private fun trackTransactionReview(chainName: String?, event: EventBuilder, bnbInputValue: String, bnbValue: BigDecimal, walletName: String?, accountSource: AccountSource?) {
        viewModelScope.launch {
            // Example: an input of "2.5" at a bnbValue of 300 gives 750 before formatDecimal.
            val transactionAmount = bnbInputValue.parseOrZero().multiply(bnbValue).formatDecimal()
            val statusLabel = accountSource?.getStatusLabel().orEmpty()
            val storageKey = accountSource?.getStorageKey().orEmpty()
            event.withWallet(walletName.orEmpty(), chainName.orEmpty(), statusLabel)
                .withSignedUsing(storageKey)
                .withAmount(transactionAmount)
                .withQuantity(listOf(bnbInputValue))
                .withInteractWith("cdp")
                .withInteractFor("mint")
                .withToken("bnb-usdx")

            analytics.trackWithProperties(event.build())
        }
    }

    /**
     * Emits to mintResultLiveData either an error (missing inputs or a failed swap) or success
     * with the response.
     */
    fun createCDPMessage(bnbInputValue: String, usdxInputValue: String, accountValue: CosmosAccountValue?, bnbDenom: String?, usdxDenom: String?, chainName: String?, walletName: String?, accountSource: AccountSource?) {
        // Returns before any loading state or analytics, so the caller sees an error immediately.
        if (bnbDenom == null || usdxDenom == null || accountValue == null) {
            mintResultLiveData.value = OperationResult.errorWithCode()
            return
        }
        viewModelScope.launch {
            // Logged before the swap call, so a broadcast event is recorded even when the swap
            // later fails.
            trackTransactionReview(chainName, TransactionBroadcastedEvent(), bnbInputValue, accountValue.bnbValue, walletName, accountSource)
            mintResultLiveData.value = OperationResult.loading()
            val cdpTxnResponse =
                kavaAssetRepository.swapBnbForUsdx(bnbInputValue, usdxInputValue, accountValue, bnbDenom, usdxDenom)
            // A null response and an unsuccessful one are treated the same and share one fixed
            // failure reason.
            if (cdpTxnResponse == null || !cdpTxnResponse.isSuccessful()) {
                trackTransactionReview(chainName, TransactionBroadcastFailedEvent().withFailureReason("Something went wrong"), bnbInputValue, accountValue.bnbValue, walletName, accountSource)
                mintResultLiveData.value = OperationResult.errorWithCode()
                return@launch
            }
            trackTransactionReview(chainName, TransactionBroadcastSucceededEvent().withTransactionHash(cdpTxnResponse.txhash.orEmpty()), bnbInputValue, accountValue.bnbValue, walletName, accountSource)
            // isEnabled is read after the swap succeeds.
            val isMultiWallet = !kavaAssetRepository.isEnabled()
            mintResultLiveData.setData(Pair(isMultiWallet, cdpTxnResponse))
        }
    }

    /**
     * Returns the denom from KavaService for the given chain.
     */
    fun getCdpDebugString(chain: Chain): String? = kavaAssetRepository.getDenom(chain)

    /**
     * If no wallet is selected, nothing is posted and no reviewed event is tracked.
     */
    fun initWallet(bnbInputValue: String, bnbValue: BigDecimal?) {
        viewModelScope.launch {
            kavaAssetRepository.getSelectedMultiWallet()?.let {
                kavaAccountLiveData.value = it
                // The chain id is passed where the helper expects a chain name; a null bnbValue
                // prices the input at zero.
                trackTransactionReview(it.selectedChain.chainId, TransactionReviewedEvent(), bnbInputValue, bnbValue.orZero(), it.selectedAddressLabel, it.importType)
            }
        }
    }

    /**
     * Always emits loading first, then success with the selected wallet or an error when there is
     * none.
     */
    fun onButtonClicked() {
        viewModelScope.launch {
            cdpLiveData.value = OperationResult.loading()
            kavaAssetRepository.getSelectedMultiWallet()?.let { multiWallet ->
                cdpLiveData.value = OperationResult.success(multiWallet)
            } ?: run {
                cdpLiveData.value = OperationResult.errorWithCode()
            }
        }
    }

    /**
     * Does nothing for a non-null account, so the LiveData stays untouched in that case.
     */
    fun refetchKavaAccountIfNotAvailable(accountValue: CosmosAccountValue?) {
        if (accountValue == null) {
            // Set synchronously, before the coroutine starts.
            selectedMultiWalletLiveData.value = OperationResult.loading()
            viewModelScope.launch {
                val kavaAccount = kavaAssetRepository.getCosmosAccountData().getOrNull()
                // A failed fetch and a fetched account without a value both end in the same error.
                kavaAccount?.accountValue?.let { accountValue ->
                    selectedMultiWalletLiveData.value = OperationResult.success(accountValue)
                } ?: run {
                    selectedMultiWalletLiveData.value = OperationResult.errorWithCode()
                }
            }
        }
    }
}
