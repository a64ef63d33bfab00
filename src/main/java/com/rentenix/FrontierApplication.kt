package com.rentenix

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.currency.AppearanceManager
import com.google.firebase.FirebaseApp
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class FrontierApplication : Application() {

    private val appearanceManager: AppearanceManager by inject()

    private val foreground = MutableLiveData<Boolean>()

    /**
     * True for the moment the app comes back to the foreground with the lock on, then false again,
     * so only the screens started at that moment see it and a screen opened later is not prompted.
     */
    val foregroundState: LiveData<Boolean> = foreground

    private var wentToBackground = false

    override fun onCreate() {
        super.onCreate()
        // On a phone Firebase's start-up provider has done this already; where no provider ran (a test
        // host), the default app is made from the project values in the resources
        FirebaseApp.initializeApp(this)
        // One Koin graph a process: an application created again in the same process (the test host
        // does that for each test) replaces the graph of the one before
        stopKoin()
        startKoin {
            androidContext(this@FrontierApplication)
            modules(app.di.modules)
        }
        appearanceManager.applyCurrentTheme(this)
        appearanceManager.applyStoredLanguage()
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (wentToBackground && appearanceManager.isSecurityEnabled()) {
                    foreground.value = true
                    // reset once the screen coming back has started and seen it (it starts after the process does)
                    android.os.Handler(mainLooper).post { foreground.value = false }
                }
                wentToBackground = false
            }

            override fun onStop(owner: LifecycleOwner) {
                wentToBackground = true
            }
        })
    }
}
