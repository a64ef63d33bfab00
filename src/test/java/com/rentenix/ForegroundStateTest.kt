/*
 * Moves the process lifecycle from resumed to created and back to resumed, and records every value
 * foregroundState emits. The security-lock preference is set first, so the tests compare the
 * emissions with the lock on against those with the lock off.
 */
package com.rentenix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.currency.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ForegroundStateTest {

    /** What foregroundState tells the screens when the app goes to the background and comes back. */
    private fun comeBack(lockOn: Boolean): List<Boolean> {
        val app = RuntimeEnvironment.getApplication() as FrontierApplication
        // Set before observing, so the first emission already reflects the chosen setting.
        GlobalContext.get().get<PreferencesHelper>().setSecurityEnabled(lockOn)
        val seen = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, so the values are recorded whatever the state
        // of the process lifecycle being driven.
        app.foregroundState.observeForever { seen += it }
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.RESUMED
        // Dropping to CREATED stands for the app going to the background. The next RESUMED is the
        // return.
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.RESUMED
        // Delivers values posted to the main looper before the list is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun comingBackWithTheLockOnAsksForItOnce() = assertEquals(listOf(true, false), comeBack(lockOn = true))

    @Test
    fun comingBackWithTheLockOffAsksNothing() = assertEquals(emptyList<Boolean>(), comeBack(lockOn = false))
}
