// Stand-in routes of the wallet backend for Kava CDPs: the CDP of an address (kava/cdp) with its
// collateral parameters, the BNB swap supply (kava/tokensupply/bnb), and the CDP messages a Kava
// transaction broadcast to cosmos/txs carries. A CDP locks BNB (8 decimals) against a USDX debt
// (6 decimals); its ratio is the collateral's value at the BNB price over the debt, and a message
// that would take it below the liquidation ratio, or leave a debt under the floor, is refused. A BEP3
// claim (MsgClaimAtomicSwap) of a Binance chain HTLT pays its BNB on Kava once, for the right random number;
// a BEP3 lock on Kava (MsgCreateAtomicSwap) keeps its BNB for the Binance chain claim (claimKavaSwap).
// Same state, same JSON conventions; WalletBackend's route list and broadcastCosmos take these in.
package backend

import com.google.gson.JsonObject
import org.web3j.crypto.Hash
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer

/** A Kava CDP of [owner]: [collateral] BNB locked against [debt] USDX, both in base units. */
class KavaCdpData(val owner: String = "", var collateral: String = "0", var debt: String = "0")

private val LIQUIDATION_RATIO = BigDecimal("1.5")
private val DEBT_FLOOR = BigInteger.valueOf(10_000_000L)
private const val STABILITY_FEE = "0.05"
private const val LIQUIDATION_PENALTY = "0.075"
private const val BNB = "bnb"
private const val USDX = "usdx"
private const val SWAP_CLAIM = "claim_atomic_swap"
private const val SWAP_CREATE = "create_atomic_swap"

internal fun kavaRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    return listOf(
        Triple("GET", "$v1/kava/cdp/{address}") { c -> cdpResponse(s, c.need("address")) },
        Triple("GET", "$v1/kava/tokensupply/bnb") { _ ->
            // 1,000 BNB already swapped in by others, plus what this backend's CDPs lock; limit 1,000,000 BNB
            val supply = s.data.cdps.sumOf { it.collateral.toBigInteger() } + BigInteger.valueOf(100_000_000_000L)
            mapOf("kavaTokenSwapSupply" to mapOf("current_supply" to supply.toString(), "denom" to BNB, "supply_limit" to "100000000000000"))
        },
    )
}

private fun bnb(raw: BigInteger) = BigDecimal(raw, 8)
private fun usdx(raw: BigInteger) = BigDecimal(raw, 6)

/** The collateral's value over the debt, or null while there is no debt. */
private fun ratio(s: State, collateral: BigInteger, debt: BigInteger): BigDecimal? =
    if (debt.signum() == 0) null
    else bnb(collateral).multiply(s.price("BNB")).divide(usdx(debt).multiply(s.price("USDX").takeIf { it.signum() > 0 } ?: BigDecimal.ONE), 6, RoundingMode.DOWN)

private fun cdpResponse(s: State, owner: String): Map<String, Any?> {
    val cdp = s.data.cdps.firstOrNull { it.owner == owner } ?: fail(404, "no CDP of $owner")
    val collateral = cdp.collateral.toBigInteger()
    val debt = cdp.debt.toBigInteger()
    val price = s.price("BNB")
    val usdxRate = s.price("USDX").takeIf { it.signum() > 0 } ?: BigDecimal.ONE
    val ratio = ratio(s, collateral, debt)
    // what the ratio still allows: collateral to take out and USDX to draw
    val needed = usdx(debt).multiply(LIQUIDATION_RATIO).divide(price, 8, RoundingMode.UP)
    val withdrawable = (bnb(collateral) - needed).max(BigDecimal.ZERO)
    val drawable = (bnb(collateral).multiply(price).divide(LIQUIDATION_RATIO, 6, RoundingMode.DOWN) - usdx(debt)).max(BigDecimal.ZERO)
    val liquidationPrice = if (collateral.signum() == 0) BigDecimal.ZERO
    else usdx(debt).multiply(LIQUIDATION_RATIO).divide(bnb(collateral), 6, RoundingMode.UP)
    val percent = ratio?.multiply(BigDecimal(100))?.setScale(2, RoundingMode.DOWN)
    val risky = percent != null && percent < BigDecimal(200)
    return mapOf(
        "result" to mapOf("value" to null),
        "cdpDetails" to mapOf(
            "breakdown_acts" to listOf<Any>(), "id" to (s.data.cdps.indexOf(cdp) + 1).toString(), "owner" to owner, "token_url" to "",
            "collateral_deposit" to mapOf("token_name" to "BNB", "collateral_value" to bnb(collateral), "collateral_quote_rate" to price),
            "collateral_withdraw" to mapOf("token_name" to "BNB", "collateral_value" to withdrawable, "collateral_quote_rate" to price),
            "debt_payback" to mapOf("token_name" to "USDX", "debt_value" to usdx(debt), "debt_quote_rate" to usdxRate),
            "debt_generate" to mapOf("token_name" to "USDX", "debt_value" to drawable, "debt_quote_rate" to usdxRate),
            "liq_price" to liquidationPrice, "stability_fee" to BigDecimal(STABILITY_FEE),
            "ratio" to mapOf("ratio_value" to (percent ?: BigDecimal.ZERO).toPlainString(), "is_risky" to risky, "ratio_status" to if (risky) "risky" else "safe"),
        ),
        "cdpParameters" to mapOf("collateral_params" to listOf(mapOf(
            "liquidation_ratio" to LIQUIDATION_RATIO.toPlainString(), "liquidation_penalty" to LIQUIDATION_PENALTY, "stability_fee" to STABILITY_FEE,
        ))),
    )
}

