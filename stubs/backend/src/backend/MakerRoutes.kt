// Stand-in routes of the wallet backend for Maker vaults: the vault actions the v1 backend builds
// (maker/deposit, generate, withdraw, payback) and the vaults of an address as the Covalent stacks
// API lists them. A vault's collateral and debt are balances of its urn address (the debt in the
// DEBT pseudo token), so broadcasting an action's transaction changes the vault. Same state, same
// JSON conventions; WalletBackend's route list takes these in.
package backend

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.time.Instant

/** A Maker vault: [urn] holds its [collateral] and its debt. */
class VaultData(
    val chain: String = "ethereum", val owner: String = "", val id: Int = 0, val ilk: String = "ETH-A",
    val urn: String = "", val collateral: String = NATIVE,
)

/** The debt of a vault, in DAI units, as the urn's balance of this pseudo token. */
const val DEBT = "0x00000000000000000000000000000000000000da"

private const val DAI = "0x6b175474e89094c44da98b954eedeac495271d0f"
private val MIN_RATIO = BigDecimal("1.5")

internal fun makerRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    return listOf(
        Triple("GET", "$v1/maker/deposit") { c -> action(s, c, "deposit") },
        Triple("GET", "$v1/maker/withdraw") { c -> action(s, c, "withdraw") },
        Triple("GET", "$v1/maker/generate") { c -> action(s, c, "generate") },
        Triple("GET", "$v1/maker/payback") { c -> action(s, c, "payback") },
        Triple("GET", "api.covalenthq.com/v1/1/address/{address}/stacks/elrodor") { c -> vaults(s, c.need("address")) },
    )
}

private fun vault(s: State, c: Call): VaultData =
    s.data.vaults.firstOrNull { s.norm(it.owner) == s.norm(c.need("address")) && it.id.toString() == c.need("vaultId") }
        ?: throw HttpError(404, "no vault ${c["vaultId"]} of ${c["address"]}")

/** The unsigned transaction of one vault action; an amount the vault cannot take is refused. */
private fun action(s: State, c: Call, act: String): Map<String, Any?> {
    val v = vault(s, c)
    val chain = s.chain(v.chain)
    val maker = s.data.contracts["maker"] ?: throw HttpError(404, "no contract for maker")
    val token = s.token(chain, if (act == "deposit" || act == "withdraw") v.collateral else DAI) ?: throw HttpError(404, "unknown token")
    val amount = BigDecimal(c.need("value")).movePointRight(token.decimals).setScale(0, RoundingMode.DOWN).toBigInteger()
    val owner = s.norm(v.owner)
    val moves = when (act) {
        "deposit" -> arrayOf(Move(token.contract, amount.toString(), owner, v.urn))
        "withdraw" -> arrayOf(Move(token.contract, amount.toString(), v.urn, owner))
        "generate" -> arrayOf(Move(DAI, amount.toString(), MINT, owner), Move(DEBT, amount.toString(), MINT, v.urn))
        else -> arrayOf(Move(DAI, amount.toString(), owner, MINT), Move(DEBT, amount.toString(), v.urn, MINT))
    }
    val after = figures(s, v, moves.toList())
    if (after.ink.signum() < 0 || after.art.signum() < 0) throw HttpError(400, "amount above the vault's")
    if (after.art.signum() > 0 && after.ink * after.price < after.art * MIN_RATIO) throw HttpError(400, "vault below its minimum ratio")
    // Native collateral travels as the transaction's value, paid to the urn.
    val native = act == "deposit" && s.norm(token.contract) == s.norm(chain.nativeContract)
    val data = s.prepare(chain, owner, "maker_$act", maker, *moves)
    return mapOf(
        "from" to owner, "to" to if (native) v.urn else maker, "gas_limit" to "300000",
        "value" to if (native) amount.toString() else "0", "data" to data, "gasPrice" to chain.gasPriceGwei,
    )
}

private class Figures(val ink: BigDecimal, val art: BigDecimal, val price: BigDecimal)

