/*
 * Builds the intent that opens QRScannerActivity with the EIP-681 flag as an extra, and rebuilds
 * the navigator from such an intent.
 */
package qrscanner

import android.content.Context
import android.content.Intent
import com.rentenix.features.qrscanner.QRScannerActivity
import app.navigation2.ActivityDestination

class QRScannerNavigator(
    val eip681Enabled: Boolean? = true
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent =
        Intent(activity, QRScannerActivity::class.java).putExtra(EIP_681_ENABLED, eip681Enabled)

    companion object {
        fun fromIntent(intent: Intent): QRScannerNavigator {
            // An intent lacking the extra yields false, though the constructor default is true.
            return QRScannerNavigator(intent.getBooleanExtra(EIP_681_ENABLED, false))
        }

        private const val EIP_681_ENABLED: String = "EIP_681_ENABLED"
    }
}
