/*
 * Checks what the Ethereum message repository signs for each message kind, and that the view model
 * gives only an error on a wrong PIN. Every signature is checked by recovering its signer and
 * comparing that with the lowercased address. This passes only if both the hash and the key are
 * right.
 */
package app.review

import android.app.Application
import android.os.Looper
import app.chain2.Address
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.WalletEntity
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.util.parseTypedSignMessage
import com.rentenix.chain.ethereum.data.EthereumMessageRepositoryImpl
import dapp.TYPED_DATA
import dapp.signer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import session.SignMessage
import session.SignMessageType
import java.lang.reflect.Proxy

/** The message signatures a dapp asks for: what is signed for each kind, and a wrong PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignMessageRulesTest {

    private val key = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727"
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    /**
     * Implements interface T as a proxy that passes each call's method name and arguments to
     * answer; a call with no arguments gets an empty array, not null.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    /**
     * Any method other than these two throws with its own name, so a new repository call by the
     * code under test fails visibly.
     */
    private val wallets = fake<WalletRepository> { name, _ ->
        when (name) {
            "getSelectedSimpleWallet" -> SimpleWallet("1", "Main", "store", Chain.ethereum, Address(address, ""), AccountSource.CREATED, true, hashSetOf())
            "getWalletById" -> WalletEntity("1", "store", 60, 0, "Main", "")
            else -> error(name)
        }
    }
    /**
     * Every core-service method answers the same way: the key only when the second argument is
     * "1234", otherwise null, which is how the wrong PIN gets no key.
     */
    private val repository = EthereumMessageRepositoryImpl(wallets, fake<WalletCoreService> { _, a -> if (a[1] == "1234") DataHolder(key) else null })

    @Test
    fun personalMessagesAreSignedDecodedTextAsItIsAndTypedDataByItsEip712Hash() = runBlocking {
        // web3j adds the Ethereum signed-message header and length to the bytes before hashing, so
        // both personal forms must be signed with that prefix.
        val hello = Sign.getEthereumMessageHash("Hello".toByteArray())
        assertEquals(address.lowercase(), signer(hello, repository.signHexMessage("1", Chain.ethereum, "1234", "0x48656c6c6f")!!))
        assertEquals(address.lowercase(), signer(hello, repository.signNormalMessage("1", Chain.ethereum, "1234", "Hello")!!))

        val request = JSONObject().put("method", "eth_signTypedData_v4").put("params", JSONArray().put(address).put(TYPED_DATA))
        val typed = request.parseTypedSignMessage(9)!!
        // For the next assertion to hold, signing these bytes must give a signature over the
        // EIP-712 hash of the typed data.
        val signature = repository.signBytes("1", Chain.ethereum, "1234", org.web3j.utils.Numeric.hexStringToByteArray(typed.data))!!
        assertEquals(address.lowercase(), signer(StructuredDataEncoder(TYPED_DATA).hashStructuredData(), signature))
        // put replaces the method on the same request object; without the _v4 suffix the parser
        // returns null.
        assertNull(request.put("method", "eth_signTypedData").parseTypedSignMessage(9))
    }

    @Test
    fun aWrongPinSignsNothingAndEndsInAnError() {
        val viewModel = EthereumMessageViewModel(repository)
        val statuses = mutableListOf<OperationResult<String>>()
        viewModel.status.observeForever { statuses += it }
        viewModel.onPinApproved("1", "0000", SignMessage(address, "0x48656c6c6f", Chain.ethereum, SignMessageType.MESSAGE_TYPE_PERSONAL_HEX, 3))
        // Runs the work posted to the main looper, so the status emissions reach the list before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Idle entries are dropped; what remains must be exactly one ErrorCode 1111 and no
        // success.
        assertEquals(listOf(OperationResult.ErrorCode<String>(1111)), statuses.filter { it !is OperationResult.Idle })
    }
}
