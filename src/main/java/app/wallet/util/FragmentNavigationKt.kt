/*
 * Fragment helpers: one starts an ActivityDestination only while the fragment has a context, and
 * the other swaps a child fragment into a container.
 */
package app.wallet.util

import androidx.fragment.app.Fragment
import app.navigation2.ActivityDestination

fun Fragment.navigate(navigation: ActivityDestination) {
    this.context?.let {
        navigation.startFromFragment(this, it)
    }
}

fun Fragment.replaceFragment(frameId: Int, fragment: Fragment) {
    childFragmentManager.beginTransaction().replace(frameId, fragment).commit()
}
