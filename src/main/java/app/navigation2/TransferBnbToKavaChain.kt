/*
 * Carries KavaAccountDetails and an origin flag to TransferBnbToKavaChainActivity; createIntent
 * writes both extras and fromIntent reads them back in constructor order.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.kava.presentation.TransferBnbToKavaChainActivity
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails

/**
 * Because the defaulted flag comes first, callers that omit it must name kavaAccountDetails.
 */
class TransferBnbToKavaChain(
    val isFromPelrenix: Boolean = false,
    val kavaAccountDetails: KavaAccountDetails
) : ActivityDestination {
    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TransferBnbToKavaChainActivity::class.java).apply {
            putExtra(EXTRA_KAVA_TRANSFER, kavaAccountDetails)
            putExtra(EXTRA_IS_FROM_PELRENIX, isFromPelrenix)
        }
    }

    companion object {
        private const val EXTRA_KAVA_TRANSFER = "EXTRA_KAVA_TRANSFER"
        private const val EXTRA_IS_FROM_PELRENIX = "EXTRA_IS_FROM_PELRENIX"

        fun fromIntent(intent: Intent): TransferBnbToKavaChain {
            val kavaTransferDetails =
                intent.getParcelableExtra(EXTRA_KAVA_TRANSFER) as KavaAccountDetails
            val isFromPelrenix =
                intent.getBooleanExtra(EXTRA_IS_FROM_PELRENIX, false)
            // Arguments are positional here: the flag first, then the account details.
            return TransferBnbToKavaChain(isFromPelrenix, kavaTransferDetails)
        }
    }
}
