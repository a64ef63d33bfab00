package app.sendtoken

import app.chain2.Chain
import host.Device
import host.Phone
import host.Wallets
import host.confirm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger

/**
 * J1 from Home's Send action: the form, the review and the PIN, with the backend stand-in's
 * balances and history moving (Ethereum, Solana, Kava); amounts above the balance and invalid
 * addresses stop at the form; a payment request scanned with the address field's QR icon fills it (J3).
 */
@RunWith(RobolectricTestRunner::class)
class SendScreensTest {

    private val to = "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0"
    private val state get() = Phone.running.state

    /** Fills the form opened from Home's Send action and continues: the screen as it then shows. */
    private fun Device.send(amount: String, address: String, token: String? = null): String {
        tap("qaActionSend")
        if (token != null) {
            tap("textSelection")
            tap(token)
        }
        type("Amount", amount)
        type("Wallet address or ENS name", address)
        tap("continueButton")
        return look()
    }

    private fun balance(chain: String, address: String, token: String) = state.balance(state.chain(chain), address, token)

    @Test
    fun etherToAnAddressAndDaiToAnEnsNameAreSignedWithThePinAndReachTheStandIn() = Wallets(Chain.ethereum).use { wallets ->
        val device = wallets.device
        val eth = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
        val dai = "0x6b175474e89094c44da98b954eedeac495271d0f"
        val (ethBefore, daiBefore) = balance("ethereum", to, eth) to balance("ethereum", to, dai)
        device.launch()
        assertTrue(device.send("1.5", to).contains("toAddress: $to"))
        // the result replaces the loading step and the review (it was drawn over both)
        val done = device.confirm()
        assertTrue(done, done.contains("Your transaction has been confirmed.") && !done.contains("in progress") && !done.contains("toAddress"))
        device.tap("Go to home")

        assertTrue(device.send("20", "second-account.eth", token = "DAI").contains("toAddress: second-account.eth"))
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        assertEquals(BigInteger("1500000000000000000"), balance("ethereum", to, eth) - ethBefore)
        assertEquals(BigInteger("20000000000000000000"), balance("ethereum", to, dai) - daiBefore)
        // both are in the recipient's history, newest first
        assertEquals(listOf(dai, eth), state.history(state.chain("ethereum"), to).take(2).map { it.moves.single().contract.lowercase() })
    }

    @Test
    fun anAmountAboveTheBalanceAndAnInvalidAddressStayOnTheForm() = Wallets(Chain.ethereum).use { wallets ->
        val device = wallets.device
        device.launch()
        // 2.5 ETH held
        val above = device.send("3", to)
        assertTrue(above, above.startsWith("[SendTokenActivity]") && above.contains("[toast] Insufficient balance"))
        device.back()
        val invalid = device.send("1", "0x12345")
        assertTrue(invalid, invalid.startsWith("[SendTokenActivity]") && invalid.contains("[toast] Please enter a valid address"))
    }

    @Test
    fun aScannedPaymentRequestFillsTheForm() = Wallets(Chain.ethereum).use { wallets ->
        val device = wallets.device
        device.launch()
        device.tap("qaActionSend")
        device.tap("imageHelper#2")
        device.answer(true)
        device.scan("ethereum:0x6b175474e89094c44da98b954eedeac495271d0f@1/transfer?address=$to&uint256=1500000000000000000")
        val form = device.look()
        assertTrue(form, form.startsWith("[SendTokenActivity]") && listOf(to, "1.5", "DAI").all { form.contains(it) })
    }

    @Test
    fun solOnSolanaIsSignedAndReachesTheStandIn() = Wallets(Chain.solana).use { wallets ->
        // the recovered account (path m/44'/501'/0') is funded: the stand-in's accounts hold the other path's
        val from = "GjJyeC1r2RgkuoCWMyPYkCWSGSGLcz266EaAkLA27AhL"
        val sol = "So11111111111111111111111111111111111111112"
        val to = "9WzDXwBbmkg8ZTbNMqUxvQRAyrZzDsGYdLVL9zYtAWWM"
        state.account(state.chain("solana"), from).balances[sol] = "2000000000"
        val before = balance("solana", to, sol)
        wallets.device.launch()
        wallets.device.send("1", to)
        assertTrue(wallets.device.confirm().contains("Your transaction has been confirmed."))
        assertEquals(BigInteger("1000000000"), balance("solana", to, sol) - before)
    }

    @Test
    fun kavaOnKavaIsSignedAndReachesTheStandIn() = Wallets(Chain.kava).use { wallets ->
        val to = "kava1r4v2zdhdalfj2ydazallqvrus9fkphmglhn6u6"
        val before = balance("kava", to, "ukava")
        wallets.device.launch()
        wallets.device.send("2", to)
        assertTrue(wallets.device.confirm().contains("Your transaction has been confirmed."))
        assertEquals(BigInteger("2000000"), balance("kava", to, "ukava") - before)
    }
}
