package host

import android.app.Activity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity

/**
 * Activity.recreate asks the OS for a relaunch, which the device carries out (Device.relaunch): the
 * requests made before it runs are one relaunch, and a finishing activity is not relaunched.
 * Robolectric's own relaunch runs once per request and fails on a screen whose window has not
 * been drawn yet. Named in robolectric.properties.
 */
@Implements(Activity::class)
class RelaunchShadow : ShadowActivity() {

    @RealObject
    private lateinit var activity: Activity

    @Implementation
    override fun recreate() {
        if (!activity.isFinishing) asked += activity
    }

    companion object {
        val asked = mutableSetOf<Activity>()
    }
}
