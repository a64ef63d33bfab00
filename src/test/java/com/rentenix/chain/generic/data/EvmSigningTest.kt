/*
 * Builds, signs and broadcasts EVM transactions through EVMSigningRepositoryImpl, with every
 * collaborator except the nonce mapper replaced by an interface proxy. createSendTransaction turns
 * an amount and a token address into transaction parameters. sendToken fetches the private key
 * with the PIN, signs, and broadcasts through the fake remote data source, which keeps the raw
 * transaction in broadcast. The tests decode it with web3j's TransactionDecoder and check the
 * recipient, value, nonce, gas price, chain id, sender and call data.
 */
package com.rentenix.chain.generic.data

import android.app.Application
import app.chain.ChainRegistry
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.toggle.ToggleService
import app.wallet.SimpleWallet
import app.wallet.WalletEntity
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import transaction.model.NonceDataMapperImpl
import transaction.model.NonceDataModel
import transaction.model.StatusResponse
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.coroutines.Continuation

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvmSigningTest {

    // the first account of the test phrase "abandon ... about"
    private val key = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727"
    /**
     * The address of key, so the sender recovered from the signature must equal it.
     */
    private val from = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val to = "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0"
    /**
     * An ERC-20 contract address used as the token in the token test.
     */
    private val dai = "0x6b175474e89094c44da98b954eedeac495271d0f"
    /**
     * Returned for every chain lookup, so the signer always uses the from address.
     */
    private val wallet = SimpleWallet("1", "Main", "store", Chain.ethereum, Address(from, ""), AccountSource.CREATED, true, hashSetOf())
    /**
     * Stays null until the fake broadcastTransaction runs. A wrong PIN must leave it null.
     */
    private var broadcast: String? = null

    /**
     * Turns a lambda into an implementation of interface T. It receives the method name and the
     * arguments, with null arguments replaced by an empty array. Unlisted methods in each fake
     * throw with their name.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    @Suppress("UNCHECKED_CAST")
    private val repository = EVMSigningRepositoryImpl(
        fake<EVMSigningRemoteDataSource> { name, a ->
            when (name) {
                "getNonceResponse" -> Result.Success(NonceDataModel(BigDecimal(7), BigDecimal.ONE, BigDecimal.ZERO, GAS))
                "broadcastTransaction" -> { broadcast = a[1] as String; Result.Success("0xhash") }
                "getGasLimit" -> if ((a[1] as String) == "0x") "21000" else "65000"
                "getTransactionStatus" -> StatusResponse("SUCCESS")
                else -> error(name)
            }
        },
        fake<WalletRepository> { name, _ ->
            when (name) {
                "getWalletForChain" -> wallet
                "getWalletById" -> WalletEntity("1", "store", 60, 0, "Main", "")
                else -> error(name)
            }
        },
        fake<ToggleService> { _, _ -> false },
        // every EVM chain broadcasts through the first block
        fake<ChainRegistry> { _, a -> (a[1] as (Continuation<Any?>) -> Any?).invoke(a.last() as Continuation<Any?>) },
        NonceDataMapperImpl(),
        fake<WalletCoreService> { _, a -> if (a[1] == "1234") DataHolder(key) else null },
    )

    /**
     * Parses the captured hex. The cast holds only if a signature was attached.
     */
    private fun signed(): SignedRawTransaction = TransactionDecoder.decode(broadcast) as SignedRawTransaction

    @Test
    fun etherGoesToTheRecipientSignedByTheWalletForItsChain() = runBlocking {
        // The 0xeee… address as the token gives a native-ether transfer with empty data, hence the
        // 21000 limit below.
        val params = repository.createSendTransaction("0.5", to, from, "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", 18, Chain.ethereum)
        assertEquals("21000", params.gasLimit)
        // Overrides the gas price with "30". The signed price of 30000000000 shows it is scaled by
        // 10^9.
        val result = repository.sendToken(params.copy(gasPrice = "30"), "1234", Chain.ethereum)
        assertTrue(result is Result.Success)
        val tx = signed()
        assertEquals(to.lowercase(), tx.to.lowercase())
        // 0.5 with 18 decimals is 0.5 × 10^18 = 500000000000000000.
        assertEquals(BigInteger("500000000000000000"), tx.value)
        // The nonce is taken from the remote response.
        assertEquals(BigInteger.valueOf(7), tx.nonce)
        assertEquals(BigInteger("30000000000"), tx.gasPrice)
        // Ethereum signs with chain id 1.
        assertEquals(1L, tx.chainId)
        assertEquals(from.lowercase(), tx.from.lowercase())
    }

    @Test
    fun tokensGoToTheContractAsATransferCall() = runBlocking {
        val params = repository.createSendTransaction("1.5", to, from, dai, 18, Chain.ethereum)
        // For a token the transaction goes to the contract, carries no ether, and moves the amount
        // in the call data.
        assertEquals(dai, params.to)
        assertEquals("0", params.value)
        repository.sendToken(params, "1234", Chain.ethereum)
        val data = signed().data
        // Starts with the ERC-20 transfer selector.
        assertTrue(data.startsWith("a9059cbb"))
        // The recipient is encoded inside the call data.
        assertTrue(data.contains(to.lowercase().removePrefix("0x")))
        // The amount is the last 32-byte word, 64 hex digits: 1.5 × 10^18.
        assertEquals(BigInteger("1500000000000000000"), BigInteger(data.takeLast(64), 16))
    }

    @Test
    fun aWrongPinSignsNothing() = runBlocking {
        val params = repository.createSendTransaction("0.5", to, from, "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", 18, Chain.ethereum)
        // With the wrong PIN the key is null, sendToken returns an error, and nothing is
        // broadcast.
        assertTrue(repository.sendToken(params, "0000", Chain.ethereum) is Result.Error)
        assertEquals(null, broadcast)
    }

    private companion object {
        /**
         * Six gas prices passed in the nonce response. The ether test overrides the price it signs
         * with.
         */
        val GAS = transaction.model.GasPrices(BigDecimal(20), BigDecimal(10), BigDecimal(25), BigDecimal(3), BigDecimal(30), BigDecimal(1))
    }
}
