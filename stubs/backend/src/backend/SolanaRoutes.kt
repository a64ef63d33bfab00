// Stand-in for the Solana node's JSON-RPC methods the app calls (through solana/sendTx and the node's
// own "/"), answered by WalletBackend.kt's rpc() from the same state. A broadcast transaction is
// recorded under its first signature and, where it can be read, moves lamports or tokens: the wire
// form (a System transfer, or the call a swap built) and the wallet-core stand-in's form (signature
// followed by the signing input's JSON). Its sender is the account whose key verifies the signature.
//
// Commitment: a recorded transaction is "confirmed" at once (this node is the cluster) and
// "finalized" once 32 slots (400 ms each) have passed; a call asking for "finalized" does not see
// it before then.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.bitcoinj.core.Base58
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.web3j.utils.Numeric
import java.math.BigInteger
import java.time.Instant
import java.util.Base64

private const val FINALITY_SECONDS = 32 * 400 / 1000
private const val LAMPORTS_PER_SIGNATURE = 5000L
private val SYSTEM_PROGRAM = Base58.encode(ByteArray(32))

/** How far [tx] has got: "confirmed", then "finalized". */
private fun commitment(tx: TxData) = if (Instant.now().epochSecond - tx.time >= FINALITY_SECONDS) "finalized" else "confirmed"

/** Whether [tx] is seen at the commitment the call's options ask for (none: confirmed). */
private fun visible(tx: TxData, options: JsonObject?) =
    options?.get("commitment")?.asString != "finalized" || commitment(tx) == "finalized"

private fun options(params: JsonArray?, index: Int) = params?.takeIf { it.size() > index }?.get(index)?.takeIf { it.isJsonObject }?.asJsonObject

private fun err(tx: TxData) = if (tx.status == "SUCCESS") null else mapOf("InstructionError" to listOf(0, "Custom"))

internal fun solanaSignatureStatuses(s: State, params: JsonArray?) = mapOf("value" to params!![0].asJsonArray.map { h ->
    s.tx(h.asString)?.let { mapOf("slot" to it.block, "confirmationStatus" to commitment(it), "err" to err(it)) }
})

/** The address's signatures, newest first, from the one after [before][JsonObject] on, at most limit of them. */
internal fun solanaSignatures(s: State, chain: ChainData, params: JsonArray?): List<Map<String, Any?>> {
    val options = options(params, 1)
    val all = s.history(chain, params!![0].asString).filter { visible(it, options) }
    val from = options?.get("before")?.asString?.let { b -> all.indexOfFirst { it.hash == b } + 1 } ?: 0
    return all.drop(from).take(options?.get("limit")?.asInt ?: 1000).map {
        mapOf("signature" to it.hash, "slot" to it.block, "blockTime" to it.time, "err" to err(it), "memo" to null, "confirmationStatus" to commitment(it))
    }
}

/** Lamports [address] holds after [tx]: what it holds now, less what later transactions moved. */
private fun lamportsAfter(s: State, chain: ChainData, address: String, tx: TxData): BigInteger =
    s.balance(chain, address, chain.nativeContract) - s.data.transactions.filter { it.block > tx.block }.sumOf { delta(s, chain, it, address) }

private fun delta(s: State, chain: ChainData, t: TxData, address: String): BigInteger =
    t.moves.filter { (it.chain ?: t.chain) == chain.key && s.norm(it.contract) == s.norm(chain.nativeContract) }.sumOf { m ->
        (if (m.to == address) m.amount.toBigInteger() else BigInteger.ZERO) - (if (m.from == address) m.amount.toBigInteger() else BigInteger.ZERO)
    } - (if (t.chain == chain.key && t.from == address) t.fee.toBigInteger() else BigInteger.ZERO)

/** getConfirmedTransaction / getTransaction: the recorded transaction with its lamport balances before and after. */
internal fun solanaTransaction(s: State, chain: ChainData, params: JsonArray?): Map<String, Any?>? {
    val tx = s.tx(params!![0].asString)?.takeIf { it.chain == chain.key && visible(it, options(params, 1)) } ?: return null
    val keys = listOf(tx.from, tx.to).filter { it.isNotEmpty() }.distinct()
    val post = keys.map { lamportsAfter(s, chain, it, tx) }
    return mapOf(
        "slot" to tx.block, "blockTime" to tx.time,
        "meta" to mapOf("err" to err(tx), "fee" to tx.fee, "postBalances" to post,
            "preBalances" to keys.mapIndexed { i, k -> post[i] - delta(s, chain, tx, k) }),
        "transaction" to mapOf("message" to mapOf("accountKeys" to keys), "signatures" to listOf(tx.hash)),
    )
}

private fun verifies(signer: String, signature: ByteArray, message: ByteArray) = runCatching {
    Ed25519Signer().apply { init(false, Ed25519PublicKeyParameters(Base58.decode(signer), 0)); update(message, 0, message.size) }.verifySignature(signature)
}.getOrDefault(false)

/** Reads a compact-u16 length at [at]: (value, bytes read). */
private fun shortVec(bytes: ByteArray, at: Int): Pair<Int, Int> {
    var value = 0
    var size = 0
    do {
        val b = bytes[at + size].toInt() and 0xff
        value = value or ((b and 0x7f) shl (7 * size))
        size++
    } while (b and 0x80 != 0)
    return value to size
}

