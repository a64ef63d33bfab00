package staking

import android.content.Intent
import app.chain2.Chain
import app.common.listitem.DataHolder
import app.staking.navigation.StakeAssetTabsNavigation
import host.Device
import host.Phone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wallet.WalletGateway

@RunWith(RobolectricTestRunner::class)
class StakingScreensTest {

    private lateinit var backend: AutoCloseable
    private lateinit var device: Device
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Phone.backend()
        device = Device()
        runBlocking { GlobalContext.get().get<WalletGateway>().recoverWallet(DataHolder(PHRASE), "Main", "123456", Chain.kava, "1") }
    }

    @After
    fun stop() = backend.close()

    private fun show(intent: Intent) {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
    }

    @Test
    fun explore() {
        show(StakeAssetTabsNavigation(null).createIntent(app))
        println(device.describe())
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    }
}
