package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.ui.home.ui.assets.TransakPaymentSuccessActivity

/**
 * The explorer link is optional; without it the success screen hides its link button.
 */
class TransakPaymentSuccessNavigation(
    private val etherScanUrl: String?,
) : ActivityDestination {

    fun etherScanUrl() = etherScanUrl

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TransakPaymentSuccessActivity::class.java)
            .putExtra("EXTRA_ETHERSCAN_URL", etherScanUrl)
    }

    companion object {
        fun fromIntent(intent: Intent) =
            TransakPaymentSuccessNavigation(intent.getStringExtra("EXTRA_ETHERSCAN_URL"))
    }
}
