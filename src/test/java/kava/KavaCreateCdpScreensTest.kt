package kava

import app.chain2.Chain
import host.Wallets
import host.launchHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * J9: a Kava CDP opened from Kava's Explore tab (BNB collateral, USDX minted), through the mint review
 * and the PIN, on the app's Koin graph against the backend stand-in (BNB at 300 USD): the positions tab
 * then shows the CDP, and its details the ratio that price gives.
 */
@RunWith(RobolectricTestRunner::class)
class KavaCreateCdpScreensTest {

    private val wallets = Wallets(Chain.multiCoinWallet, select = Chain.kava)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    @Test
    fun aCdpIsOpenedFromExploreWithBnbAndMintedUsdx() {
        device.launchHome()
        device.tap("navigation_explore")
        device.look()
        device.tap("Create CDP")
        device.tap("actionPrimary")
        device.type("bnbInputValue", "2")
        device.type("usdxInputValue", "200")
        assertTrue(device.describe(), device.describe().contains("300% (Safe)"))
        device.tap("continueButton")
        assertTrue(device.look(), device.describe().contains("300% (Safe)"))
        device.tap("confirmButton")
        device.type("editTextPinField", Wallets.PIN)
        device.settle(Duration.ofSeconds(3))
        assertTrue(device.describe(), device.describe().contains("Your transaction has been confirmed."))

        // back home, the CDP is on the positions tab; its details show the ratio at the stand-in's price and its liquidation penalty (0.075)
        device.back()
        device.tap("Positions")
        device.look()
        device.tap("Collateral")
        val details = device.look()
        assertTrue(details, details.contains("300.00% (safe)") && details.contains("7.5%"))
    }
}