/** The vault's collateral and debt, with [moves] applied when given. */
private fun figures(s: State, v: VaultData, moves: List<Move> = listOf()): Figures {
    val chain = s.chain(v.chain)
    val token = s.token(chain, v.collateral) ?: throw HttpError(404, "unknown token")
    fun held(contract: String): BigInteger = s.balance(chain, v.urn, contract) +
        moves.filter { s.norm(it.contract) == s.norm(contract) }.sumOf { m ->
            (if (s.norm(m.to) == s.norm(v.urn)) m.amount.toBigInteger() else BigInteger.ZERO) -
                (if (s.norm(m.from) == s.norm(v.urn)) m.amount.toBigInteger() else BigInteger.ZERO)
        }
    return Figures(BigDecimal(held(token.contract), token.decimals), BigDecimal(held(DEBT), 18), s.price(token.symbol))
}

/** The vaults of [address] in the shape of the stacks API's Maker answer. */
private fun vaults(s: State, address: String): Map<String, Any?> {
    val owned = s.data.vaults.filter { s.norm(it.owner) == s.norm(address) }
    val daiRate = s.price("DAI")
    val vaults = owned.map { v ->
        val chain = s.chain(v.chain)
        val token = s.token(chain, v.collateral)!!
        val f = figures(s, v)
        val collateralQuote = f.ink * f.price
        val debtQuote = f.art * daiRate
        mapOf(
            "id" to v.id, "ilk" to v.ilk, "urn" to v.urn, "owner" to v.owner, "vault_source" to "maker",
            "ink" to f.ink.stripTrailingZeros().toPlainString(), "ink_contract_decimals" to token.decimals, "art" to f.art.stripTrailingZeros().toPlainString(), "art_contract_decimals" to 18,
            "debt" to f.art.stripTrailingZeros().toPlainString(), "collateral_logo_url" to token.logo,
            "collateral_quote" to collateralQuote, "collateral_quote_rate" to f.price, "debt_quote" to debtQuote, "debt_quote_rate" to daiRate,
            "liq_penalty" to BigDecimal("0.13"), "min_liq_ratio" to MIN_RATIO, "stability_fee_annual" to "0.02",
            "ratio" to if (debtQuote.signum() > 0) collateralQuote.divide(debtQuote, 6, RoundingMode.DOWN).toPlainString() else null,
            "liq_price" to if (f.ink.signum() > 0) (f.art * MIN_RATIO).divide(f.ink, 2, RoundingMode.UP).toPlainString() else null,
            "breakdown_acts" to acts(s, v, token),
        )
    }
    val elrodor = mapOf(
        "breakdown_cup" to listOf<Any>(), "breakdown_vault" to vaults, "count_cups" to 0, "count_vaults" to vaults.size,
        "dai_quote_rate" to daiRate.toPlainString(), "ink_quote_rate" to (owned.firstOrNull()?.let { figures(s, it).price } ?: BigDecimal.ZERO).toPlainString(),
        "sum_art" to owned.sumOf { figures(s, it).art }.toPlainString(), "sum_art_quote" to owned.sumOf { figures(s, it).art * daiRate }.toPlainString(),
        "sum_ink" to owned.sumOf { figures(s, it).ink }.toPlainString(), "sum_ink_quote" to owned.sumOf { figures(s, it).ink * figures(s, it).price }.toPlainString(),
    )
    return mapOf("data" to mapOf("address" to address, "elrodor" to elrodor), "error" to false, "error_code" to null, "error_message" to null)
}

/** The vault's broadcast actions, newest first. */
private fun acts(s: State, v: VaultData, token: TokenData) = s.data.transactions
    .filter { it.chain == v.chain && it.type.startsWith("maker_") && s.norm(it.from) == s.norm(v.owner) && it.moves.any { m -> s.norm(m.to) == s.norm(v.urn) || s.norm(m.from) == s.norm(v.urn) } }
    .sortedByDescending { it.time }
    .map { t ->
        val act = t.type.removePrefix("maker_")
        val collateral = act == "deposit" || act == "withdraw"
        val move = t.moves.first { m -> s.norm(m.to) == s.norm(v.urn) || s.norm(m.from) == s.norm(v.urn) }
        val decimals = if (collateral) token.decimals else 18
        val amount = BigDecimal(move.amount.toBigInteger(), decimals).stripTrailingZeros().toPlainString()
        val symbol = if (collateral) token.symbol else "DAI"
        mapOf(
            "act" to act, "act_at" to Instant.ofEpochSecond(t.time).toString(), "amount" to move.amount, "contract_decimals" to decimals,
            "description" to "${act.replaceFirstChar { it.uppercase() }} $amount $symbol", "quote_rate" to s.price(symbol),
            "ticker_symbol" to symbol, "tx_hash" to t.hash,
        )
    }
