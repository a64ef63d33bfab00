/*
 * Opens OnBoardingWelcomeActivity with no extras. Unlike most destinations here, it has no
 * companion, so there is nothing to parse on the receiving side.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rentenix.features.onboarding.presentation.OnBoardingWelcomeActivity

class OnBoardingWelcomeIntent : ActivityDestination {

    override fun createIntent(activity: Context) =
        Intent(activity, OnBoardingWelcomeActivity::class.java)

    override fun start(context: Context) = startActivity(context)

    override fun startFromFragment(fragment: Fragment, context: Context) =
        startWithFragmentAndContext(fragment, context)
}
