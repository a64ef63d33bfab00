package app.seed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.listitem.DataHolder
import app.common.listitem.WalletBackupInfo
import app.events.EventTracker
import app.events.RecoveryPhraseViewedEvent
import app.network.OperationResult
import app.wallet.create.domain.BackupMnemonicRepository
import kotlinx.coroutines.launch

class SeedConfirmationViewModel(
    private val mnemonicDataSource: BackupMnemonicRepository,
    private val analytics: EventTracker
) : ViewModel() {

    /**
     * Feeds secureData. The mapping runs only for values posted here, and only while secureData is
     * observed.
     */
    private val secureDataInput = MutableLiveData<DataHolder>()

    // A missing value is reported as error code 1111
    val secureData: LiveData<OperationResult<DataHolder>> =
        secureDataInput.map { data ->
            data?.let { OperationResult.success(it) } ?: OperationResult.error(1111)
        }


    /**
     * isPrivateKey selects the private key lookup. Otherwise the backup reason picks a lookup by
     * key or by id.
     */
    fun loadSecureData(walletBackupInfo: WalletBackupInfo, isPrivateKey: Boolean) {
        viewModelScope.launch {
            val result =
                if (isPrivateKey)
                    loadPrivateKey(walletBackupInfo)
                else
                    loadMnemonics(walletBackupInfo)

            // A null result posts nothing, so secureData emits no update, not even the 1111 error.
            result ?: return@launch
            secureDataInput.postValue(result)
        }
    }

    fun trackAddresses(addresses: List<String>) {
        RecoveryPhraseViewedEvent(addresses).let(analytics::trackWithProperties)
    }

    // Reason 1 looks the data up by wallet key, reason 2 by wallet id
    private suspend fun loadMnemonics(
        walletBackupInfo: WalletBackupInfo
    ): DataHolder? =
        when (walletBackupInfo.reason) {
            // A missing key or id becomes an empty string, so the lookup still runs.
            1 ->
                mnemonicDataSource.fetchMnemonics(walletBackupInfo.walletKey ?: "", walletBackupInfo.pincode)

            2 ->
                mnemonicDataSource.getMnemonics(walletBackupInfo.walletId ?: "", walletBackupInfo.pincode)

            else -> null
        }

    /**
     * Only reason 2 is handled: the wallet id is passed to getPrivateKey. Any other reason yields
     * null.
     */
    private suspend fun loadPrivateKey(
        walletBackupInfo: WalletBackupInfo
    ): DataHolder? =
        if (walletBackupInfo.reason == 2) mnemonicDataSource.getPrivateKey(
            walletBackupInfo.walletId ?: "", walletBackupInfo.pincode
        ) else null

}
