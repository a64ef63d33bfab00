// Stand-in for a wallet app on the phone (the app that "Connect a wallet app" and a connected wallet's
// review open with a wc: link): it takes each wc: link the phone prints, joins that WalletConnect v1
// session through the bridge stand-in (BridgeServer), approves it with its account (the first
// Ethereum account of its recovery phrase) and signs each eth_sendTransaction with that account's key,
// sends it to the chain (the back-end stand-in's broadcast route, which the start command serves on
// 127.0.0.1:5003) and answers its hash; it prints what it receives. It uses the wallet-side v1 client
// stand-in (WCClient).
//
// Start command (beside the phone): mvn -B -q exec:java@wallet-app [-Dexec.args="<wc: link> [<back end v2 URL>]"],
// then paste each further wc: link (or the phone's whole "(outside the app: …)" line) as a line.
package dapp

import com.trustwallet.walletconnect.WCClient
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction
import com.trustwallet.walletconnect.models.session.WCSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Bip44WalletUtils
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigInteger

const val WALLET_APP_PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
const val CHAIN_NODE = "http://127.0.0.1:5003/v2.wallet-backend.example/v2/"

/** The wallet app, holding the first Ethereum account (m/44'/60'/0'/0/0) of [phrase]; it sends transactions to the back end at [node]. */
class WalletApp(private val node: String = CHAIN_NODE, phrase: String = WALLET_APP_PHRASE) {
    private val http = OkHttpClient()
    private val credentials = Credentials.create(Bip44WalletUtils.generateBip44KeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(phrase, ""))))
    val address: String = Keys.toChecksumAddress(credentials.address)

    /** Joins the session [link] offers and approves it with the account; [log] gets what arrives. */
    fun connect(link: String, log: (String) -> Unit = ::println): WCClient {
        val client = WCClient(httpClient = http)
        client.onSessionRequest = { _, peer ->
            log("wallet app: ${peer.name} (${peer.url}) asks to connect; approved for $address")
            client.approveSession(listOf(address), 1)
        }
        client.onEthSendTransaction = { id, transaction ->
            log("wallet app: eth_sendTransaction $transaction")
            runCatching { send(transaction) }
                .onSuccess { hash -> log("wallet app: signed and sent, answered $hash"); client.approveRequest(id, hash) }
                .onFailure { log("wallet app: not sent: ${it.message}"); client.rejectRequest(id, it.message.orEmpty()) }
        }
        client.onDisconnect = { _, _ -> log("wallet app: the session ended") }
        client.connect(WCSession.from(link) ?: error("not a wc: link: $link"), WCPeerMeta("Wallet app", "https://wallet.test", icons = emptyList()))
        return client
    }

    /** Signs [transaction] with the account's key for chain 1 and sends it to the chain; its hash. */
    private fun send(transaction: WCEthereumTransaction): String = transaction.run {
        val raw = RawTransaction.createTransaction(nonce.quantity(), gasPrice.quantity(), (gas ?: gasLimit).quantity(), to, value.quantity(), data)
        val signed = Numeric.toHexString(TransactionEncoder.signMessage(raw, 1L, credentials))
        val request = Request.Builder().url("${node}ethereum/transactions").post("""{"message":"$signed"}""".toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { if (!it.isSuccessful) error(it.body?.string().orEmpty()) }
        Hash.sha3(signed)
    }

    private fun String?.quantity() = this?.removePrefix("0x")?.ifEmpty { null }?.let { BigInteger(it, 16) } ?: BigInteger.ZERO
}

fun main(args: Array<String>) {
    val wallet = WalletApp(args.getOrElse(1) { CHAIN_NODE })
    println("wallet app: account ${wallet.address}; paste each wc: link the phone opens in this app")
    (args.take(1).asSequence() + generateSequence(::readLine)).mapNotNull { Regex("wc:\\S+").find(it)?.value?.removeSuffix(")") }.forEach { wallet.connect(it) }
    // the sessions stay open after the last link (Ctrl-C ends the app)
    Thread.currentThread().join()
}
