package kava

import android.content.Intent
import app.chain2.Chain
import app.common.listitem.Result
import app.navigation2.CreateKavaCdpDestination
import app.navigation2.KavaDetailsDestination
import com.rentenix.features.kava.presentation.KavaMintUsdxActivity
import host.Wallets
import kava.data.KavaAssetRemoteDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/**
 * J9: a Kava CDP opened from the create screen the Explore card starts (BNB collateral, USDX minted),
 * through the mint review and the PIN, on the app's Koin graph against the backend stand-in (BNB at
 * 300 USD): the stand-in then holds the CDP and its details show the ratio that price gives.
 */
@RunWith(RobolectricTestRunner::class)
class KavaCreateCdpScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        wallets = Wallets(Chain.multiCoinWallet, select = Chain.kava)
    }

    @After
    fun stop() = wallets.close()

    @Test
    fun opensACdpWithBnbAndMintsUsdx() {
        app.startActivity(CreateKavaCdpDestination().createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        device.tap("actionPrimary")
        device.settle(Duration.ofSeconds(1))
        // typed as a user does, into the focused field
        (device.foreground as KavaMintUsdxActivity).binding.run { listOf(bnbInputValue to "2", usdxInputValue to "200") }.forEach { (field, text) ->
            field.transactionEditTextV2Binding.transactionInput.run { requestFocus(); setText(text) }
        }
        device.settle()
        assertTrue(device.describe(), device.describe().contains("300% (Safe)"))
        device.tap("continueButton")
        device.settle(Duration.ofSeconds(1))
        assertTrue(device.describe(), device.describe().contains("300% (Safe)"))
        device.tap("confirmButton")
        device.type("editTextPinField", Wallets.PIN)
        device.settle(Duration.ofSeconds(3))
        assertTrue(device.describe(), device.describe().contains("KavaMintSuccessFailureActivity"))

        val cdp = runBlocking { (GlobalContext.get().get<KavaAssetRemoteDataStore>().getCdpDetails(OWNER, false) as Result.Success).data }
        app.startActivity(KavaDetailsDestination(cdp.getCdpDetails()!!, cdp.getCdpParameters(), "$", true).createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        // the ratio at the stand-in's price, and its liquidation penalty (0.075)
        assertTrue(device.describe(), device.describe().contains("300.00% (safe)") && device.describe().contains("7.5%"))
    }

    private companion object {
        const val OWNER = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
    }
}
