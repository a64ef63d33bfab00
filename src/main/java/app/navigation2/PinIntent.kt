/*
 * Opens PinActivity with a reason code, an optional wallet id and a flag for disabling back
 * navigation. fromIntent restores all three under private keys. Missing values fall back to
 * defaults instead of throwing.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.pin.PinActivity

class PinIntent(
    val pinFor: Int,
    val walletId: String? = null,
    val disableBack: Boolean = false
) : ActivityDestination {

    /**
     * All three extras are always written, so a null walletId is stored as a null string extra.
     */
    override fun createIntent(activity: Context) =
        Intent(activity, PinActivity::class.java).apply {
            putExtra(EXTRA_WALLET_ID, walletId)
            putExtra(EXTRA_PIN_REASON, pinFor)
            putExtra(EXTRA_DISABLE_BACK, disableBack)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) =
        startWithFragmentAndContext(fragment, context)


    companion object Companion {
        private const val EXTRA_WALLET_ID = "EXTRA_WALLET_ID"
        private const val EXTRA_PIN_REASON = "EXTRA_PIN_REASON"
        private const val EXTRA_DISABLE_BACK = "EXTRA_DISABLE_BACK"

        // When the keys are absent, the defaults are pinFor 2, walletId null and disableBack
        // false. The constructor itself has no default for pinFor, so 2 applies only on this read
        // path.
        fun fromIntent(intent: Intent) = PinIntent(
            intent.getIntExtra(EXTRA_PIN_REASON, 2),
            intent.getStringExtra(EXTRA_WALLET_ID),
            intent.getBooleanExtra(EXTRA_DISABLE_BACK, false)
        )
    }
}
