/*
 * Sorts scanned URIs and reports whether settled sessions exist through LiveData; both methods set
 * .value, so call them on the main thread.
 */
package walletconnect4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.util.isNotNull
import com.walletconnect.sign.client.SignClient

class WalletConnectViewModel : ViewModel() {

    val scanResult = MutableLiveData<Pair<UriType, String>>()
    val hasSettledSessions = MutableLiveData<Boolean>()

    fun checkSettledSessions() {
        // True if any settled session exists.
        hasSettledSessions.value = SignClient.getListOfSettledSessions().firstOrNull().isNotNull()
    }

    fun handleScannedUri(scannedUri: String) {
        scanResult.value = when {
            // '@1' wins over '@2' when both appear.
            scannedUri.contains("@1") -> UriType.VersionOne to scannedUri
            scannedUri.contains("@2") -> UriType.VersionTwo to scannedUri
            else -> UriType.Unknown to scannedUri
        }
    }
}
