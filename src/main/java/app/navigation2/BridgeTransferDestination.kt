/*
 * Packs a source wallet, entry point and bridge provider into an Intent for BridgeTransferActivity
 * and reads them back into a BridgeTransferDestination. The keys are private, so fromIntent is the
 * only code here that can recover these values from such an Intent.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.wallet.SimpleWallet
import com.rentenix.features.bridge.presentation.BridgeTransferActivity
import androidx.fragment.app.Fragment

class BridgeTransferDestination(
    val fromWallet: SimpleWallet,
    val entryPoint: String,
    val bridgeProvider: String
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent =
        Intent(activity, BridgeTransferActivity::class.java).apply {
            putExtra(EXTRA_FROM_WALLET, fromWallet)
            putExtra(EXTRA_ENTRY_POINT, entryPoint)
            putExtra(EXTRA_BRIDGE_PROVIDER, bridgeProvider)
        }

    override fun start(context: Context) {
        super.start(context)
    }

    override fun startFromFragment(fragment: Fragment, context: Context) {
        super.startFromFragment(fragment, context)
    }

    companion object {
        private const val EXTRA_FROM_WALLET = "EXTRA_FROM_WALLET"
        private const val EXTRA_ENTRY_POINT = "EXTRA_ENTRY_POINT"
        private const val EXTRA_BRIDGE_PROVIDER = "EXTRA_BRIDGE_PROVIDER"

        /**
         * All three extras are required. A missing wallet or string makes its cast fail and throw,
         * and the wallet must be a SimpleWallet, not just any Parcelable.
         */
        fun fromIntent(intent: Intent) = intent.run {
            val wallet = getParcelableExtra<Parcelable>(EXTRA_FROM_WALLET) as SimpleWallet
            val entryPoint = getStringExtra(EXTRA_ENTRY_POINT) as String
            val bridgeProvider = getStringExtra(EXTRA_BRIDGE_PROVIDER) as String
            BridgeTransferDestination(
                fromWallet = wallet,
                entryPoint = entryPoint,
                bridgeProvider = bridgeProvider
            )
        }
    }
}
