/*
 * Loads a wallet's backup phrase, publishes its words in shuffled order, then checks the words the
 * user typed against that shuffled list, position by position, before inserting the wallet through
 * the repository. loadMnemonics must finish first, because validateMnemonics reads the words
 * LiveData it fills. The first bad entry is reported on wordError as an index and code pair, and
 * checking stops there. Once every entry passes, mnemonicsResult goes through a loading state to
 * the insert outcome, and an event built from the wallet's addresses is sent to analytics.
 */
package app.seed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.DataHolder
import app.common.listitem.WalletBackupInfo
import app.events.CreateWalletSuccessEvent
import app.events.EventTracker
import app.wallet.create.domain.BackupMnemonicRepository
import app.network.OperationResult
import app.screen.Word
import app.wallet.model.MultiWallet
import app.wallet.util.setData
import app.wallet.util.setErrorCode
import app.wallet.util.splitToIndexedList
import kotlinx.coroutines.launch

class WalletSeedVerificationViewModel(
    private val mnemonicDataSource: BackupMnemonicRepository,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * Shuffled words shown to the user; validation compares each typed entry with the word at the
     * same index here.
     */
    val words = MutableLiveData<List<Word>>()
    /**
     * Holds the first failing position and its error code; at most one pair is posted per
     * validation run.
     */
    val wordError = MutableLiveData<Pair<Int, Int>>()
    val mnemonicsResult = MutableLiveData<OperationResult<MultiWallet>>()

    fun loadMnemonics(backupInfo: WalletBackupInfo) {
        viewModelScope.launch {
            // load mnemonics from the data source
            val mnemonicHolder = fetchMnemonic(backupInfo)
            // A null holder or null data both lead to an empty list, so observers get an update
            // rather than nothing.
            mnemonicHolder?.data?.apply {
                val result =
                    splitToIndexedList(this)
                words.postValue(result.shuffled())
            } ?: words.postValue(emptyList())
        }
    }

    fun validateMnemonics(
        backupInfo: WalletBackupInfo,
        words: List<String>,
        analyticEntryPoint: String
    ) {
        viewModelScope.launch {
            // A match moves on to the next index. An empty, mismatched or unavailable word posts
            // an error and ends the coroutine, so no insert happens. An empty entry list skips the
            // checks and goes straight to insertion.
            words.forEachIndexed { index, enteredWord ->
                if (enteredWord.isEmpty()) {
                    // error code for an empty word
                    wordError.postValue(Pair(index, 1156))
                    return@launch
                } else {
                    // Qualified with the class name because the words parameter hides the LiveData
                    // property of the same name; if the LiveData holds no list yet, the first
                    // non-empty entry counts as a mismatch.
                    this@WalletSeedVerificationViewModel.words.value?.get(index)?.content?.apply {
                        if (enteredWord != this) {
                            // error code for a word that does not match
                            wordError.postValue(Pair(index, 1157))
                        } else {
                            return@forEachIndexed
                        }
                    } ?: run {
                        wordError.postValue(Pair(index, 1157))
                    }
                    return@launch
                }
            }

            mnemonicsResult.postValue(OperationResult.loading())
            // Without a walletKey no insert is tried, and the result gets an error code instead.
            backupInfo.walletKey?.run {
                val walletResult = mnemonicDataSource.insertWallet(this, "")
                trackValidation(walletResult, analyticEntryPoint)
                mnemonicsResult.setData(walletResult)
            } ?: run {
                mnemonicsResult.setErrorCode()
            }
        }
    }

    private suspend fun fetchMnemonic(
        walletBackupInfo: WalletBackupInfo
    ): DataHolder? {
        // Reason 1 looks the phrase up by walletKey and reason 2 by walletId, each with the
        // pincode. Any other reason gives null, which loadMnemonics turns into an empty word list.
        return when (walletBackupInfo.reason) {
            1 -> {
                mnemonicDataSource.fetchMnemonics(
                    walletBackupInfo.walletKey ?: "",
                    walletBackupInfo.pincode
                )
            }
            2 -> {
                mnemonicDataSource.getMnemonics(
                    walletBackupInfo.walletId ?: "",
                    walletBackupInfo.pincode
                )
            }
            else -> {
                null
            }
        }
    }

    private fun trackValidation(wallet: MultiWallet, entryPoint: String) {
        // Chains and addresses are mapped from the same list in the same order, so entries at the
        // same index belong together.
        val chains =
            wallet.addresses.map { walletAddressLegacy -> walletAddressLegacy.chain.name() }
        val addresses =
            wallet.addresses.map { walletAddressLegacy -> walletAddressLegacy.getAddressValue() }
        val numAddresses = wallet.addresses.size

        val event = CreateWalletSuccessEvent(chains, addresses, numAddresses, entryPoint)
        analytics.trackWithProperties(event)
    }
}
