/*
 * Opens the send screen for one wallet and, optionally, a contract address to preselect. Both
 * travel as extras and are read back under the same keys.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.rentenix.features.send.SendTokenActivity
import app.wallet.SimpleWallet

class SendTokenIntent(
    val wallet: SimpleWallet,
    val initialSetContractAddress: String? = null,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, SendTokenActivity::class.java)
        intent.putExtra("EXTRA_WALLET", wallet)
        // A null address is stored as a null extra and getStringExtra returns it as null, so the
        // default value round-trips unchanged.
        intent.putExtra("EXTRA_CONTRACT_ADDRESS", initialSetContractAddress)
        return intent
    }

    companion object SendTokenParser {
        fun fromIntent(intent: Intent): SendTokenIntent {
            // The wallet is required: if the extra is missing, the cast throws.
            val wallet = intent.getParcelableExtra<Parcelable>("EXTRA_WALLET") as SimpleWallet
            val contractAddress = intent.getStringExtra("EXTRA_CONTRACT_ADDRESS")
            return SendTokenIntent(wallet, contractAddress)
        }
    }
}