/** sendTransaction: checks the signature, applies what the transaction does and records it; the result is its signature. */
internal fun solanaSend(s: State, chain: ChainData, params: JsonArray?): String {
    val encoded = params!![0].asString
    val bytes = if (options(params, 1)?.get("encoding")?.asString == "base64") Base64.getDecoder().decode(encoded) else Base58.decode(encoded)
    val used = mutableListOf<String>() // the built calls it makes, spent once it is paid for
    val tx = if (bytes.size > 64 && bytes[64] == '{'.code.toByte()) fromSigningInput(s, chain, bytes) else fromWire(s, chain, bytes, used)
    return s.apply(chain, tx, BigInteger.valueOf(LAMPORTS_PER_SIGNATURE)).also { used.forEach(s.data.prepared::remove) }.hash
}

/** The wallet-core stand-in's form: a SOL transfer, a token transfer (to a token account) or one that creates the recipient's. */
private fun fromSigningInput(s: State, chain: ChainData, bytes: ByteArray): TxData {
    val signature = bytes.copyOfRange(0, 64)
    val content = bytes.copyOfRange(64, bytes.size)
    val from = s.data.accounts.filter { it.chain == chain.key }.map { it.address }.firstOrNull { verifies(it, signature, content) }
        ?: fail(400, "Transaction signature verification failure")
    val input = JsonParser.parseString(String(content)).asJsonObject
    val tx = TxData(hash = Base58.encode(signature), from = from)
    input["transferTransaction"]?.asJsonObject?.let { t ->
        tx.to = t["recipient"].asString
        tx.moves = listOf(Move(chain.nativeContract, t["value"].asString, from, tx.to))
    }
    (input["tokenTransferTransaction"] ?: input["createAndTransferTokenTransaction"])?.asJsonObject?.let { t ->
        val mint = t["tokenMintAddress"].asString
        val tokenAccount = t["recipientTokenAddress"].asString
        // the recipient is the owner whose default token account that is
        tx.to = t["recipientMainAddress"]?.asString?.takeIf { it.isNotEmpty() } ?: s.data.accounts.filter { it.chain == chain.key }.map { it.address }
            .firstOrNull { runCatching { wallet.core.jni.SolanaAddress(it).defaultTokenAddress(mint) == tokenAccount }.getOrDefault(false) } ?: tokenAccount
        tx.moves = listOf(Move(mint, t["amount"].asString, from, tx.to))
        tx.type = "token_transfer"
    }
    return tx
}

/**
 * An unsigned transaction (Base64 wire form) in which [payer] calls [program] with the call data the
 * backend prepared; its block hash is left empty for the signer to fill in.
 */
internal fun solanaCall(payer: String, program: String, data: String): String {
    val call = Numeric.hexStringToByteArray(data)
    val message = byteArrayOf(1, 0, 1, 2) + Base58.decode(payer) + Base58.decode(program) + ByteArray(32) +
        byteArrayOf(1, 1, 1, 0, call.size.toByte()) + call
    return Base64.getEncoder().encodeToString(byteArrayOf(1) + ByteArray(64) + message)
}

/** The wire form (legacy or versioned message): System transfers and calls the backend built (a swap's) move what they say. */
private fun fromWire(s: State, chain: ChainData, bytes: ByteArray, used: MutableList<String>): TxData {
    val (signatures, countSize) = shortVec(bytes, 0)
    val message = bytes.copyOfRange(countSize + 64 * signatures, bytes.size)
    var at = if (message[0].toInt() and 0x80 != 0) 1 else 0
    at += 3
    val (keyCount, keySize) = shortVec(message, at)
    at += keySize
    val keys = List(keyCount) { Base58.encode(message.copyOfRange(at + 32 * it, at + 32 * (it + 1))) }
    at += 32 * keyCount + 32
    val signature = bytes.copyOfRange(countSize, countSize + 64)
    if (signatures == 0 || !verifies(keys[0], signature, message)) fail(400, "Transaction signature verification failure")
    val tx = TxData(hash = Base58.encode(signature), from = keys[0], type = "contract_execution")
    val moves = mutableListOf<Move>()
    val (instructions, size) = shortVec(message, at)
    at += size
    repeat(instructions) {
        val program = keys[message[at].toInt() and 0xff]
        val (accountCount, accountSize) = shortVec(message, at + 1)
        val accounts = (0 until accountCount).map { keys[message[at + 1 + accountSize + it].toInt() and 0xff] }
        at += 1 + accountSize + accountCount
        val (dataLength, dataSize) = shortVec(message, at)
        val data = message.copyOfRange(at + dataSize, at + dataSize + dataLength)
        at += dataSize + dataLength
        val prepared = s.data.prepared[Numeric.toHexString(data)]
        when {
            program == SYSTEM_PROGRAM && data.size == 12 && data[0].toInt() == 2 -> {
                val lamports = data.copyOfRange(4, 12).reversedArray().let { BigInteger(1, it) }
                moves += Move(chain.nativeContract, lamports.toString(), accounts[0], accounts[1])
                tx.to = accounts[1]
                tx.type = "transfer"
            }
            prepared != null && prepared.chain == chain.key && prepared.owner == tx.from -> {
                moves += prepared.moves
                tx.to = program
                tx.type = prepared.type
                used += Numeric.toHexString(data)
            }
        }
    }
    tx.moves = moves
    return tx
}
