package com.rentenix.features.splash

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rentenix.R
import host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A first start opens onboarding; a release the remote settings no longer support opens the update
 * screen instead, forced (update only, to the store) or optional (skip goes on to onboarding).
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    private fun Device.screen() = foreground?.javaClass?.simpleName

    /** Starts the app with the remote settings given (as a fetch would activate them). */
    private fun start(minVersion: Long, force: Boolean) = Device().apply {
        val config = GlobalContext.get().get<FirebaseRemoteConfig>()
        // the app's own defaults (res/xml/remote_config) are written in the background first
        for (i in 0 until 500) if (config.getValue(MIN_VERSION).source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT) break else Thread.sleep(10)
        // the app's write may still land after ours (its store is shared by the tests of one run): write until ours stays
        for (attempt in 0 until 20) {
            val set = config.setDefaultsAsync(mapOf(MIN_VERSION to minVersion, FORCE to force))
            for (i in 0 until 500) if (set.isComplete) break else Thread.sleep(10)
            Thread.sleep(200)
            if (config.getLong(MIN_VERSION) == minVersion && config.getBoolean(FORCE) == force) break
        }
        launch()
    }

    private companion object {
        const val MIN_VERSION = "android_min_supported_app_version"
        const val FORCE = "android_force_app_update_enabled"
    }

    @Test
    fun aFirstStartOfASupportedReleaseOpensOnboarding() {
        assertEquals("OnBoardingWelcomeActivity", start(0, false).screen())
    }

    @Test
    fun aForcedUpdateOffersOnlyTheStoreLink() {
        val device = start(500, true)
        assertEquals("AppUpdateActivity", device.screen())
        val screen = device.foreground!!
        assertFalse(screen.findViewById<android.view.View>(R.id.skipButton).isShown)
        screen.findViewById<android.view.View>(R.id.updateButton).performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.rentenix", store.dataString)
    }

    @Test
    fun anOptionalUpdateCanBeSkippedToOnboarding() {
        val device = start(500, false)
        assertEquals("AppUpdateActivity", device.screen())
        assertTrue(device.foreground!!.findViewById<android.view.View>(R.id.skipButton).isShown)
        device.tap("skipButton")
        assertEquals("OnBoardingWelcomeActivity", device.screen())
    }
}