/**
 * One CDP message of a broadcast Kava transaction: adds its moves (BNB locked with the module, USDX
 * minted or burnt) and, once the transaction is paid for, the CDP change; refuses what the CDP
 * rules do not allow; or a swap claim (claimSwap). False for a message that is neither.
 */
internal fun kavaMessage(s: State, type: String, v: JsonObject, record: TxData, moves: MutableList<Move>, changes: MutableList<() -> Unit>): Boolean {
    val amount = { name: String -> v[name].asJsonObject["amount"].asString.toBigInteger() }
    val owner = (v["sender"] ?: v["owner"] ?: v["from"])?.asString ?: fail(400, "missing sender")
    val cdp = s.data.cdps.firstOrNull { it.owner == owner }
    val existing = { cdp ?: fail(400, "no CDP of $owner") }
    val check = { collateral: BigInteger, debt: BigInteger ->
        if (debt.signum() != 0 && debt < DEBT_FLOOR) fail(400, "debt below the minimum of 10 USDX")
        val r = ratio(s, collateral, debt)
        if (r != null && r < LIQUIDATION_RATIO) fail(400, "proposed collateral ratio is below liquidation ratio")
    }
    when (type.substringAfter('/')) {
        "MsgCreateCDP" -> {
            if (cdp != null) fail(400, "CDP already exists for $owner")
            val collateral = amount("collateral")
            val principal = amount("principal")
            check(collateral, principal)
            moves += Move(BNB, collateral.toString(), owner, MINT)
            moves += Move(USDX, principal.toString(), MINT, owner)
            changes += { s.data.cdps.add(KavaCdpData(owner, collateral.toString(), principal.toString())) }
        }
        "MsgDeposit" -> existing().let { c ->
            val collateral = amount("collateral")
            moves += Move(BNB, collateral.toString(), owner, MINT)
            changes += { c.collateral = (c.collateral.toBigInteger() + collateral).toString() }
        }
        "MsgWithdraw" -> existing().let { c ->
            val collateral = amount("collateral")
            val left = c.collateral.toBigInteger() - collateral
            if (left.signum() < 0) fail(400, "withdrawal exceeds the collateral")
            check(left, c.debt.toBigInteger())
            moves += Move(BNB, collateral.toString(), MINT, owner)
            changes += { c.collateral = left.toString() }
        }
        "MsgDrawDebt" -> existing().let { c ->
            val debt = c.debt.toBigInteger() + amount("principal")
            check(c.collateral.toBigInteger(), debt)
            moves += Move(USDX, amount("principal").toString(), MINT, owner)
            changes += { c.debt = debt.toString() }
        }
        "MsgRepayDebt" -> existing().let { c ->
            val payment = amount("payment").min(c.debt.toBigInteger())
            val debt = c.debt.toBigInteger() - payment
            check(c.collateral.toBigInteger(), debt)
            moves += Move(USDX, payment.toString(), owner, MINT)
            changes += { c.debt = debt.toString() }
        }
        "MsgCreateAtomicSwap" -> {
            val coin = v["amount"].asJsonArray[0].asJsonObject
            moves += Move(coin["denom"].asString, coin["amount"].asString, owner, MINT)
            record.from = owner
            record.to = v["to"].asString
            record.type = SWAP_CREATE
            return true
        }
        "MsgClaimAtomicSwap" -> {
            moves += claimSwap(s, v)
            record.from = owner
            record.type = SWAP_CLAIM
            return true
        }
        else -> return false
    }
    record.from = owner
    record.type = "cdp"
    return true
}

