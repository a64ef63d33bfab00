package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

interface ActivityDestination {

    fun createIntent(activity: Context): Intent

    fun start(activity: Context) {
        activity.startActivity(createIntent(activity))
    }

    /**
     * The fragment starts the activity, and the given context is used only to build the intent.
     */
    fun startFromFragment(fragment: Fragment, context: Context) {
        fragment.startActivity(createIntent(context))
    }

    // Expects the fragment to be attached, so that it has a context.
    fun startWithFragment(fragment: Fragment) = startFromFragment(fragment, fragment.context!!)
}
