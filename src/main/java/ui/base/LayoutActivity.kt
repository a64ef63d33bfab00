/*
 * Base activity that always sets its layout, keeps a numeric id across recreation, and starts the
 * biometric screen whenever the app's foreground state becomes true. Unlike BaseActivity, it
 * fetches analytics before setupScreen, has no back press gate, and closes on the home button.
 */
package ui.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.navigation2.BiometricIntent
import com.rentenix.FrontierApplication
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.atomic.AtomicLong

abstract class LayoutActivity : AppCompatActivity() {

    private var activityId: Long = 0

    abstract fun getLayoutId(): Int

    protected abstract fun setupScreen()

    private lateinit var analytics: FirebaseAnalytics

    private fun observeForeground() {
        (applicationContext as FrontierApplication).foregroundState.observe(this, Observer {
            // There is no layout check here, so every instance reacts to foreground events.
            if (it == true) {
                BiometricIntent(null, true).start(this)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Reuses the saved id, or takes the next counter value for a fresh instance.
        activityId = savedInstanceState?.getLong(KEY_ACTIVITY_ID) ?: nextActivityId.getAndIncrement()
        analytics = FirebaseAnalytics.getInstance(this)
        observeForeground()
        setupScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Finishes at once instead of calling onBackPressed, so overrides of back handling are
            // not involved.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_ACTIVITY_ID, activityId)
    }

    companion object {
        /**
         * This counter is separate from BaseActivity's, so ids are only unique among
         * LayoutActivity instances.
         */
        private val nextActivityId = AtomicLong()
        private const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
    }
}
