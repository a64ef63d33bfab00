/*
 * Base activity that can set a layout, keeps a numeric id across recreation, can block back
 * presses, and offers toolbar setup helpers. In onCreate the layout is applied first, then the id
 * is restored or drawn from a counter shared by all instances. After that the app's foreground
 * state is observed, then setupScreen runs, and analytics is fetched last. When the foreground
 * state becomes true and the screen has a layout, the biometric screen is started.
 */
package ui.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.navigation2.BiometricIntent
import com.rentenix.FrontierApplication
import com.rentenix.R
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.atomic.AtomicLong

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Fresh instances take 0, 1, 2 and so on from the counter, while recreated ones reuse their
     * saved value.
     */
    private var activityId: Long = 0

    /**
     * When false, both the system back press and the toolbar home button are ignored, because home
     * is routed through onBackPressed.
     */
    private var backPressEnabled: Boolean = true

    abstract fun getLayoutId(): Int

    /**
     * If getLayoutId returns NO_ID, no content view is set and foreground events do not start the
     * biometric screen.
     */
    private val hasLayoutId: Boolean
        get() = getLayoutId() != NO_ID

    protected abstract fun setupScreen()

    private lateinit var analytics: FirebaseAnalytics

    private fun observeForeground() {
        (applicationContext as FrontierApplication).foregroundState.observe(this, Observer {
            // Comparing with true also skips a null value.
            if (it == true && this.hasLayoutId) {
                BiometricIntent(null, true).start(this)
            }
        })
    }

    private fun applyLayout() {
        if (hasLayoutId) {
            setContentView(getLayoutId())
        }
    }

    companion object {
        /**
         * Sentinel returned by getLayoutId for screens with no layout.
         */
        val NO_ID = -1
        private val nextActivityId = AtomicLong()
        private const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
    }

    protected fun setBackPressEnabled(enabled: Boolean) {
        this.backPressEnabled = enabled
    }

    protected fun setupToolbarRes(title: Int) {
        // The layout must contain a view with R.id.toolbar, and the string resource is resolved
        // before it is set as the title.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(getString(title))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    protected fun setupToolbar(title: String) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Same as setupToolbar, with a subtitle shown under the title.
     */
    protected fun setupToolbarWithSubtitle(title: String, subTitle: String) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(title)
            setSubtitle(subTitle)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLayout()
        // Bundle.getLong gives 0 when the key is missing, so a saved state without the key yields
        // id 0 rather than a new one.
        activityId = savedInstanceState?.getLong(KEY_ACTIVITY_ID) ?: nextActivityId.getAndIncrement()
        observeForeground()
        // The layout is already set here, so setupScreen can find views, unless getLayoutId is
        // NO_ID.
        setupScreen()
        analytics = FirebaseAnalytics.getInstance(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Goes through onBackPressed so that setBackPressEnabled(false) also blocks the home
            // button.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that the recreated activity keeps the same id.
        outState.putLong(KEY_ACTIVITY_ID, activityId)
    }
}
