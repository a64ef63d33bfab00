// Stand-in for a dapp on WalletConnect v1 (the other side of the app's wallet role): through the
// bridge stand-in (BridgeServer, started with the app by host.Phone.standIns) it asks for a session,
// then sends a personal_sign, a typed-data sign, a transaction and one more personal_sign for the user
// to reject, checks each answer (a signature must recover to the approved account) and waits for the
// wallet to end the session. It uses the dapp-side v1 client stand-in (WalletConnectSessionImpl).
//
// Start command (beside the phone): mvn -B -q exec:java@dapp [-Dexec.args="<bridge url> <topic> <key hex>"]
// The defaults give a fixed URI, which the wallet's QR scanner takes (the phone's scan step).
package dapp

import com.rentenix.features.walletconnectapps.FileWCSessionStore
import com.rentenix.features.walletconnectapps.MoshiPayloadAdapter
import com.rentenix.features.walletconnectapps.OkHttpTransport
import com.rentenix.features.walletconnectapps.WalletConnectSession
import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall
import com.rentenix.features.walletconnectapps.WalletConnectSession.Status
import com.rentenix.features.walletconnectapps.WalletConnectSessionImpl
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.utils.Numeric
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

const val BRIDGE = "http://127.0.0.1:5001"
const val TOPIC = "a1b2c3d4-0000-4000-8000-00000000d0a0"
const val KEY = "6e7f6b2d9c1a4e3f8b5d0c2a7e9f1b3d5c7a9e1f3b5d7c9a1e3f5b7d9c1a3e5f"

const val TYPED_DATA = """{"types":{"EIP712Domain":[{"name":"name","type":"string"},{"name":"chainId","type":"uint256"}],
"Mail":[{"name":"contents","type":"string"}]},"primaryType":"Mail","domain":{"name":"Example Dapp","chainId":1},
"message":{"contents":"Hello typed data"}}"""

/** The dapp's side of one session: statuses and answers arrive on queues the script waits on. */
class DappSession(bridge: String, topic: String, key: String) : WalletConnectSession.Callback {
    val statuses = LinkedBlockingQueue<Status>()
    private val answers = LinkedBlockingQueue<MethodCall.Response>()
    private val moshi = Moshi.Builder().build()
    val config = WalletConnectSession.FullyQualifiedConfig(topic, bridge, key)
    val session = WalletConnectSessionImpl(
        config, MoshiPayloadAdapter(moshi),
        FileWCSessionStore(File.createTempFile("dapp-session", ".json").apply { deleteOnExit() }, moshi),
        OkHttpTransport.Builder(OkHttpClient(), moshi),
        WalletConnectSession.PeerMeta("http://127.0.0.1/dapp", "Example Dapp", "A dapp played by a script", emptyList()),
    ).also { it.addCallback(this) }

    override fun onStatus(status: Status) = statuses.put(status)
    override fun onMethodCall(call: MethodCall) = Unit

    fun call(method: String, vararg params: Any?): MethodCall.Response {
        session.performMethodCall(MethodCall.Custom(nextId(), method, params.toList())) { answers.put(it) }
        return answers.poll(WAIT, TimeUnit.SECONDS) ?: error("no answer to $method")
    }

    fun send(from: String, to: String, value: String): MethodCall.Response {
        // the gas of a plain transfer (21000), which a dapp's web3 library estimates and sends along
        session.performMethodCall(MethodCall.SendTransaction(nextId(), from, to, null, null, "0x5208", value, "0x")) { answers.put(it) }
        return answers.poll(WAIT, TimeUnit.SECONDS) ?: error("no answer to eth_sendTransaction")
    }

    fun next(): Status = statuses.poll(WAIT, TimeUnit.SECONDS) ?: error("the wallet did not answer")
}

const val WAIT = 600L

private var lastId = System.currentTimeMillis()

/** JSON-RPC ids stay below 2^53, so they survive the trip as JSON numbers. */
private fun nextId(): Long = ++lastId

/** The address whose key made [signature] (hex r || s || v) over [hash]. */
fun signer(hash: ByteArray, signature: String): String {
    val bytes = Numeric.hexStringToByteArray(signature)
    val data = Sign.SignatureData(bytes[64], bytes.copyOfRange(0, 32), bytes.copyOfRange(32, 64))
    return Numeric.prependHexPrefix(Keys.getAddress(Sign.signedMessageHashToKey(hash, data)))
}

fun main(args: Array<String>) {
    val dapp = DappSession(args.getOrElse(0) { BRIDGE }, args.getOrElse(1) { TOPIC }, args.getOrElse(2) { KEY })
    dapp.session.offer()
    println("dapp: session asked for; open in the wallet: ${dapp.config.toWCUri()}")
    while (dapp.next().let { it !is Status.Approved && it !is Status.Closed }) Unit
    val account = dapp.session.approvedAccounts()?.firstOrNull() ?: return println("dapp: the wallet rejected the session")
    println("dapp: session approved for $account")

    val text = "Hello from the dapp"
    val personal = dapp.call("personal_sign", Numeric.toHexString(text.toByteArray()), account)
    report("personal_sign", personal) { signer(Sign.getEthereumMessageHash(text.toByteArray()), it).equals(account, true) }

    val typed = dapp.call("eth_signTypedData_v4", account, TYPED_DATA)
    report("eth_signTypedData_v4", typed) { signer(StructuredDataEncoder(TYPED_DATA).hashStructuredData(), it).equals(account, true) }

    val sent = dapp.send(account, "0x000000000000000000000000000000000000dEaD", "0x2386f26fc10000")
    report("eth_sendTransaction", sent) { it.startsWith("0x") && it.length == 66 }

    val rejected = dapp.call("personal_sign", Numeric.toHexString("Reject me".toByteArray()), account)
    println(if (rejected.error != null) "dapp: second personal_sign rejected by the wallet: ${rejected.error?.message}" else "dapp: second personal_sign was not rejected")

    while (dapp.next().let { it !is Status.Disconnected && it !is Status.Closed }) Unit
    println("dapp: the wallet ended the session")
    System.exit(0)
}

private fun report(method: String, response: MethodCall.Response, check: (String) -> Boolean) {
    val result = response.result as? String
    when {
        response.error != null -> println("dapp: $method rejected: ${response.error?.message}")
        result != null && check(result) -> println("dapp: $method answered $result (checked)")
        else -> println("dapp: $method answered $result, which does NOT check out")
    }
}
