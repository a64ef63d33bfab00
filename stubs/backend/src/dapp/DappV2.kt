// Stand-in for a dapp on WalletConnect v2 (the other side of the app's Sign client): through the relay
// stand-in (RelayServer, started with the app by host.Phone.standIns) it proposes a session on a
// pairing (its name and chains), takes the wallet's settlement with its accounts, sends a
// personal_sign and one more for the user to reject, checks the signature against the approved
// account and waits for the wallet to end the session. It uses the Sign client stand-in's relay client (Relay).
//
// Start command (beside the phone): mvn -B -q exec:java@dapp2 [-Dexec.args="<relay url> <topic> <symKey hex>"]
// The defaults give a fixed URI, which the wallet's QR scanner takes (the phone's scan step).
package dapp

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.walletconnect.sign.client.Relay
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

const val RELAY = "ws://127.0.0.1:5002"
const val PAIRING_TOPIC = "7f6e5d4c3b2a19087f6e5d4c3b2a19087f6e5d4c3b2a19087f6e5d4c3b2a1908"
const val SYM_KEY = "0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5e6f7a8b9c0d1e2f3a4b5c6d7e8f9a0b1c"
const val CHAIN = "eip155:1"

/** The dapp's side of one pairing and its session: what the wallet sends arrives on a queue the script waits on. */
class DappV2Session(relayUrl: String, private val pairing: String, private val symKey: String) {
    private val messages = LinkedBlockingQueue<JsonObject>()
    private val relay = Relay(relayUrl) { _, message -> messages.put(message) }
    private val keys = Relay.keyPair()
    val uri = "wc:$pairing@2?relay-protocol=irn&symKey=$symKey"
    /** The settled session's topic and the accounts (eip155:1:0x…) the wallet approved. */
    var topic = ""
    var accounts = emptyList<String>()

    /** Proposes the session on the pairing and waits for the wallet's settlement; false when it rejects the proposal. */
    fun propose(): Boolean {
        relay.subscribe(pairing, symKey)
        relay.publish(pairing, Relay.request(Relay.nextId(), "wc_sessionPropose", JsonParser.parseString("""{"relays":[{"protocol":"irn"}],
            "proposer":{"publicKey":"${Relay.publicKey(keys)}","metadata":{"name":"Example Dapp","description":"A dapp played by a script","url":"http://127.0.0.1/dapp","icons":[]}},
            "requiredNamespaces":{"eip155":{"chains":["$CHAIN"],"methods":["personal_sign","eth_sendTransaction"],"events":["accountsChanged"]}}}""")))
        val responder = next().getAsJsonObject("result")?.get("responderPublicKey")?.asString ?: return false
        val key = Relay.sessionKey(keys, responder)
        topic = Relay.topicOf(key)
        relay.subscribe(topic, key)
        val settle = next()
        relay.publish(topic, Relay.result(settle.get("id").asLong, JsonPrimitive(true)))
        accounts = settle.getAsJsonObject("params").getAsJsonObject("namespaces").entrySet().flatMap { (_, namespace) -> namespace.asJsonObject.getAsJsonArray("accounts").map { it.asString } }
        return true
    }

    /** Sends [method] with [params] (JSON) on the session for [chain]; the wallet's answer comes with [next]. */
    fun send(method: String, params: String, chain: String = CHAIN) = relay.publish(topic, Relay.request(Relay.nextId(), "wc_sessionRequest", JsonObject().apply {
        add("request", JsonObject().apply { addProperty("method", method); add("params", JsonParser.parseString(params)) })
        addProperty("chainId", chain)
    }))

    /** The next message from the wallet: an answer (result or error) or a request of its own. */
    fun next(): JsonObject = messages.poll(WAIT, TimeUnit.SECONDS) ?: error("the wallet did not answer")

    /** Waits for the wallet's wc_sessionDelete and acknowledges it; the reason it gives. */
    fun ended(): String {
        while (true) {
            val message = next()
            if (message.get("method")?.asString != "wc_sessionDelete") continue
            relay.publish(topic, Relay.result(message.get("id").asLong, JsonPrimitive(true)))
            return message.getAsJsonObject("params").get("message").asString
        }
    }
}

fun main(args: Array<String>) {
    val dapp = DappV2Session(args.getOrElse(0) { RELAY }, args.getOrElse(1) { PAIRING_TOPIC }, args.getOrElse(2) { SYM_KEY })
    println("dapp2: session proposed (Example Dapp on $CHAIN); open in the wallet: ${dapp.uri}")
    if (!dapp.propose()) return println("dapp2: the wallet rejected the session")
    println("dapp2: session approved for ${dapp.accounts.joinToString()}")
    val account = dapp.accounts.first().substringAfterLast(':')

    val text = "Hello from the dapp"
    dapp.send("personal_sign", """["${Numeric.toHexString(text.toByteArray())}","$account"]""")
    val signed = dapp.next()
    val signature = signed.get("result")?.asString
    when {
        signature == null -> println("dapp2: personal_sign rejected: ${signed.get("error")}")
        signer(Sign.getEthereumMessageHash(text.toByteArray()), signature).equals(account, true) -> println("dapp2: personal_sign answered $signature (checked)")
        else -> println("dapp2: personal_sign answered $signature, which does NOT check out")
    }

    dapp.send("personal_sign", """["${Numeric.toHexString("Reject me".toByteArray())}","$account"]""")
    val rejected = dapp.next()
    println(if (rejected.has("error")) "dapp2: second personal_sign rejected by the wallet: ${rejected.getAsJsonObject("error").get("message").asString}" else "dapp2: second personal_sign was not rejected")

    println("dapp2: the wallet ended the session: ${dapp.ended()}")
    System.exit(0)
}
