/*
 * Hands one wallet to the transfer success screen as a Parcelable extra and reads it back under
 * the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.rentenix.features.kava.presentation.KavaTransferBnbSuccessActivity
import app.wallet.model.MultiWallet

class KavaTransferBnbSuccessIntent(
    val wallet: MultiWallet,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, KavaTransferBnbSuccessActivity::class.java)
        intent.putExtra("EXTRA_WALLET", wallet)
        return intent
    }

    companion object KavaTransferBnbSuccessParser {
        /**
         * The wallet is required: a missing extra makes the cast of null throw.
         */
        fun fromIntent(intent: Intent) = KavaTransferBnbSuccessIntent(
            wallet = intent.getParcelableExtra<Parcelable>("EXTRA_WALLET") as MultiWallet
        )
    }
}
