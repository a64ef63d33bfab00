/*
 * A destination with no arguments: its intent only names the target activity, so it has no extras
 * and no parser.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.rentenix.features.kava.presentation.KavaMintUsdxActivity

class KavaMintUsdxIntent : ActivityDestination {

    override fun createIntent(activity: Context) = Intent(activity, KavaMintUsdxActivity::class.java)

    companion object
}
