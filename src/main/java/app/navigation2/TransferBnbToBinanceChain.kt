/*
 * Carries KavaAccountDetails to TransferBnbToBinanceChainActivity: createIntent stores them as an
 * extra, and fromIntent rebuilds the destination from it.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.kava.presentation.TransferBnbToBinanceChainActivity
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails

class TransferBnbToBinanceChain(
    val kavaAccountDetails: KavaAccountDetails
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TransferBnbToBinanceChainActivity::class.java).apply {
            // The same key string appears in TransferBnbToKavaChain, but each class keeps its own
            // private copy, so changing one does not change the other.
            putExtra(EXTRA_KAVA_TRANSFER, kavaAccountDetails)
        }
    }

    companion object {
        private const val EXTRA_KAVA_TRANSFER = "EXTRA_KAVA_TRANSFER"

        fun fromIntent(intent: Intent): TransferBnbToBinanceChain {
            val kavaTransferDetails =
                intent.getParcelableExtra(EXTRA_KAVA_TRANSFER) as KavaAccountDetails
            return TransferBnbToBinanceChain(kavaTransferDetails)
        }
    }
}
