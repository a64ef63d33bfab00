package host

import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Ignore("the screens form one compile cycle (BaseActivity, the intents, HomeActivity...): on when they are in the build")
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
