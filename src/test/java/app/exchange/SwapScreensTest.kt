package app.exchange

import app.chain2.Chain
import host.Device
import host.Phone
import host.Wallets
import host.confirm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger

/**
 * J7 and J8 from Home: swaps on the Swap tab and from Explore's aggregator, with the slippage
 * chosen in its sheet, each provider chosen in the provider sheet, an approval, the review and
 * the PIN, paid out by the backend stand-in; the token picker's search and its import of a token
 * by contract.
 */
@RunWith(RobolectricTestRunner::class)
class SwapScreensTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device
    private val from = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @After
    fun stop() = wallets.close()

    private fun balance(token: String) = Phone.running.state.let { it.balance(it.chain("ethereum"), from, token) }

    /** Picks [symbol] on the swap form's chip [chip] (1 from, 2 to). */
    private fun Device.pick(chip: Int, symbol: String) {
        tap("symbolLayout#$chip")
        tap(symbol)
    }

    @Test
    fun etherForDaiOnTheSwapTabWithTheSlippageChosenInTheSheet() {
        val dai = "0x6b175474e89094c44da98b954eedeac495271d0f"
        val before = balance(dai)
        device.launch()
        device.tap("Swap")
        device.pick(2, "DAI")
        device.type("transactionInput#1", "0.5")
        device.tap("secondaryIcon")
        val sheet = device.look()
        assertTrue(sheet, listOf("header: Slippage tolerance", "slippageValueOne: 0.1%", "slippageValueTwo: 0.5%", "slippageValueThree: 1%").all { it in sheet })
        // a refused custom value greys Save; a preset picked after it saves
        device.type("maxPriceCustomPercentValue", "150")
        assertFalse(device.isEnabled("Save"))
        device.tap("1%")
        device.tap("Save")
        // 0.5 ETH at $2000 buys 997 DAI after the 0.3% fee; at 1% slippage at least 987.03
        val form = device.look()
        assertTrue(form, form.contains("badgeLabel: Slippage 1%") && form.contains("987.03 DAI"))
        device.tap("Review swap")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        assertEquals(BigInteger("997000000000000000000"), balance(dai) - before)
    }

    @Test
    fun eachProviderCanBeChosenAndDaiForUsdcIsApprovedThenSwapped() {
        val usdc = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"
        val before = balance(usdc)
        device.launch()
        device.tap("Explore")
        device.tap("1inch")
        for (provider in listOf("KyberSwap", "0x", "DODO", "ParaSwap")) {
            device.tap("layoutSecondaryLogo")
            device.tap(provider)
            // the form starts again for the provider (it hung on its own observer before)
            assertTrue(provider, device.look().contains("actionButton: Review swap"))
        }
        device.pick(1, "DAI")
        device.pick(2, "USDC")
        device.type("transactionInput#1", "10")
        device.tap("Review swap")
        assertTrue(device.look().contains("actionApprove: Approve DAI"))
        device.tap("actionApprove")
        device.type("editTextPinField", Wallets.PIN)
        // the approval is confirmed, then the swap
        val approved = device.look()
        assertTrue(approved, approved.contains("actionConfirm: Swap"))
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        // 10 DAI buy 9.97 USDC (6 decimals)
        assertEquals(BigInteger("9970000"), balance(usdc) - before)
    }

    @Test
    fun thePickerSearchesAndImportsATokenByItsContractButNotAnInvalidOne() {
        device.launch()
        device.tap("Swap")
        device.tap("Select a token")
        device.type("searchField", "us")
        assertTrue(device.look().contains("textTitle: USDC"))
        device.type("searchField", "0x1234")
        assertTrue(device.look().contains("No tokens matching 0x1234"))
        // a token no list holds, found by its contract and reviewed before it is imported
        device.type("searchField", "0x000000000000000000000000000000000000e001")
        device.tap("View")
        assertTrue(device.look().contains("textTitle: New Token"))
        device.tap("Import token")
        val form = device.look()
        assertTrue(form, form.startsWith("[HomeActivity]") && form.contains("textSymbol: NEWT"))
    }
}