/**
 * The BEP3 claim of a Binance chain HTLT, as ChainRoutes.kt keeps its message: the lock whose Kava
 * swap id (SHA-256 of its random number hash, its Kava sender's address bytes and its Binance sender
 * in lower case) is swap_id pays its amount in BNB to its Kava recipient, once, for the random number
 * that, followed by the lock's timestamp (8 bytes, big-endian), hashes to its random number hash.
 */
private fun claimSwap(s: State, v: JsonObject): Move {
    val id = v["swap_id"].asString
    val hashOf = { m: JsonObject -> Numeric.hexStringToByteArray(m["random_number_hash"].asString) }
    val swapId = { t: TxData, m: JsonObject ->
        val sender = wallet.core.jni.StandIn.bech32Decode(m["sender_other_chain"].asString, "kava") ?: byteArrayOf()
        Numeric.toHexStringNoPrefix(Hash.sha256(hashOf(m) + sender + t.from.lowercase().toByteArray()))
    }
    val lock = s.data.transactions.filter { it.type == "htlt" && it.msgs != null }.map { it to it.msgs!![0].asJsonObject }
        .firstOrNull { (t, m) -> swapId(t, m).equals(id, true) }?.second ?: fail(400, "atomic swap not found")
    if (s.data.transactions.any { t -> t.type == SWAP_CLAIM && t.msgs!!.any { it.asJsonObject["value"].asJsonObject["swap_id"]?.asString.equals(id, true) } })
        fail(400, "atomic swap already claimed")
    val secret = Numeric.hexStringToByteArray(v["random_number"].asString) + ByteBuffer.allocate(8).putLong(lock["timestamp"].asLong).array()
    if (!Hash.sha256(secret).contentEquals(hashOf(lock))) fail(400, "invalid random number")
    val coin = lock["amount"].asJsonArray[0].asJsonObject
    return Move(coin["denom"].asString.lowercase(), coin["amount"].asString, MINT, lock["recipient_other_chain"].asString)
}

/**
 * The Binance chain claim of a Kava lock (MsgCreateAtomicSwap): the lock whose Kava swap id (SHA-256
 * of its random number hash, its Kava sender's address bytes and its Binance sender in lower case) is
 * swap_id pays its amount in BNB to its Binance recipient, once, for the random number that, followed
 * by the lock's timestamp (8 bytes, big-endian), hashes to its random number hash.
 */
internal fun claimKavaSwap(s: State, v: JsonObject): Move {
    val id = v["swap_id"].asString
    val lock = s.data.transactions.filter { it.type == SWAP_CREATE }.map { it.msgs!![0].asJsonObject["value"].asJsonObject }.firstOrNull { m ->
        val sender = wallet.core.jni.StandIn.bech32Decode(m["from"].asString, "kava") ?: byteArrayOf()
        val hash = Numeric.hexStringToByteArray(m["random_number_hash"].asString)
        Numeric.toHexStringNoPrefix(Hash.sha256(hash + sender + m["sender_other_chain"].asString.lowercase().toByteArray())).equals(id, true)
    } ?: fail(400, "atomic swap not found")
    if (s.data.transactions.any { t -> t.type == "claim_htlt" && t.msgs!![0].asJsonObject["swap_id"].asString.equals(id, true) })
        fail(400, "atomic swap already claimed")
    val secret = Numeric.hexStringToByteArray(v["random_number"].asString) + ByteBuffer.allocate(8).putLong(lock["timestamp"].asLong).array()
    if (!Hash.sha256(secret).contentEquals(Numeric.hexStringToByteArray(lock["random_number_hash"].asString))) fail(400, "invalid random number")
    val coin = lock["amount"].asJsonArray[0].asJsonObject
    return Move(coin["denom"].asString.uppercase(), coin["amount"].asString, MINT, lock["recipient_other_chain"].asString)
}
