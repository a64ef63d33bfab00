package host

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    // the back end stand-in on 127.0.0.1, the app's base-URL settings pointed at it (as the start command does)
    private lateinit var backend: AutoCloseable

    @Before
    fun startBackend() {
        backend = Phone.backend()
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun firstStartFromTheLauncherOpensOnboarding() {
        val device = Device()
        device.launch()
        assertEquals(
            "com.rentenix.features.onboarding.presentation.OnBoardingWelcomeActivity",
            device.foreground?.javaClass?.name
        )
    }
}
