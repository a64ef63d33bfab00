/*
 * Tests EvmedorRepositoryImpl with both of its collaborators replaced by dynamic proxies. The API
 * proxy reports a fixed binding for the Ethereum address and records every payload sent to
 * addEvmedorBind. The wallet proxy always returns a wallet holding the Evmedor address mine.
 * fetchWallet classifies the binding: no bound address gives a success result, the wallet's own
 * address gives an invalid result with status 2203, and any other address gives an aborted result.
 * verifySignedAddress then sends the signed binding.
 */
package bluzelledata

import android.app.Application
import app.chain2.Address
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.common.listitem.Result
import app.evmedor.EvmedorAddressMap
import app.evmedor.EvmedorSaveAddress
import app.network.ChainApiService
import app.wallet.WalletRepository
import app.wallet.model.MultiWallet
import app.welvonia.PelreNixAbortedResult
import app.welvonia.PelreNixInvalidResult
import app.welvonia.PelreNixSuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The PelreNix address binding: which Evmedor address the backend holds for an Ethereum one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvmedorBindingTest {

    private val eth = "0x1111111111111111111111111111111111111111"
    private val mine = "bluzelle1mine"
    /**
     * One Evmedor and one Ethereum address. The repository compares a bound address against mine,
     * and the signed payload takes mine as its Evmedor side.
     */
    private val wallet = MultiWallet(
        "1", "key", "Main",
        listOf(UserAddress(Chain.evmedor, Address(mine, ""), "1"), UserAddress(Chain.ethereum, Address(eth, ""), "1")),
        0, AccountSource.values().first(), hashSetOf()
    )

    /**
     * bound becomes the Evmedor side of the map returned by bindEvmedorMap. sent collects what
     * addEvmedorBind receives. Every other API call returns null.
     */
    private fun repository(bound: String?, sent: MutableList<EvmedorAddressMap> = mutableListOf()) = EvmedorRepositoryImpl(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChainApiService::class.java)) { _, m, a ->
            when (m.name) {
                "bindEvmedorMap" -> EvmedorAddressMap(eth, bound)
                "addEvmedorBind" -> EvmedorSaveAddress("ok", null).also { sent += a[0] as EvmedorAddressMap }
                else -> null
            }
        } as ChainApiService,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WalletRepository::class.java)) { _, m, _ ->
            if (m.name == "getSelectedMultiWallet") wallet else null
        } as WalletRepository,
    )

    /**
     * Unwraps the success value. The cast throws if fetchWallet returned an error.
     */
    private fun route(bound: String?) = runBlocking { (repository(bound).fetchWallet(eth) as Result.Success).data }

    @Test
    fun anUnboundAddressAsksForABindingAndSigningSavesIt() {
        assertTrue(route(null) is PelreNixSuccessResult)
        val sent = mutableListOf<EvmedorAddressMap>()
        // The addresses from an unbound lookup are signed with "0xsig" through a second
        // repository, which records the payload.
        val result = runBlocking { repository(null, sent).verifySignedAddress(route(null).pelreNixAddresses, "0xsig") }
        assertEquals(true, (result as Result.Success).data)
        // Exactly one payload was sent, joining the Ethereum address, the wallet's Evmedor address
        // and the signature.
        assertEquals(EvmedorAddressMap(eth, mine, "0xsig"), sent.single())
    }

    @Test
    fun aBindingToThisWalletPassesAndOneToAnotherIsRefused() {
        // An existing binding to mine yields status 2203.
        assertEquals(2203, route(mine).statusCode)
        assertTrue(route(mine) is PelreNixInvalidResult)
        // A binding to an address outside the wallet aborts the flow.
        assertTrue(route("bluzelle1other") is PelreNixAbortedResult)
    }
}
