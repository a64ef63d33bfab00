/*
 * Holds the QR scanner's state as LiveData: the torch mode, and the latest scan outcome as either
 * an error message or a decoded code.
 */
package qrscanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.OperationResult

class QRScannerViewModel : ViewModel() {
    /**
     * -1 is neither ON nor OFF, so observers see no torch choice until setTorchEnabled runs.
     */
    val torchMode: MutableLiveData<Int> = MutableLiveData(-1)

    val scanResult: MutableLiveData<OperationResult<String>> = MutableLiveData()

    private fun String.stripEthereumPrefix(): String {
        return this.replace(ETHEREUM_PREFIX, "")
    }

    /**
     * A camera or image failure: the screen shows its message and stays open.
     */
    fun postScannedCode(resultCode: String?) {
        // setValue must run on the main thread, as in the other two posting methods.
        scanResult.setValue(OperationResult.errorWithMessage(resultCode))
    }

    fun postQrCode(code: String, isEip681Enabled: Boolean) {
        // With EIP-681 off, every occurrence of the prefix is removed, so "ethereum:0xab" becomes
        // "0xab"; with it on, the code is posted unchanged.
        val parsedQr: String = if (isEip681Enabled) code else code.stripEthereumPrefix()
        scanResult.setValue(OperationResult.success(parsedQr))
    }

    fun setTorchEnabled(isTorchEnabled: Boolean) {
        torchMode.setValue(if (isTorchEnabled) ON else OFF)
    }

    companion object {
        const val OFF: Int = 2
        const val ON: Int = 1
        private const val ETHEREUM_PREFIX = "ethereum:"
    }
}
