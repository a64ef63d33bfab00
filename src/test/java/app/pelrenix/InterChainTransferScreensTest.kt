package app.pelrenix

import app.chain2.Chain
import host.Wallets
import host.confirm
import host.launchHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.time.Duration

/**
 * The PelreNix inter-chain transfer of BLZ from the inter-chain entry of Evmedor's Explore tab, on the
 * app's Koin graph against the backend stand-in (500 BLZ on each side): the wallet's two addresses are
 * bound with a signature, then a transfer each way is quoted on the transfer screen, signed in review
 * with the PIN, and recorded as the sender's balance going down.
 */
@RunWith(RobolectricTestRunner::class)
class InterChainTransferScreensTest {

    private val wallets = Wallets(Chain.multiCoinWallet, select = Chain.evmedor)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    /** Sends 300 BLZ the way the selection screen shows (swapped first with [swap]): the quote shows what arrives after the sending side's bridge fee. */
    private fun transfer(receives: String, swap: Boolean = false) {
        if (swap) device.tap("swapIcon")
        device.tap("nextButton")
        device.type("transactionInput", "300")
        assertTrue(device.describe(), device.describe().contains(receives))
        device.tap("primaryActionButton")
        val confirmed = device.confirm(Duration.ofSeconds(5))
        assertTrue(confirmed, confirmed.contains("Your transaction has been confirmed."))
    }

    private fun balances(chain: String, address: String) = URL(System.getProperty("app.url.backend.v2") + "$chain/address/$address/balances").readText()

    @Test
    fun theTransferIsBoundQuotedSignedAndRecordedBothWays() {
        device.launchHome()
        device.tap("navigation_explore")
        device.look()
        device.tap("Interchain transfer")
        // the Ethereum address signs its binding to the Evmedor one
        device.tap("bindButton")
        device.tap("btnMessageApprove")
        device.type("editTextPinField", Wallets.PIN)
        assertTrue(device.look(), device.describe().contains("Evmedor address is bound correctly"))

        transfer("300 BLZ on Evmedor")
        // the bridge took 300 of the 500 BLZ on Ethereum
        assertTrue(balances("ethereum", ETH).contains("\"balance\":\"200000000000000000000\",\"contract_address\":\"0x5732046a883704404f284ce41ffadd5b007fd668\""))

        device.tap("Go to home")
        device.tap("navigation_explore")
        device.look()
        device.tap("Interchain transfer")
        transfer("200 BLZ on Ethereum", swap = true)
        // and 300 of the 500 on Evmedor, with its 0.01 fee, which Evmedor's history lists
        assertTrue(balances("evmedor", BLUZELLE).contains("\"balance\":\"199990000\""))
        device.tap("Go to home")
        device.tap("Activity")
        val history = device.look()
        assertTrue(history, history.contains("textTitle: 300 ") && history.contains("textTitle: Sent"))
    }

    private companion object {
        const val ETH = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val BLUZELLE = "bluzelle1yfuz55rm5fqfqps43nwvtvc6u7a8cr5janphqh"
    }
}
