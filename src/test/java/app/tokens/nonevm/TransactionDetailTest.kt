package app.tokens.nonevm

import app.chain2.Chain
import backend.Move
import backend.TxData
import com.rentenix.R
import host.Phone
import host.Wallets
import host.confirm
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Activity tab lists the wallet's history as the backend stand-in holds it, and a transaction
 * opens in the detail sheet; a token sent from the app names its recipient there.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    @Test
    fun theHistoryListsEachTransactionAndAReceivedOneShowsItsSenderFeeAndHash() {
        device.launch()
        device.look()
        device.tap("Activity")
        val list = device.look()
        // the stand-in's three: 0.1 ETH sent, 1500 USDC and 0.5 ETH received
        assertTrue(list, listOf("0.1 ETH", "1500 USDC", "0.5 ETH", "Sent", "Received").all { it in list })

        device.tap("1500 USDC")
        val sheet = device.look()
        val app = device.foreground!!
        assertTrue(sheet, listOf(R.string.transaction_type_received, R.string.from, R.string.network_fee).all { app.getString(it) in sheet })
        assertTrue(sheet, "0xd8da6bf26964af9d7eed9e03e53415d37aa96045" in sheet.lowercase())
    }

    @Test
    fun aSentTokensDetailNamesItsRecipientNotTheTokensContract() {
        device.launch()
        device.tap("qaActionSend")
        device.tap("textSelection")
        device.tap("USDC")
        device.type("Amount", "20")
        device.type("Wallet address or ENS name", "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0")
        device.tap("continueButton")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        device.tap("Go to home")
        device.tap("Activity")
        device.look()

        device.tap("20 USDC")
        val sheet = device.look().lowercase()
        assertTrue(sheet, "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0" in sheet && USDC !in sheet)
    }

    @Test
    fun aTransactionOfAnUnlistedTypeShowsItsEtherAmountWithoutDashes() {
        // a reward claim paid in ether, a type the history rows have no branch of their own for
        Phone.running.state.data.transactions += TxData("ethereum", "0x" + "c1".repeat(32), PAYER, ME, time = 1700010800, type = "claim",
            moves = listOf(Move(amount = "250000000000000000", from = PAYER, to = ME)))
        device.launch()
        device.look()
        device.tap("Activity")
        val list = device.look()
        assertTrue(list, "Claim" in list && "0.25" in list && "0.25--" !in list)
    }

    private companion object {
        /** The stand-in's USDC contract, which a USDC send calls. */
        const val USDC = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"
        const val ME = "0x9858effd232b4033e47d90003d41ec34ecaeda94"
        const val PAYER = "0xd8da6bf26964af9d7eed9e03e53415d37aa96045"
    }
}
