package app.pelrenix

import android.content.Intent
import app.chain2.Chain
import app.common.listitem.Result
import app.navigation.InterChainTransferNavigation
import app.pelrenix.domain.ChainTransactionService
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixPair
import host.Wallets
import host.confirm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.net.URL
import java.time.Duration

/**
 * The PelreNix inter-chain transfer of BLZ, on the app's Koin graph against the backend stand-in
 * (500 BLZ on each side): quoted on the transfer screen, signed in review with the PIN, and
 * recorded as the sender's balance going down, from Ethereum and from Evmedor.
 */
@RunWith(RobolectricTestRunner::class)
class InterChainTransferScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // the inter-chain entry is offered on the wallet's Evmedor account
        wallets = Wallets(Chain.multiCoinWallet, select = Chain.evmedor)
    }

    @After
    fun stop() = wallets.close()

    private fun blz(chain: Chain): BigDecimal? = runBlocking {
        (GlobalContext.get().get<ChainTransactionService>().getTokenBalances(chain) as Result.Success).data["BLZ"]?.tokenQuantity
    }

    /** Sends 300 BLZ the way the screen offers it: the quote shows what arrives after the sending side's bridge fee. */
    private fun transfer(isForward: Boolean, receives: String) {
        val addresses = PelreNixAddresses(ETH, BLUZELLE, PelreNixPair.DEFAULT, isForward)
        app.startActivity(InterChainTransferNavigation(addresses).createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        device.type("transactionInput", "300")
        assertTrue(device.describe(), device.describe().contains(receives))
        device.tap("primaryActionButton")
        device.settle(Duration.ofSeconds(1))
        val confirmed = device.confirm(Duration.ofSeconds(5))
        assertTrue(confirmed, confirmed.contains("Your transaction has been confirmed."))
    }

    @Test
    fun fromEthereumTheTransferIsQuotedSignedAndRecorded() {
        transfer(isForward = true, receives = "300 BLZ on Evmedor")
        // the bridge took 300 of the 500 BLZ on Ethereum
        val held = URL(System.getProperty("app.url.backend.v2") + "ethereum/address/$ETH/balances").readText()
        assertTrue(held, held.contains("\"balance\":\"200000000000000000000\",\"contract_address\":\"0x5732046a883704404f284ce41ffadd5b007fd668\""))
    }

    @Test
    fun fromEvmedorTheTransferIsQuotedSignedAndRecorded() {
        transfer(isForward = false, receives = "200 BLZ on Ethereum")
        assertTrue(blz(Chain.evmedor)!! < BigDecimal("200"))
    }

    private companion object {
        const val ETH = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val BLUZELLE = "bluzelle1yfuz55rm5fqfqps43nwvtvc6u7a8cr5janphqh"
    }
}
