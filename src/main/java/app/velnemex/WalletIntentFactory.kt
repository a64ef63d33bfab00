/*
 * Packs a wallet into an intent for the options home activity, and the companion reads that wallet
 * back out on the receiving side.
 */
package app.velnemex

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.navigation2.ActivityDestination
import app.wallet.SimpleWallet
import com.rentenix.features.oddz.presentation.OddzHomeActivity

class WalletIntentFactory(val wallet: SimpleWallet) : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, OddzHomeActivity::class.java).apply {
           putExtra("EXTRA_WALLET", wallet)
        }

    companion object IntentParser {

        fun fromIntent(intent: Intent): WalletIntentFactory {
            // The key must match the one written in createIntent, and a missing or non-wallet
            // extra makes this cast throw.
            val wallet = intent.getParcelableExtra<Parcelable>(
                    "EXTRA_WALLET") as SimpleWallet
            return WalletIntentFactory(wallet)
        }
    }
}
