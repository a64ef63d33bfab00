/*
 * Carries an optional explorer name and transaction hash to the mint result screen as string
 * extras, and rebuilds the destination from them on the receiving side. createIntent and
 * fromIntent must keep the same two keys in step.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.kava.presentation.KavaMintSuccessFailureActivity

class KavaMintSuccessFailureIntent(
    val explorerName: String?,
    val txHash: String?,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        val intent = Intent(activity, KavaMintSuccessFailureActivity::class.java)
        intent.putExtra("EXTRA_EXPLORER_NAME", explorerName)
        intent.putExtra("EXTRA_HASH", txHash)
        return intent
    }

    companion object KavaMintSuccessFailureParser {
        /** The reader of this destination's intent, under the name the screens use. */
        val parser get() = this

        /**
         * Missing extras come back as null, which both fields accept, so even an intent with no
         * extras parses.
         */
        fun fromIntent(intent: Intent) = KavaMintSuccessFailureIntent(
            explorerName = intent.getStringExtra("EXTRA_EXPLORER_NAME"),
            txHash = intent.getStringExtra("EXTRA_HASH"),
        )
    }
}
