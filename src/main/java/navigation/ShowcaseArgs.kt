/*
 * Carries one flag into HomeShowcaseActivity: createIntent stores it under
 * "extra_showcase_subtitle", and parse reads it back from the same key.
 */
package navigation

import android.content.Context
import android.content.Intent
import app.navigation2.ActivityDestination
import com.rentenix.features.home.presentation.HomeShowcaseActivity

class ShowcaseArgs(val subtitle: Boolean) : ActivityDestination {

  override fun createIntent(activity: Context): Intent {
    return Intent(activity, HomeShowcaseActivity::class.java).apply {
      putExtra("extra_showcase_subtitle", subtitle)
    }
  }

  companion object {

    /**
     * An intent without the extra parses as false.
     */
    fun parse(intent: Intent) = ShowcaseArgs(intent.getBooleanExtra("extra_showcase_subtitle", false))
  }
}
