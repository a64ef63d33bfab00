/*
 * Sends WalletAddData and an analytics entry-point string to WalletAddActivity; fromIntent
 * restores both from the extras that createIntent wrote.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.wallet.watch.presentation.WalletAddActivity

class WalletAdd(val walletAddData: WalletAddData,
                val analyticEntryPoint: String) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity,
                WalletAddActivity::class.java).apply {
            // WalletAddData is Parcelable, so it travels through the Parcelable putExtra overload.
            putExtra(EXTRA_WALLET_DATA, walletAddData)
            putExtra(EXTRA_ANALYTIC_ENTRY_POINT, analyticEntryPoint)
        }
    }

    companion object {

        private const val EXTRA_WALLET_DATA = "EXTRA_WALLET_DATA"
        private const val EXTRA_ANALYTIC_ENTRY_POINT = "EXTRA_ANALYTIC_ENTRY_POINT"

        fun fromIntent(intent: Intent): WalletAdd {
            // Both extras are cast to non-null types, so either one missing throws.
            return WalletAdd(intent.getParcelableExtra(EXTRA_WALLET_DATA) as WalletAddData,
                    intent.getStringExtra(EXTRA_ANALYTIC_ENTRY_POINT) as String)
        }
    }
}
