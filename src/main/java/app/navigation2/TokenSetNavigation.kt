/*
 * Carries a TokenSetData to the token set screen as the EXTRA_TOKEN_SET_DATA parcelable extra.
 * fromIntent reads it back under the same key and gives null when it is missing, so both sides
 * depend on that key matching.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.ui.protocols.set.TokenSetActivity
import tokenset.TokenSetData

class TokenSetNavigation(
    val tokenSetData: TokenSetData?,
) : ActivityDestination {

    override fun createIntent(activity: Context): Intent {
        return Intent(activity, TokenSetActivity::class.java)
            .putExtra("EXTRA_TOKEN_SET_DATA", tokenSetData)
    }

    companion object {
        fun fromIntent(intent: Intent) =
            TokenSetNavigation(intent.getParcelableExtra("EXTRA_TOKEN_SET_DATA"))
    }
}
