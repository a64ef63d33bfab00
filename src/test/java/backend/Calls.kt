package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import host.Wallets
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.io.File
import java.math.BigInteger
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/* What the route tests of the backend stand-in share. */

/** A stand-in of the test's own, on a free port, from the stand-in's data. */
internal fun standIn() = WalletBackend.start(0, File("stubs/backend/data.json"))

/** The key of the first Ethereum account (m/44'/60'/0'/0/0) of the stand-in wallet's phrase. */
internal val phraseKey: Credentials = Credentials.create(
    Bip32ECKeyPair.deriveKeyPair(
        Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(Wallets.PHRASE, "")),
        intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, 60 or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
    )
)

/** A GET of [url], or with [body] a POST; the status and the JSON answer. */
internal fun call(url: String, body: String? = null): Pair<Int, JsonObject> {
    val request = HttpRequest.newBuilder(URI(url))
        .apply { if (body != null) POST(HttpRequest.BodyPublishers.ofString(body)) }.build()
    val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
    return response.statusCode() to JsonParser.parseString(response.body()).asJsonObject
}

/** [hex] as one 32-byte word of call data. */
internal fun word(hex: String) = Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(hex), 64)

/** Signs a call of [data] to [to] with [phraseKey] and broadcasts it through the stand-in's [v2] routes; the status. */
internal fun signAndSend(v2: String, to: String, data: String, gas: BigInteger, chain: String = "ethereum", chainId: Long = 1): Int {
    val nonce = call("${v2}utils/nonce?chain=$chain&address=${phraseKey.address}").second["data"].asJsonObject["nonce"].asBigInteger
    val tx = RawTransaction.createTransaction(nonce, BigInteger.valueOf(30_000_000_000), gas, to, BigInteger.ZERO, data)
    return call("${v2}$chain/transactions", """{"message":"${Numeric.toHexString(TransactionEncoder.signMessage(tx, chainId, phraseKey))}"}""").first
}
