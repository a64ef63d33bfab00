/*
 * Defines a screen destination whose implementers only build the launch Intent. Every start method
 * calls createIntent and then calls startActivity on either the given Context or a Fragment. The
 * aliases (launch, open, navigate, show, toIntent and the overloads of start) all route to
 * start(Context), startFromFragment or startWithFragment; startWithFragment takes the context from
 * the fragment itself. ActivityDestinationDefaults repeats those bodies as plain functions that
 * take the destination as a parameter, so a destination that overrides a member can still fall
 * back to the default start.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

interface ActivityDestination {

    /**
     * Each implementer in these files passes this context to Intent(context, activity class) and
     * adds its arguments as extras, so every start path sends the same extras.
     */
    fun createIntent(activity: Context): Intent

    fun start(context: Context) {
        context.startActivity(createIntent(context))
    }

    /**
     * The intent is built from the given context but is started through the fragment's own
     * startActivity, not the context's.
     */
    fun startFromFragment(fragment: Fragment, context: Context) {
        fragment.startActivity(createIntent(context))
    }

    // Expects the fragment to be attached, so that it has a context.
    fun startWithFragment(fragment: Fragment) = startFromFragment(fragment, fragment.context!!)

    fun launchFromFragment(fragment: Fragment) = startWithFragment(fragment)

    // The other names callers use for the same starts
    fun launchFragment(fragment: Fragment) = startWithFragment(fragment)

    fun show(fragment: Fragment) = startWithFragment(fragment)

    fun open(fragment: Fragment) = startWithFragment(fragment)

    fun launch(activity: Context) = start(activity)

    fun open(context: Context) = start(context)

    fun navigate(context: Context) = start(context)

    fun start(fragment: Fragment) = startWithFragment(fragment)

    fun navigate(fragment: Fragment) = startWithFragment(fragment)

    fun toIntent(activity: Context) = createIntent(activity)

    fun startActivity(context: Context) = ActivityDestinationDefaults.startActivity(this, context)

    fun startWithFragmentAndContext(fragment: Fragment, context: Context?) =
        ActivityDestinationDefaults.startWithFragmentAndContext(this, fragment, context)
}

/**
 * The default bodies of ActivityDestination, for destinations that override a member and still
 * start the screen the default way.
 */
object ActivityDestinationDefaults {

    fun startActivity(destination: ActivityDestination, context: Context) {
        context.startActivity(destination.createIntent(context))
    }

    fun startWithFragmentAndContext(destination: ActivityDestination, fragment: Fragment, context: Context?) {
        // A null context falls back to the fragment's own context; requireContext throws
        // IllegalStateException when the fragment is not attached.
        fragment.startActivity(destination.createIntent(context ?: fragment.requireContext()))
    }

    fun startWithFragment(destination: ActivityDestination, fragment: Fragment) =
        destination.startFromFragment(fragment, fragment.requireContext())
}
