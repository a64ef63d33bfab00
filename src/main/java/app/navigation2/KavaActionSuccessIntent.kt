/*
 * Opens KavaActionSuccessActivity with an optional transaction hash and a required source screen
 * name. fromIntent restores both from the same private keys.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.kava.presentation.KavaActionSuccessActivity

class KavaActionSuccessIntent(
    val txnHash: String?,
    val fromScreenName: String
) : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, KavaActionSuccessActivity::class.java).apply {
            // txnHash is nullable, so a null hash is stored and later read back as null.
            putExtra(EXTRA_TXN_HASH, txnHash)
            putExtra(EXTRA_FROM_SCREEN_NAME, fromScreenName)
        }

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) {
        startWithFragmentAndContext(fragment, context)
    }

    companion object Companion {
        private const val EXTRA_TXN_HASH = "EXTRA_TXN_HASH"
        private const val EXTRA_FROM_SCREEN_NAME = "EXTRA_FROM_SCREEN_NAME"

        /**
         * The hash is taken as returned and may be null. The screen name is cast to String, so an
         * intent that lacks it throws here.
         */
        fun fromIntent(intent: Intent) =
            KavaActionSuccessIntent(intent.getStringExtra(EXTRA_TXN_HASH), intent.getStringExtra(EXTRA_FROM_SCREEN_NAME) as String)
    }
}
