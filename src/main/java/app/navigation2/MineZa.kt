/*
 * Opens MineZaActivity for one SimpleWallet, passed as a Parcelable extra that fromIntent reads
 * back under the same key.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.mineza.presentation.MineZaActivity
import app.wallet.SimpleWallet

class MineZa(val wallet: SimpleWallet) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity,
                MineZaActivity::class.java).apply {
            putExtra(EXTRA_WALLET, wallet)
        }
    }

    companion object {

        private const val EXTRA_WALLET = "EXTRA_WALLET"

        fun fromIntent(intent: Intent): MineZa {
            // The non-null cast throws when the wallet extra is absent.
            return MineZa(
                intent.getParcelableExtra(EXTRA_WALLET) as SimpleWallet
            )
        }
    }
}
