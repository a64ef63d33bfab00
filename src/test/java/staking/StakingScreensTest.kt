package staking

import android.content.Intent
import app.chain2.Chain
import app.common.listitem.DataHolder
import app.staking.navigation.StakeAssetTabsNavigation
import host.Device
import host.Phone
import kotlinx.coroutines.runBlocking
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wallet.WalletGateway
import java.time.Duration

/**
 * Staking from the wallet's staking tabs, as the home screen opens them, on the app's Koin graph and
 * against the backend stand-in: the stakable balance shows, and a delegation to a chosen validator
 * goes through review and the PIN into the stakes.
 */
@RunWith(RobolectricTestRunner::class)
class StakingScreensTest {

    private lateinit var backend: AutoCloseable
    private lateinit var device: Device
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Phone.backend()
        device = Device()
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<WalletGateway>().recoverWallet(DataHolder(PHRASE), "Main", PIN, Chain.kava, "1")
            koin.get<security.pin.PinRepository>().savePin(PIN)
        }
    }

    @After
    fun stop() = backend.close()

    /** The staking tabs for the selected wallet, started as HomeActivity starts them. */
    private fun openTabs() {
        val wallet = runBlocking { GlobalContext.get().get<app.wallet.WalletRepository>().getSelectedSimpleWallet() }
        app.startActivity(StakeAssetTabsNavigation(wallet).createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        // a user looks before tapping: the rows take taps two seconds after they show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun aDelegationToAChosenValidatorGoesThroughReviewIntoTheStakes() {
        openTabs()
        assertTrue(device.describe(), device.describe().contains("Qty 100"))

        device.tap("Qty 100")
        device.settle(Duration.ofSeconds(2))
        device.tap("Kava Alpha")
        device.settle(Duration.ofSeconds(1))
        assertTrue(device.describe().contains("Available to stake: 100.000000 KAVA"))
        device.type("etStakeAmount", "2")
        device.tap("bStake")
        device.settle(Duration.ofSeconds(1))
        device.tap("actionConfirm")
        device.type("editTextPinField", PIN)
        device.settle(Duration.ofSeconds(2))
        assertTrue(device.describe(), device.describe().contains("Your transaction has been confirmed."))

        // the stakes tab reads them through the staking service
        val koin = GlobalContext.get()
        val stakes = runBlocking {
            koin.get<StakingService>().getUnbondingDelegations(koin.get<app.wallet.WalletRepository>().getSelectedMultiWallet()!!.addresses.first())
        }
        assertEquals(listOf("Kava Alpha" to "2000000"), stakes!!.delegations.map { it.validatorDetails?.description?.moniker to it.tokenQuantity.amount })
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val PIN = "123456"
    }
}
