// Stand-in for the wallet backend and the chain APIs the app calls: its own v1 API (ChainApiService) and
// v2 API (UnifrontApiV2) and the chain nodes / explorers behind them. It answers on 127.0.0.1 from an
// in-memory state loaded from a data file (stubs/backend/data.json); calls that change something change
// that state. Test-scope code: the host driver, the tests and the README start command start it.
//
// Settings the app must use: each base URL https://<host>/<path> becomes http://127.0.0.1:<port>/<host>/<path>
// (the original host is the first path segment), absolute URLs in Retrofit annotations likewise:
//   v1 backend (NetworkModule)         http://127.0.0.1:<port>/api.wallet.example/v1/
//   v2 backend (ApiFactory)            http://127.0.0.1:<port>/v2.wallet-backend.example/v2/
//   Solana node (ApiFactory)           http://127.0.0.1:<port>/api.mainnet-beta.solana.com/
// SolanaApi posts to "/", which drops the base URL's path: the server answers Solana JSON-RPC on POST / too.
//
// Transactions the backend builds (swap, bridge, lending, liquidity) carry call data it remembers with
// the balance moves they make; broadcasting that signed call applies those moves. The zero address
// mints and burns (swap output, receipt tokens); every other address, pools included, holds real balances.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.bitcoinj.core.Base58
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.transaction.type.Transaction1559
import org.web3j.utils.Numeric
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant

const val NATIVE = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
const val MINT = "0x0000000000000000000000000000000000000000"
private const val V1 = "api.wallet.example/v1"
private const val V2 = "v2.wallet-backend.example/v2"
private val MAX_UINT = BigInteger.ONE.shiftLeft(256) - BigInteger.ONE
/** The chains whose accounts move tokens to another chain here: BNB between the Binance chain and Kava (BEP3 swaps), BLZ from Evmedor to Ethereum. */
internal val INTERCHAIN = setOf("kava", "binance", "evmedor")

class HttpError(val code: Int, message: String) : Exception(message)

internal fun fail(code: Int, message: String): Nothing = throw HttpError(code, message)

/** One request: [vars] holds the values of the route's {placeholders}. */
class Call(val query: Map<String, String>, val body: String, val vars: Map<String, String>, val raw: ByteArray = body.toByteArray()) {
    val json: JsonObject by lazy { JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject }
    operator fun get(name: String): String? = vars[name] ?: query[name]
    fun need(name: String): String = get(name) ?: fail(400, "missing $name")
}

private class Route(val method: String, pattern: String, val handler: (Call) -> Any?) {
    val parts = segments(pattern)
    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != parts.size) return null
        val vars = mutableMapOf<String, String>()
        parts.forEachIndexed { i, p ->
            if (p.startsWith("{")) vars[p.trim('{', '}')] = path[i] else if (p != path[i]) return null
        }
        return vars
    }
}

private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }

class WalletBackend private constructor(private val server: HttpServer, val state: State) {
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() = server.stop(0)

    companion object {
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        /** Starts the server on 127.0.0.1:[port] (0 picks a free port) with the state read from [dataFile]. */
        @JvmStatic
        fun start(port: Int, dataFile: File): WalletBackend {
            val state = State.load(dataFile)
            val routes = Api(state).routes()
            // no executor: one dispatcher thread answers the calls one after another, so the state needs no locks
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.createContext("/") { exchange -> answer(exchange, routes) }
            server.start()
            return WalletBackend(server, state)
        }

        private fun answer(exchange: HttpExchange, routes: List<Route>) {
            val (code, payload) = try {
                val path = segments(exchange.requestURI.rawPath).map { URLDecoder.decode(it, "UTF-8") }
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
                val raw = exchange.requestBody.readBytes()
                val body = raw.toString(Charsets.UTF_8)
                val method = exchange.requestMethod
                val (route, vars) = routes.firstNotNullOfOrNull { r -> r.match(method, path)?.let { r to it } }
                    ?: fail(404, "no route for $method /${path.joinToString("/")}")
                200 to route.handler(Call(query, body, vars, raw))
            } catch (e: HttpError) {
                e.code to mapOf("error" to e.message)
            } catch (e: Exception) {
                400 to mapOf("error" to e.toString())
            }
            val bytes = (if (payload is JsonElement) payload.toString() else gson.toJson(payload ?: emptyMap<String, Any>())).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
}

/** Start command: `WalletBackendKt [port] [data file]`. */
fun main(args: Array<String>) {
    val backend = WalletBackend.start(args.getOrNull(0)?.toInt() ?: 8545, File(args.getOrNull(1) ?: "stubs/backend/data.json"))
    println("wallet backend stand-in on ${backend.baseUrl}")
}

// ---------------------------------------------------------------------------------------------------
// State: the data file's layout (see data.json), kept in memory and changed by the calls.

class ChainData(
    val key: String = "", val aliases: List<String> = listOf(), val kind: String = "evm", val chainId: Long = 0,
    val symbol: String = "", val coingecko: String = "", val gasPriceGwei: String = "1", val nativeContract: String = NATIVE,
)

class TokenData(
    val chain: String = "", val contract: String = "", val symbol: String = "", val name: String = "",
    val decimals: Int = 18, val logo: String = "", val type: String = "cryptocurrency",
)

class AccountData(val chain: String = "", val address: String = "", val balances: MutableMap<String, String> = mutableMapOf(), var nonce: Long = 0)

/** [amount] of [contract] from [from] to [to], on [chain] when it is not the transaction's own chain. */
class Move(val contract: String = NATIVE, val amount: String = "0", val from: String = "", val to: String = "", val chain: String? = null)

class TxData(
    var chain: String = "", var hash: String = "", var from: String = "", var to: String = "",
    var moves: List<Move> = listOf(), var fee: String = "0", var nonce: Long = 0,
    var time: Long = 0, var block: Long = 0, var status: String = "SUCCESS", var type: String = "transfer",
    /** a Cosmos transaction's messages, as broadcast */
    var msgs: JsonArray? = null,
    /** an approval's allowance, raw */
    var allowance: String? = null,
)

/** A call the backend built and remembers by its call data, with the moves it makes and the spender it needs allowed. */
class Prepared(val chain: String, val owner: String, val type: String, val moves: List<Move>, val spender: String)

class NftItem(val chain: String = "", var owner: String = "", val collection: String = "", val item: JsonObject = JsonObject())

class ValidatorData(val chain: String = "", val address: String = "", val moniker: String = "", val apr: BigDecimal = BigDecimal.ZERO, val commission: BigDecimal = BigDecimal.ZERO,
    /** the validator's uptime as a fraction (1 = 100%); null: the back end knows none */
    var uptime: BigDecimal? = BigDecimal.ONE)

/** A Cosmos delegation: rewards accrue at the validator's apr since [since] (epoch seconds). */
class DelegationData(val chain: String = "", val delegator: String = "", val validator: String = "", var amount: String = "0", var unbonding: String = "0", var since: Long = 0)

class Subscription(var token: String = "", var platform: String = "", val addresses: MutableSet<String> = mutableSetOf())

/** A lending / earn / staking market: depositing [token] at [protocol] gives [receipt] 1:1. */
class MarketData(val protocol: String = "", val chain: String = "", val token: String = "", val receipt: String = "", val apy: BigDecimal = BigDecimal.ZERO)

/** A liquidity pool: its reserves are the balances of [address]; its LP token is [address] too. */
class PoolData(val provider: String = "", val chain: String = "", val address: String = "", val token0: String = "", val token1: String = "", val volume: BigDecimal = BigDecimal.ZERO)

class Data(
    val chains: List<ChainData> = listOf(),
    val tokens: List<TokenData> = listOf(),
    /** symbol -> currency code (lower case) -> price; "change24h" holds the 24h change in percent. */
    val prices: Map<String, Map<String, BigDecimal>> = mapOf(),
    /** currency code (lower case) -> currency symbol */
    val currencies: Map<String, String> = mapOf(),
    val accounts: MutableList<AccountData> = mutableListOf(),
    val transactions: MutableList<TxData> = mutableListOf(),
    val ens: Map<String, String> = mapOf(),
    val nftCollections: Map<String, JsonObject> = mapOf(),
    val nfts: MutableList<NftItem> = mutableListOf(),
    /** protocol name (swap, bridge, ...) -> its contract address */
    val contracts: Map<String, String> = mapOf(),
    val markets: List<MarketData> = listOf(),
    val pools: List<PoolData> = listOf(),
    val validators: List<ValidatorData> = listOf(),
    val delegations: MutableList<DelegationData> = mutableListOf(),
    /** chain -> owner -> token contract -> spender -> amount */
    val allowances: MutableMap<String, MutableMap<String, MutableMap<String, MutableMap<String, String>>>> = mutableMapOf(),
    /** device id -> FCM subscription */
    val subscriptions: MutableMap<String, Subscription> = mutableMapOf(),
    val prepared: MutableMap<String, Prepared> = mutableMapOf(),
    /** Ethereum address -> the Evmedor address it is bound to (see ChainRoutes.kt) */
    val evmedorBindings: MutableMap<String, String> = mutableMapOf(),
    /** the dapp list of each chain (see ChainRoutes.kt) */
    val dapps: List<DappData> = listOf(),
    /** the option market and the options bought there (see OddzRoutes.kt) */
    val oddz: OddzData = OddzData(),
    /** Maker vaults (see MakerRoutes.kt) */
    val vaults: List<VaultData> = listOf(),
    /** Kava CDPs (see KavaRoutes.kt) */
    val cdps: MutableList<KavaCdpData> = mutableListOf(),
)

class State(val data: Data) {
    /** The analytics events the app sent (see AnalyticsRoutes.kt); printed as they come when [showEvents] is set. */
    val events = mutableListOf<JsonObject>()
    var showEvents = false

    companion object {
        fun load(file: File) = State(Gson().fromJson(file.readText(), Data::class.java))
    }

    fun chain(name: String?): ChainData =
        data.chains.firstOrNull { c -> c.key.equals(name, true) || c.aliases.any { it.equals(name, true) } }
            ?: fail(404, "unknown chain $name")

    /** EVM addresses compare without case; others exactly. */
    fun norm(address: String?) = address.orEmpty().let { if (it.startsWith("0x")) it.lowercase() else it }

    fun account(chain: ChainData, address: String): AccountData =
        data.accounts.firstOrNull { it.chain == chain.key && norm(it.address) == norm(address) }
            ?: AccountData(chain.key, address).also { data.accounts.add(it) }

    fun balance(chain: ChainData, address: String, contract: String): BigInteger =
        account(chain, address).balances.entries.firstOrNull { norm(it.key) == norm(contract) }?.value?.toBigInteger() ?: BigInteger.ZERO

    private fun add(chain: ChainData, address: String, contract: String, delta: BigInteger) {
        if (norm(address) == MINT) return
        val balances = account(chain, address).balances
        val key = balances.keys.firstOrNull { norm(it) == norm(contract) } ?: contract
        balances[key] = (balance(chain, address, contract) + delta).toString()
    }

    fun tokens(chain: ChainData) = data.tokens.filter { it.chain == chain.key }

    /** A token of the chain by contract or symbol. */
    fun token(chain: ChainData, id: String?): TokenData? =
        tokens(chain).firstOrNull { norm(it.contract) == norm(id) } ?: tokens(chain).firstOrNull { it.symbol.equals(id, true) }

    fun native(chain: ChainData) = token(chain, chain.nativeContract) ?: TokenData(chain.key, chain.nativeContract, chain.symbol, chain.symbol)

    fun price(symbol: String, currency: String = "usd"): BigDecimal = data.prices[symbol]?.get(currency.lowercase()) ?: BigDecimal.ZERO

    /** A token's price; a pool's LP token is worth its share of the pool's reserves. */
    fun price(t: TokenData, currency: String = "usd"): BigDecimal {
        val pool = data.pools.firstOrNull { it.chain == t.chain && norm(it.address) == norm(t.contract) } ?: return price(t.symbol, currency)
        val chain = chain(pool.chain)
        val supply = BigDecimal(data.accounts.filter { it.chain == pool.chain }.sumOf { balance(chain, it.address, pool.address) }, t.decimals)
        val reserves = listOf(pool.token0, pool.token1).mapNotNull { token(chain, it) }.sumOf { BigDecimal(balance(chain, pool.address, it.contract), it.decimals) * price(it.symbol, currency) }
        return if (supply.signum() == 0) BigDecimal.ZERO else reserves.divide(supply, 6, RoundingMode.HALF_UP)
    }

    fun change24h(symbol: String): BigDecimal = data.prices[symbol]?.get("change24h") ?: BigDecimal.ZERO

    fun tx(hash: String) = data.transactions.firstOrNull { it.hash.equals(hash, true) }

    /** Transactions that touch [address] on [chain], newest first. */
    fun history(chain: ChainData, address: String) = data.transactions.filter { t ->
        t.chain == chain.key && (norm(t.from) == norm(address) || norm(t.to) == norm(address) || t.moves.any { norm(it.to) == norm(address) })
    }.sortedByDescending { it.time }

    fun nextBlock() = (data.transactions.maxOfOrNull { it.block } ?: 0) + 1

    /** Records a broadcast transaction under its hash, in a new block. */
    fun record(chain: ChainData, tx: TxData): TxData {
        if (tx(tx.hash) != null) fail(400, "already known")
        tx.chain = chain.key
        tx.time = Instant.now().epochSecond
        tx.block = nextBlock()
        data.transactions.add(tx)
        return tx
    }

    /** Applies [tx]'s moves and its [fee] (paid by tx.from in the native token) and records it; refuses what cannot be paid. */
    fun apply(chain: ChainData, tx: TxData, fee: BigInteger): TxData {
        if (tx(tx.hash) != null) fail(400, "already known")
        val moves = tx.moves.map { Triple(it.chain?.let(::chain) ?: chain, it, it.amount.toBigInteger()) } +
            Triple(chain, Move(chain.nativeContract, fee.toString(), tx.from, MINT), fee)
        moves.filter { norm(it.second.from) != MINT }.groupBy { Triple(it.first.key, norm(it.second.from), norm(it.second.contract)) }
            .forEach { (_, group) ->
                val (c, m) = group.first().let { it.first to it.second }
                if (balance(c, m.from, m.contract) < group.sumOf { it.third }) fail(400, "insufficient funds")
            }
        moves.forEach { (c, m, amount) -> add(c, m.from, m.contract, -amount); add(c, m.to, m.contract, amount) }
        tx.fee = fee.toString()
        return record(chain, tx)
    }

    /** Remembers a call the backend built for [owner] and returns its call data. */
    fun prepare(chain: ChainData, owner: String, type: String, spender: String, vararg moves: Move): String {
        val data = "0x" + Hash.sha3String("$type(uint256)").substring(2, 10) + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(this.data.prepared.size + 1L), 64)
        this.data.prepared[data] = Prepared(chain.key, norm(owner), type, moves.toList(), spender)
        return data
    }

    /** Decodes a signed EVM transaction, applies it (transfer, ERC-20 transfer/approve, NFT transfer, a prepared call) and records it. */
    fun broadcastEvm(chain: ChainData, rawHex: String): TxData {
        val raw = TransactionDecoder.decode(rawHex) as? SignedRawTransaction ?: fail(400, "transaction is not signed")
        val gasPrice = (raw.transaction as? Transaction1559)?.maxFeePerGas ?: raw.gasPrice
        val input = Numeric.cleanHexPrefix(raw.data.orEmpty()).lowercase()
        val word = { i: Int -> input.substring(8 + 64 * i, 8 + 64 * (i + 1)) }
        val address = { i: Int -> "0x" + word(i).substring(24) }
        val tx = TxData(hash = Numeric.toHexString(Hash.sha3(Numeric.hexStringToByteArray(rawHex))), from = norm(raw.from),
            to = norm(raw.to), nonce = raw.nonce.toLong())
        val prepared = data.prepared["0x$input"]
        val effects = mutableListOf<() -> Unit>() // state changes beyond the moves, made once the transaction is paid for
        val native = if (raw.value.signum() > 0) listOf(Move(chain.nativeContract, raw.value.toString(), tx.from, tx.to)) else listOf()
        when {
            prepared != null -> {
                if (prepared.owner != tx.from || prepared.chain != chain.key) fail(400, "execution reverted: not the sender or chain the call was built for")
                // tokens the called contract takes from the sender need its allowance; its own token (and a balance it keeps, "<contract>:...") it burns itself
                prepared.moves.filter { norm(it.from) == tx.from && it.chain == null && norm(it.contract).substringBefore(':') !in setOf(norm(chain.nativeContract), norm(prepared.spender)) }.forEach { m ->
                    val allowed = allowances(chain, tx.from, m.contract)[norm(prepared.spender)]?.toBigInteger() ?: BigInteger.ZERO
                    if (allowed < m.amount.toBigInteger()) fail(400, "execution reverted: allowance too low")
                    effects += { allowances(chain, tx.from, m.contract)[norm(prepared.spender)] = (allowed - m.amount.toBigInteger()).toString() }
                }
                tx.type = prepared.type
                // the native amount the call pays is the value the transaction carries
                tx.moves = prepared.moves.filterNot { it.chain == null && norm(it.from) == tx.from && norm(it.contract) == norm(chain.nativeContract) } + native
                effects += { data.prepared.remove("0x$input") }
            }
            input.startsWith("a9059cbb") -> tx.moves = listOf(Move(tx.to, BigInteger(word(1), 16).toString(), tx.from, norm(address(0))))
            input.startsWith("095ea7b3") -> {
                tx.type = "approve"
                tx.moves = listOf(Move(tx.to, "0", tx.from, norm(address(0))))
                val allowance = BigInteger(word(1), 16).toString().also { tx.allowance = it }
                effects += { allowances(chain, tx.from, tx.to)[norm(address(0))] = allowance }
            }
            input.startsWith("23b872dd") || input.startsWith("42842e0e") -> {
                val id = BigInteger(word(2), 16).toString()
                val nft = data.nfts.firstOrNull { it.chain == chain.key && norm(it.item["contractAddress"]?.asString) == tx.to && it.item["token_id"]?.asString == id }
                if (nft == null || norm(nft.owner) != norm(address(0)) || tx.from != norm(address(0))) fail(400, "execution reverted: not the owner")
                effects += { nft.owner = norm(address(1)) }
                tx.type = "nft_transfer"
                tx.to = norm(address(1))
                tx.moves = native
            }
            else -> { tx.moves = native; if (input.isNotEmpty()) tx.type = "contract_execution" }
        }
        apply(chain, tx, raw.gasLimit * gasPrice)
        effects.forEach { it() }
        account(chain, tx.from).nonce = maxOf(account(chain, tx.from).nonce, tx.nonce + 1)
        return tx
    }

    fun delegation(chain: ChainData, delegator: String, validator: String) =
        data.delegations.firstOrNull { it.chain == chain.key && it.delegator == delegator && it.validator == validator }
            ?: DelegationData(chain.key, delegator, validator, since = Instant.now().epochSecond).also { data.delegations.add(it) }

    fun reward(chain: ChainData, d: DelegationData): BigInteger {
        val apr = data.validators.firstOrNull { it.chain == chain.key && it.address == d.validator }?.apr ?: BigDecimal.ZERO
        return (BigDecimal(d.amount) * apr.movePointLeft(2) * BigDecimal(Instant.now().epochSecond - d.since))
            .divide(BigDecimal(365L * 24 * 3600), 0, RoundingMode.DOWN).toBigInteger()
    }


    /**
     * Applies a signed amino-JSON Cosmos transaction (MsgSend, MsgDelegate, MsgUndelegate, MsgBeginRedelegate,
     * MsgWithdrawDelegationReward) and records it under the hash of its bytes.
     */
    fun broadcastCosmos(chain: ChainData, tx: JsonObject): TxData {
        val msgs = tx["msg"].asJsonArray
        val from = msgs.firstOrNull()?.asJsonObject?.get("value")?.asJsonObject?.let { (it["from_address"] ?: it["delegator_address"])?.asString }.orEmpty()
        val record = TxData(hash = Numeric.toHexStringNoPrefix(Hash.sha256(tx.toString().toByteArray())).uppercase(), from = from, msgs = msgs)
        val moves = mutableListOf<Move>()
        val coin = { v: JsonElement -> (if (v.isJsonArray) v.asJsonArray[0] else v).asJsonObject.let { it["denom"].asString to it["amount"].asString.toBigInteger() } }
        val changes = mutableListOf<() -> Unit>() // delegation changes, made once the transaction is paid for
        // pays out the delegation's accrued reward and restarts its accrual
        val withdrawReward = { d: DelegationData ->
            changes += { d.since = Instant.now().epochSecond }
            Move(chain.nativeContract, reward(chain, d).toString(), MINT, d.delegator)
        }
        msgs.map { it.asJsonObject }.forEach { m ->
            val v = m["value"].asJsonObject
            val field = { name: String -> v[name].asString }
            when (m["type"].asString.substringAfter('/')) {
                "MsgSend" -> coin(v["amount"]).let { (denom, amount) -> moves += Move(denom, amount.toString(), field("from_address"), field("to_address")); record.to = field("to_address") }
                "MsgDelegate" -> coin(v["amount"]).let { (denom, amount) ->
                    val d = delegation(chain, field("delegator_address"), field("validator_address"))
                    moves += withdrawReward(d)
                    moves += Move(denom, amount.toString(), d.delegator, MINT)
                    changes += { d.amount = (d.amount.toBigInteger() + amount).toString() }
                    record.type = "delegate"
                }
                "MsgUndelegate", "MsgBeginRedelegate" -> coin(v["amount"]).let { (_, amount) ->
                    val d = delegation(chain, field("delegator_address"), (v["validator_address"] ?: v["validator_src_address"]).asString)
                    if (d.amount.toBigInteger() < amount) fail(400, "invalid shares amount")
                    moves += withdrawReward(d)
                    val target = v["validator_dst_address"]?.let { delegation(chain, d.delegator, it.asString) }
                    changes += {
                        d.amount = (d.amount.toBigInteger() - amount).toString()
                        if (target == null) d.unbonding = (d.unbonding.toBigInteger() + amount).toString()
                        else target.amount = (target.amount.toBigInteger() + amount).toString()
                    }
                    record.type = if (target == null) "undelegate" else "redelegate"
                }
                "MsgWithdrawDelegationReward" -> { moves += withdrawReward(delegation(chain, field("delegator_address"), field("validator_address"))); record.type = "claim" }
                else -> if (!kavaMessage(this, m["type"].asString, v, record, moves, changes)) fail(400, "unsupported message ${m["type"]}")
            }
        }
        record.moves = moves
        val fee = tx["fee"]?.asJsonObject?.get("amount")?.asJsonArray?.firstOrNull()?.let { coin(it).second } ?: BigInteger.ZERO
        apply(chain, record, fee)
        changes.forEach { it() }
        account(chain, from).nonce++ // the account's sequence
        return record
    }

    fun allowances(chain: ChainData, owner: String, contract: String) =
        data.allowances.getOrPut(chain.key) { mutableMapOf() }.getOrPut(norm(owner)) { mutableMapOf() }.getOrPut(norm(contract)) { mutableMapOf() }
}

// ---------------------------------------------------------------------------------------------------
// The routes, answered from the state, in the JSON shapes the app's response classes read.

private class Api(private val s: State) {

    fun routes() = (stakingRoutes(s) + nftRoutes(s) + chainRoutes(s) + positionRoutes(s)).map { (method, path, handler) -> Route(method, path, handler) } + listOf(
        // -- v2 backend (UnifrontApiV2)
        Route("GET", "$V2/{chain}/address/{address}/balances") { c -> wrap(mapOf("token" to balances(s.chain(c["chain"]), c.need("address")))) },
        Route("GET", "$V2/{chain}/address/{address}/transactions") { c -> wrap(history(c)) },
        Route("GET", "$V2/token/price") { c -> wrap(rate(s.chain(c["ids"]), c["vs_currencies"] ?: "usd")) },
        Route("GET", "$V2/token/tokenDetail") { c -> wrap(tokenDetail(s.chain(c["chain"]), c.need("contractAddress"))) },
        Route("GET", "$V2/utils/nonce") { c -> wrap(nonce(c)) },
        Route("GET", "$V2/utils/getGasLimit") { c -> wrap(mapOf("gas_limit" to gasLimit(c["data"]))) },
        Route("GET", "$V2/utils/getAllowance") { c ->
            // AllowanceData: the amount the spender may take of the owner's contract token
            wrap(mapOf("contract" to c["contract"], "owner" to c["owner"], "spender" to c["spender"],
                "amount" to (s.allowances(s.chain(c["chain"]), c.need("owner"), c.need("contract"))[s.norm(c["spender"])] ?: "0")))
        },
        Route("GET", "$V2/token/approve") { c -> wrap(approveParams(c)) },
        Route("GET", "$V2/utils/txStatus") { c -> wrap(mapOf("status" to (s.tx(c.need("txHash"))?.status ?: fail(404, "unknown transaction")))) },
        Route("GET", "$V2/utils/ens") { c -> wrap(mapOf("address" to s.data.ens[c.need("domain").lowercase()])) },
        Route("POST", "$V2/{chain}/transactions") { c ->
            wrap(mapOf("hash" to s.broadcastEvm(s.chain(c["chain"]), c.json["message"].asString).hash))
        },
        Route("GET", "$V2/exchange/{chain}/tokens") { c -> wrap(mapOf("tokens" to s.tokens(s.chain(c["chain"])).filter { it.type != "unlisted" }.map { exchangeToken(it) })) },
        Route("GET", "$V2/exchange/{chain}/quote") { c -> wrap(quote(c)) },
        Route("GET", "$V2/exchange/{chain}/swap") { c -> wrap(swap(c)) },
        Route("GET", "$V2/bridge/chains") { _ ->
            wrap(mapOf("chains" to s.data.chains.filter { it.kind == "evm" }.map {
                mapOf("chain_type" to it.kind, "coin" to it.symbol, "chain_id" to it.chainId, "logo_url" to "", "name" to it.key, "symbol" to it.symbol, "main_net" to true)
            }))
        },
        Route("GET", "$V2/bridge/chains/tokens") { c -> wrap(mapOf("tokens" to s.tokens(s.chain(c["to_chain"])).map { exchangeToken(it) })) },
        Route("GET", "$V2/bridge/quote") { c -> wrap(bridge(c).first) },
        Route("GET", "$V2/bridge/transaction") { c -> wrap(mapOf("transaction" to bridge(c).second())) },

        // -- v1 backend (ChainApiService)
        Route("POST", "$V1/fcm/subscribe") { c -> subscribe(c, replace = false) },
        Route("POST", "$V1/fcm/refreshFCMToken") { c -> subscribe(c, replace = true) },
        Route("POST", "$V1/fcm/unsubscribe") { c ->
            s.data.subscriptions[c.json["device_id"].asString]?.addresses?.removeAll(c.json["addresses"].asJsonArray.map { s.norm(it.asString) }.toSet())
            emptyMap<String, Any>()
        },
        Route("GET", "$V1/token/price") { c -> coinGecko(c["vs_currencies"] ?: "usd") },
        Route("POST", "$V1/{chain}/gasprice") { c -> mapOf("result" to Numeric.toHexStringWithPrefix(gasPriceWei(s.chain(c["chain"])))) },
        Route("GET", "$V1/utils/nonce") { c -> wrap(nonce(c)) },
        Route("GET", "$V1/address/balances") { c ->
            val chain = s.chain(c["chain"])
            if (chain.kind == "peldedex") return@Route peldedexAssets(s, chain, c.need("address"))
            val native = s.balance(chain, c.need("address"), chain.nativeContract)
            mapOf("token" to balances(chain, c.need("address")), "data" to mapOf("balance" to native.toString()))
        },
        Route("GET", "$V1/nft/collections") { c -> mapOf("nft" to nftCollections(s.chain(c["chain"]), c.need("address"))) },
        Route("GET", "$V1/token/transfer") { c -> nftTransferParams(c) },
        Route("POST", "$V1/{chain}/sendTx") { c -> rpc(s.chain(c["chain"]), c.json) },
        Route("GET", "$V1/token/list") { _ ->
            mapOf("tokenList" to s.data.pools.flatMap { p -> listOf(p.token0, p.token1).mapNotNull { s.token(s.chain(p.chain), it) } }.distinct().map {
                mapOf("address" to it.contract, "decimals" to it.decimals, "symbol" to it.symbol, "name" to it.name, "logoURI" to it.logo)
            })
        },
        Route("GET", "$V1/cosmos/account") { c -> cosmosAccount(s.chain(c["chain"]), c.need("address")) },
        Route("GET", "$V1/cosmos/validators") { c -> mapOf("result" to s.data.validators.filter { it.chain == s.chain(c["chain"]).key }.map { validator(it, c.need("address")) }) },
        Route("GET", "$V1/cosmos/delegations") { c -> delegations(s.chain(c["chain"]), c.need("address")) },
        Route("GET", "$V1/cosmos/transactions") { c ->
            val chain = s.chain(c["chain"])
            mapOf("quote_rate" to s.price(chain.symbol), "transactions" to s.history(chain, c.need("address")).map { cosmosTx(it) })
        },
        Route("POST", "$V1/cosmos/txs") { c ->
            val chain = s.chain(c.json["chain"]?.asString)
            cosmosTx(s.broadcastCosmos(chain, c.json["tx"].asJsonObject))
        },
        Route("GET", "api.calrilio.com/transactions") { c ->
            val chain = s.data.chains.first { it.kind == "calrilio" }
            s.history(chain, c.need("sender")).drop(c["from"]?.toInt() ?: 0).take(c["size"]?.toInt() ?: 25).map { historyItem(chain, it, s.norm(c["sender"])) }
        },
        // Terra's node takes the protobuf mode: tx_bytes holds the signed transaction
        Route("POST", "lcd.terra.dev/cosmos/tx/v1beta1/txs") { c ->
            val tx = JsonParser.parseString(String(java.util.Base64.getDecoder().decode(c.json["tx_bytes"].asString))).asJsonObject
            mapOf("tx_response" to cosmosTx(s.broadcastCosmos(s.data.chains.first { it.key == "terra" }, tx)))
        },
        Route("GET", "$V1/kava/txs") { c -> cosmosTx(s.tx(c.need("txnHash")) ?: fail(404, "unknown transaction")) },
        Route("GET", "$V1/{protocol}/assets") { c -> wrap(mapOf("items" to s.data.markets.filter { it.protocol == c["protocol"] }.map { market(it) })) },
        Route("GET", "$V1/pool/poolInfo") { c -> poolInfo(c) },
        Route("GET", "$V1/pool/liquidityQuote") { c -> liquidityQuote(c) },
        Route("GET", "$V1/pool/addLiquidity") { c -> mapOf("transactionParam" to addLiquidity(c)) },
        Route("GET", "$V1/pool/removeLiquidity") { c -> mapOf("transactionParam" to removeLiquidity(c)) },
    ) + listOf("aave/lending", "compound", "iearn/lending", "yearn/vault/lending", "maker/dsr", "alpaca/lending", "alpaca/staking", "opendao/staking")
        .map { path -> Route("GET", "$V1/$path") { c -> lend(path, c) } } + listOf(
        // -- Solana node (SolanaApi posts its JSON-RPC to "/")
        Route("POST", "") { c -> rpc(s.data.chains.first { it.kind == "solana" }, c.json) },
    ) + (marketRoutes(s) + oddzRoutes(s) + tokenDetailsRoutes(s) + makerRoutes(s) + compoundRoutes(s) + kavaRoutes(s) + earnRoutes(s) + validatorRoutes(s)).map { (method, path, handler) -> Route(method, path, handler) } +
        analyticsRoutes(s).map { (method, path, handler) -> Route(method, path, handler) }

    private fun wrap(data: Any?) = mapOf("data" to data)

    private fun decimal(raw: BigInteger, decimals: Int) = BigDecimal(raw, decimals)

    private fun raw(amount: String, decimals: Int) = BigDecimal(amount).movePointRight(decimals).setScale(0, RoundingMode.DOWN).toBigInteger()

    private fun token(chain: ChainData, id: String?) = s.token(chain, id) ?: fail(404, "unknown token $id on ${chain.key}")

    private fun value(t: TokenData, raw: BigInteger) = decimal(raw, t.decimals) * s.price(t)

    private fun balances(chain: ChainData, address: String): List<Map<String, Any?>> {
        val held = s.account(chain, address).balances
        return s.tokens(chain).filter { t -> s.norm(t.contract) == s.norm(chain.nativeContract) || held.keys.any { s.norm(it) == s.norm(t.contract) } }
            .map { t ->
                val raw = s.balance(chain, address, t.contract)
                val price = s.price(t)
                mapOf(
                    "balance" to raw.toString(), "contract_address" to t.contract, "contract_decimals" to t.decimals,
                    "contract_name" to t.name, "denom" to t.symbol, "contract_ticker_symbol" to t.symbol, "logo_url" to t.logo,
                    "quote" to value(t, raw).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "quote_rate" to price,
                    "quote_rate_24h" to (price * s.change24h(t.symbol)).movePointLeft(2).toPlainString(),
                    "quote_pct_change_24h" to s.change24h(t.symbol), "type" to t.type,
                )
            }
    }

    private fun rate(chain: ChainData, currency: String) = mapOf(
        "price" to s.price(chain.symbol, currency), "currency_code" to currency.uppercase(),
        "currency_symbol" to (s.data.currencies[currency.lowercase()] ?: currency.uppercase()),
    )

    /**
     * CoinGecko "simple price" shape: coin id -> { currency: price, currency_24h_change: percent }. The currency
     * comes as its code or, from the staking repositories, as its symbol ("$").
     */
    private fun coinGecko(codeOrSymbol: String) = s.data.chains.filter { it.coingecko.isNotEmpty() }.associate { c ->
        val currency = s.data.currencies.entries.firstOrNull { it.value == codeOrSymbol }?.key ?: codeOrSymbol
        c.coingecko to mapOf(currency.lowercase() to s.price(c.symbol, currency), "${currency.lowercase()}_24h_change" to s.change24h(c.symbol))
    }

    private fun tokenDetail(chain: ChainData, contract: String) = token(chain, contract).let { t ->
        mapOf("token_logo_url" to t.logo, "logo_url" to t.logo, "token_symbol" to t.symbol, "token_name" to t.name, "token_address" to t.contract,
            "token_decimals" to t.decimals.toString(), "token_price" to s.price(t.symbol).toPlainString(),
            "token_listed_count" to s.data.accounts.count { a -> a.chain == chain.key && s.balance(chain, a.address, t.contract).signum() > 0 }.toString(),
            "token_last_activity" to s.data.transactions.filter { x -> x.moves.any { s.norm(it.contract) == s.norm(t.contract) } }.maxOfOrNull { it.time }
                ?.let { java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(Instant.ofEpochSecond(it)) })
    }

    private fun gasPriceWei(chain: ChainData) = BigDecimal(chain.gasPriceGwei).movePointRight(9).toBigInteger()

    /** Nonce of the address, the native token's price and the gas price tiers (gwei) of the chain. */
    private fun nonce(c: Call): Map<String, Any> {
        val chain = s.chain(c["chain"] ?: s.data.chains.first().key)
        val gwei = BigDecimal(chain.gasPriceGwei)
        return mapOf(
            "nonce" to s.account(chain, c.need("address")).nonce,
            "quote_value" to s.price(chain.symbol),
            "opL1Fee" to 0,
            "gas_price" to mapOf(
                "slow_gas_price" to gwei.multiply(BigDecimal("0.8")), "slow_duration_min" to 10,
                "medium_gas_price" to gwei, "medium_duration_min" to 3,
                "fast_gas_price" to gwei.multiply(BigDecimal("1.25")), "fast_duration_min" to 1,
            ),
        )
    }

    /** Gas a call needs: a plain transfer, a token transfer/approve, or any other contract call. */
    private fun gasLimit(data: String?) = when (Numeric.cleanHexPrefix(data.orEmpty()).take(8)) {
        "" -> 21000
        "a9059cbb", "095ea7b3" -> 65000
        else -> 200000
    }

    private fun params(chain: ChainData, from: String?, to: String, data: String, value: BigInteger = BigInteger.ZERO) = mapOf(
        "from" to from, "to" to to, "gas_limit" to gasLimit(data).toString(), "value" to value.toString(), "data" to data, "gasPrice" to chain.gasPriceGwei,
    )

    private fun word(v: BigInteger) = Numeric.toHexStringNoPrefixZeroPadded(v, 64)

    /** An unsigned ERC-20 approve(target, max) call for the token. */
    private fun approveParams(c: Call) = params(s.chain(c["chain"]), null, c.need("token"), "0x095ea7b3" + word(Numeric.toBigInt(c.need("target"))) + word(MAX_UINT))

    /** An unsigned ERC-721 safeTransferFrom(from, to, id) call, when [from] owns the NFT. */
    private fun nftTransferParams(c: Call): Map<String, Any?> {
        val contract = c.need("contract")
        val nft = s.data.nfts.firstOrNull { s.norm(it.item["contractAddress"]?.asString) == s.norm(contract) && it.item["token_id"]?.asString == c["tokenId"] }
        if (nft == null || s.norm(nft.owner) != s.norm(c["fromAddress"])) fail(400, "not the owner of this NFT")
        return params(s.chain(nft.chain), c.need("fromAddress"), contract,
            "0x42842e0e" + word(Numeric.toBigInt(c.need("fromAddress"))) + word(Numeric.toBigInt(c.need("toAddress"))) + word(BigInteger(c.need("tokenId"))))
    }

    private fun nftCollections(chain: ChainData, owner: String) =
        s.data.nfts.filter { it.chain == chain.key && s.norm(it.owner) == s.norm(owner) }.groupBy { it.collection }.map { (slug, items) ->
            (s.data.nftCollections[slug]?.deepCopy() ?: JsonObject()).apply { add("nft_data", Gson().toJsonTree(items.map { it.item })) }
        }

    private fun subscribe(c: Call, replace: Boolean): Map<String, Any> {
        val sub = s.data.subscriptions.getOrPut(c.json["device_id"].asString) { Subscription() }
        sub.token = c.json["fcm_token"].asString
        sub.platform = c.json["platform"]?.asString.orEmpty()
        if (replace) sub.addresses.clear()
        sub.addresses += c.json["wallet_ids"].asJsonArray.map { s.norm(it.asString) }
        return emptyMap()
    }

    /** A page of the address's history (page counts from 1), optionally narrowed to one token. */
    private fun history(c: Call): Map<String, Any> {
        val chain = s.chain(c["chain"])
        val address = s.norm(c.need("address"))
        val all = s.history(chain, address).filter { t -> c["tokenContractAddress"]?.let { id -> t.moves.any { s.norm(it.contract) == s.norm(id) } } ?: true }
        val size = c["page-size"]?.toInt() ?: 25
        // Pages count from one, as the app asks for them (the whole history and a token's own)
        val page = maxOf(1, c["page"]?.toInt() ?: 1)
        return mapOf(
            "page" to page, "total_txs" to all.size, "total_pages" to (all.size + size - 1) / size,
            "transactions" to all.drop((page - 1) * size).take(size).map { historyItem(chain, it, address) },
        )
    }

    /** One transaction as the viewer at [address] sees it (the Covalent-like shape Transaction2 reads). */
    private fun historyItem(chain: ChainData, t: TxData, address: String): Map<String, Any?> {
        val native = s.native(chain)
        val tokenOf = { m: Move -> s.token(m.chain?.let(s::chain) ?: chain, m.contract) ?: maticStaked(s, m.contract) ?: native }
        val transfer = { m: Move ->
            val token = tokenOf(m)
            mapOf("name" to token.name, "symbol" to token.symbol, "token_id" to "", "decimals" to token.decimals, "value" to m.amount,
                "quoteRate" to s.price(token.symbol), "logo_url" to token.logo, "from" to m.from, "to" to m.to)
        }
        val sent = t.moves.filter { s.norm(it.from) == address }
        val received = t.moves.filter { s.norm(it.to) == address && it.chain == null }
        // what the record moved for the viewer, as its row shows an amount (cut to six decimals), each token's in turn; an approval, its allowance
        // (left out: a zero payout, such as a reward not yet earned, and a placeholder balance, such as the accrued COMP, a vault's debt
        // or a Matic stake, which is no token and is named after the native coin or what it counts)
        val description = (sent + received).map { it to tokenOf(it) }.filter { (m, token) -> (t.allowance != null || m.amount.toBigInteger().signum() != 0) &&
            s.norm(m.contract) == s.norm(token.contract) }.joinToString(", ") { (m, token) ->
            val amount = (t.allowance ?: m.amount).toBigInteger()
            "${if (amount == MAX_UINT) "Unlimited" else BigDecimal(amount, token.decimals).setScale(6, RoundingMode.DOWN).stripTrailingZeros().toPlainString()} ${token.symbol}"
        }
        val type = when (t.type) {
            "transfer", "nft_transfer" -> if (s.norm(t.from) == address) "send" else "receive"
            // the history names a trade a swap, and a bridge transfer a send (what it buys arrives on the other chain)
            "trade" -> "swap"
            "bridge" -> "send"
            else -> t.type
        }
        return mapOf(
            "id" to t.hash, "hash" to t.hash, "date" to t.time, "fee" to t.fee,
            "status" to when (t.status) { "SUCCESS" -> "completed"; "FAILED" -> "failed"; else -> "pending" },
            "type" to type, "nonce" to t.nonce, "description" to description, "block_height" to t.block, "block_id" to t.block,
            "block_signed_at" to Instant.ofEpochSecond(t.time).toString(), "from" to t.from, "to" to t.to, "successful" to (t.status == "SUCCESS"),
            "value" to t.moves.filter { s.norm(it.contract) == s.norm(chain.nativeContract) && it.chain == null }.sumOf { it.amount.toBigInteger() }.toString(),
            "quote_rate" to s.price(native.symbol), "native_token_decimals" to native.decimals,
            "gas_spent" to 0, "payload_size" to 0, "tx_offset" to 0, "version" to 0,
            "sent" to sent.map(transfer), "received" to received.map(transfer),
        )
    }

    // -- swaps and bridges: priced from the state's prices, 0.3% fee; swap amounts are in whole tokens (the app's units), bridge amounts raw

    private fun exchangeToken(t: TokenData) = mapOf(
        "img" to t.logo, "symbol" to t.symbol, "name" to t.name, "address" to t.contract, "decimals" to t.decimals.toString(),
        "price" to s.price(t.symbol).toPlainString(), "quoteRate" to s.price(t.symbol).toPlainString(),
    )

    /** What [amount] (raw) of [from] buys of [to], after the 0.3% fee. */
    private fun convert(from: TokenData, amount: BigInteger, to: TokenData): BigInteger {
        val price = s.price(to.symbol).takeIf { it.signum() > 0 } ?: fail(400, "no price for ${to.symbol}")
        val out = decimal(amount, from.decimals) * s.price(from.symbol) * BigDecimal("0.997")
        return out.divide(price, to.decimals, RoundingMode.DOWN).movePointRight(to.decimals).toBigInteger()
    }

    private fun quote(c: Call): Map<String, Any> {
        val chain = s.chain(c["chain"])
        val (sell, buy) = token(chain, c.need("sell_token")) to token(chain, c.need("buy_token"))
        val amount = raw(c.need("sell_amount"), sell.decimals)
        val out = convert(sell, amount, buy)
        val slippage = BigDecimal(c["slippage"] ?: "1").movePointLeft(2)
        val perFrom = decimal(out, buy.decimals).divide(decimal(amount, sell.decimals).takeIf { it.signum() > 0 } ?: BigDecimal.ONE, 8, RoundingMode.DOWN)
        return mapOf(
            "res_amount" to decimal(out, buy.decimals).toPlainString(), "res_price_per_from_token" to perFrom.toPlainString(),
            "res_price_per_to_token" to (if (perFrom.signum() > 0) BigDecimal.ONE.divide(perFrom, 8, RoundingMode.DOWN) else BigDecimal.ZERO).toPlainString(),
            "minimum_received" to decimal(BigDecimal(out).multiply(BigDecimal.ONE - slippage).toBigInteger(), buy.decimals).toPlainString(), "price_impact" to "0.3",
            "from_token_price" to s.price(sell.symbol).toPlainString(), "to_token_price" to s.price(buy.symbol).toPlainString(),
            "approve_address" to s.data.contracts.getValue("swap"),
        )
    }

    private fun swap(c: Call): Map<String, Any?> {
        val chain = s.chain(c["chain"])
        val (sell, buy) = token(chain, c.need("sell_token")) to token(chain, c.need("buy_token"))
        val amount = raw(c.need("sell_amount"), sell.decimals)
        val taker = c.need("taker_address")
        val router = s.data.contracts.getValue(if (chain.kind == "solana") "swap-solana" else "swap")
        val data = s.prepare(chain, taker, "swap", router, Move(sell.contract, amount.toString(), taker, MINT), Move(buy.contract, convert(sell, amount, buy).toString(), MINT, taker))
        return params(chain, taker, router, data, if (s.norm(sell.contract) == s.norm(chain.nativeContract)) amount else BigInteger.ZERO)
            .let { if (chain.kind == "solana") it + ("multi_route_data" to mapOf("data" to listOf(solanaCall(taker, router, data)))) else it }
    }

    /** The bridge quote and, built on demand, its transaction: the token leaves on the source chain and arrives on the destination. */
    private fun bridge(c: Call): Pair<Map<String, Any>, () -> Map<String, Any?>> {
        val (fromChain, toChain) = s.chain(c["from_chain"]) to s.chain(c["to_chain"])
        val (sell, buy) = token(fromChain, c.need("from_token")) to token(toChain, c.need("to_token"))
        val amount = c.need("from_amount").toBigInteger()
        val out = convert(sell, amount, buy)
        val bridge = s.data.contracts.getValue("bridge")
        val feeRaw = amount - amount * BigInteger.valueOf(997) / BigInteger.valueOf(1000)
        val quote = mapOf(
            "tool_details" to mapOf("key" to (c["bridge_provider"] ?: "bridge"), "name" to (c["bridge_provider"] ?: "Bridge"), "logo_url" to ""),
            "estimate" to mapOf("from_amount" to amount.toString(), "to_amount" to out.toString(), "to_amountMin" to out.toString(), "execution_duration" to 10 /* minutes, as the app shows it */,
                "from_amount_usd" to value(sell, amount).toPlainString(), "to_amount_usd" to value(buy, out).toPlainString(), "approve_address" to bridge),
            "bridge_fee" to mapOf("contract_address" to sell.contract, "symbol" to sell.symbol, "amount" to feeRaw.toString(), "token_decimals" to sell.decimals,
                "amount_usd" to value(sell, feeRaw).toPlainString()),
        )
        return quote to {
            val from = c.need("from_address")
            val data = s.prepare(fromChain, from, "bridge", bridge, Move(sell.contract, amount.toString(), from, bridge),
                Move(buy.contract, out.toString(), MINT, c["to_address"] ?: from, toChain.key))
            params(fromChain, from, bridge, data, if (s.norm(sell.contract) == s.norm(fromChain.nativeContract)) amount else BigInteger.ZERO)
        }
    }

    // -- lending, earn and staking pools: a deposit swaps the token for the market's receipt 1:1, a withdrawal back

    private fun lend(path: String, c: Call): Map<String, Any?> {
        val protocol = path.substringBefore('/')
        if (c["action"] == "claimComp") return claimComp(s, c)
        val address = c.need("address")
        // the amount is the numeric one of value/tokenSymbol, the token the other
        val (amountText, id) = listOf(c["value"], c["tokenSymbol"] ?: s.data.markets.firstOrNull { it.protocol == protocol }?.token ?: "DAI").let { p -> if (p[0]?.toBigDecimalOrNull() != null) p[0]!! to p[1] else p[1]!! to p[0] }
        // a token that is both one pool's receipt and another's stake (alpaca's ibToken) picks the pool the path names
        val market = s.data.markets.filter { m -> m.protocol == protocol && s.token(s.chain(m.chain), id)?.let { t -> s.norm(t.contract) in setOf(s.norm(m.token), s.norm(m.receipt)) } == true }
            .let { found -> found.firstOrNull { m -> path.endsWith("staking") == s.data.markets.any { s.norm(it.receipt) == s.norm(m.token) } } ?: found.firstOrNull() }
            ?: fail(404, "no $protocol market for $id")
        val chain = s.chain(market.chain)
        val (token, receipt) = token(chain, market.token) to token(chain, market.receipt)
        // a pool with a contract of its own (alpaca's staking one) names it by its path; compound and alpaca
        // lending are called on the market's receipt token (the cToken, the ibToken), which the app approves
        val protocolAddress = (if (protocol == "compound" || path == "alpaca/lending") market.receipt else null)
            ?: s.data.contracts[path] ?: s.data.contracts[protocol] ?: fail(404, "no contract for $protocol")
        val action = c.need("action").lowercase()
        val withdraw = action in setOf("withdraw", "redeem", "unstake")
        val amount = raw(amountText, token.decimals)
        // a stake, unstake or claim in a staking pool pays out the rewards it has earned; a claim moves nothing else
        val reward = listOfNotNull(if (protocol == "alpaca" && path.endsWith("staking")) alpacaReward(s, market, address) else null)
        val moves = if (action == "claim") reward.toTypedArray()
        else if (withdraw) arrayOf(Move(receipt.contract, amount.toString(), address, MINT), Move(token.contract, amount.toString(), MINT, address)) + reward
        else arrayOf(Move(token.contract, amount.toString(), address, MINT), Move(receipt.contract, amount.toString(), MINT, address)) + reward
        // a withdrawal burns the receipt, which needs no allowance
        val data = s.prepare(chain, address, if (action == "claim") "claim" else if (withdraw) "withdraw" else if (path.endsWith("staking")) "stake" else "lend",
            if (withdraw) receipt.contract else protocolAddress, *moves)
        return params(chain, address, protocolAddress, data)
    }

    private fun market(m: MarketData): Map<String, Any> {
        val chain = s.chain(m.chain)
        val (t, receipt) = token(chain, m.token) to token(chain, m.receipt)
        return mapOf(
            "underlying" to mapOf("contract_decimals" to t.decimals, "contract_name" to t.name, "contract_ticker_symbol" to t.symbol,
                "contract_address" to t.contract, "logo_url" to t.logo, "quote_rate" to s.price(t.symbol)),
            "borrow_apr" to 0, "supply_apy" to m.apy.movePointLeft(2), "ibExchangeRate" to "1", "ibTokenTickerSymbol" to receipt.symbol,
            "ctoken" to mapOf("contract_address" to receipt.contract),
        )
    }

    // -- liquidity pools: reserves are the pool address's balances, LP shares its own token

    private fun pool(c: Call): PoolData {
        val (a, b) = s.norm(c.need("tokenA")) to s.norm(c.need("tokenB"))
        return s.data.pools.firstOrNull { p -> setOf(s.norm(p.token0), s.norm(p.token1)) == setOf(a, b) && (c["poolProvider"] == null || p.provider.equals(c["poolProvider"], true)) }
            ?: fail(404, "no pool for $a/$b")
    }

    private fun supply(p: PoolData) = s.data.accounts.filter { it.chain == p.chain }.sumOf { s.balance(s.chain(p.chain), it.address, p.address) }

    private fun poolInfo(c: Call): Map<String, Any> {
        val query = c["searchQuery"].orEmpty()
        val pools = s.data.pools.filter { p -> c["poolProvider"].isNullOrEmpty() || p.provider.equals(c["poolProvider"], true) }.filter { p ->
            query.isEmpty() || listOf(p.token0, p.token1, p.address).any { s.norm(it) == s.norm(query) || s.token(s.chain(p.chain), it)?.symbol.equals(query, true) }
        }.map { p ->
            val chain = s.chain(p.chain)
            val side = { id: String ->
                val t = token(chain, id)
                val reserve = s.balance(chain, p.address, t.contract)
                mapOf("balance" to reserve.toString(), "contract_address" to t.contract, "quote_rate" to s.price(t.symbol), "logo_url" to t.logo,
                    "contract_ticker_symbol" to t.symbol, "contract_name" to t.name, "contract_decimals" to t.decimals, "quote" to value(t, reserve))
            }
            val total = listOf(p.token0, p.token1).sumOf { id -> token(chain, id).let { value(it, s.balance(chain, p.address, it.contract)) } }
            mapOf("total_liquidity_quote" to total, "volume_quote" to p.volume, "token_0" to side(p.token0), "token_1" to side(p.token1))
        }.let { list -> if (c["sortOrder"].equals("asc", true)) list.sortedBy { it["total_liquidity_quote"] as BigDecimal } else list.sortedByDescending { it["total_liquidity_quote"] as BigDecimal } }
        val page = c["pageNumber"]?.toInt() ?: 0
        // the first page leads with the top three (front pairs); the pages list the remaining ones
        val front = if (page == 0) pools.take(3) else listOf()
        return mapOf("all_pairs" to pools.drop(3).drop(page * 20).take(20), "front_pairs" to front, "poolLength" to pools.size, "pageNumber" to page)
    }

    /** Reserves of tokenA and tokenB (raw) in the pool. */
    private fun reserves(p: PoolData, c: Call): Triple<ChainData, Pair<TokenData, TokenData>, Pair<BigInteger, BigInteger>> {
        val chain = s.chain(p.chain)
        val (a, b) = token(chain, c.need("tokenA")) to token(chain, c.need("tokenB"))
        return Triple(chain, a to b, s.balance(chain, p.address, a.contract) to s.balance(chain, p.address, b.contract))
    }

    private fun liquidityQuote(c: Call): Map<String, Any> {
        val p = pool(c)
        val (chain, tokens, res) = reserves(p, c)
        val amountA = raw(c.need("tokenAValue"), tokens.first.decimals)
        // price: tokenA per tokenB, as the screen labels it; invertPrice: tokenB per tokenA
        val price = decimal(res.first, tokens.first.decimals).divide(decimal(res.second, tokens.second.decimals), 8, RoundingMode.DOWN)
        return mapOf(
            "poolPercentage" to BigDecimal(amountA * BigInteger.valueOf(100)).divide(BigDecimal(res.first + amountA), 4, RoundingMode.DOWN),
            "price" to price, "invertPrice" to BigDecimal.ONE.divide(price, 8, RoundingMode.DOWN),
            "liquidityBalance" to decimal(supply(p) * amountA / res.first, 18), // the LP tokens the addition mints
        )
    }

    private fun addLiquidity(c: Call): Map<String, Any?> {
        val p = pool(c)
        val (chain, tokens, res) = reserves(p, c)
        val from = c.need("from")
        val (amountA, amountB) = raw(c.need("tokenAValue"), tokens.first.decimals) to raw(c.need("tokenBValue"), tokens.second.decimals)
        val shares = supply(p) * amountA / res.first
        val data = s.prepare(chain, from, "add_liquidity", s.data.contracts[p.provider] ?: p.address, Move(tokens.first.contract, amountA.toString(), from, p.address),
            Move(tokens.second.contract, amountB.toString(), from, p.address), Move(p.address, shares.toString(), MINT, from))
        return params(chain, from, p.address, data)
    }

    private fun removeLiquidity(c: Call): Map<String, Any?> {
        val p = pool(c)
        val (chain, tokens, res) = reserves(p, c)
        val from = c.need("from")
        // the LP amount as the position lists it: raw units, like the balances the positions report
        val shares = BigDecimal(c.need("tokenValue")).toBigInteger()
        val total = supply(p)
        val data = s.prepare(chain, from, "remove_liquidity", p.address, Move(p.address, shares.toString(), from, MINT),
            Move(tokens.first.contract, (res.first * shares / total).toString(), p.address, from),
            Move(tokens.second.contract, (res.second * shares / total).toString(), p.address, from))
        return params(chain, from, p.address, data)
    }

    // -- Cosmos-SDK chains: accounts, validators, delegations with accruing rewards

    private fun coin(t: TokenData, raw: BigInteger) = mapOf(
        "quote_rate" to s.price(t.symbol), "quote" to value(t, raw), "denom" to t.contract, "name" to t.name, "ticker_symbol" to t.symbol,
        "amount" to decimal(raw, t.decimals), "decimals" to t.decimals.toString(), "logo_url" to t.logo, "quote_pct_change_24h" to s.change24h(t.symbol),
    )

    private fun cosmosAccount(chain: ChainData, address: String): Map<String, Any> {
        val account = s.account(chain, address)
        val held = s.tokens(chain).filter { t -> t.contract == chain.nativeContract || account.balances.containsKey(t.contract) }
        val native = s.native(chain)
        val mine = s.data.delegations.filter { it.chain == chain.key && it.delegator == address }
        val available = s.balance(chain, address, native.contract)
        val staked = mine.sumOf { it.amount.toBigInteger() }
        return mapOf(
            "result" to mapOf("value" to mapOf(
                "account_number" to s.data.accounts.indexOf(account), "address" to address, "sequence" to account.nonce,
                "coins" to held.map { coin(it, s.balance(chain, address, it.contract)) },
                "coinTotal" to mapOf("accountTotal" to decimal(available, native.decimals), "coinQuoteRateTotal" to value(native, available)),
                "pelreNixTransfer" to (chain.key in INTERCHAIN),
            )),
            "stakeDetails" to mapOf(
                "availableTokens" to decimal(available, native.decimals), "stakedTokens" to decimal(staked, native.decimals),
                "pendingStakedTokens" to decimal(mine.sumOf { it.unbonding.toBigInteger() }, native.decimals),
                "rewardTokens" to decimal(mine.sumOf { s.reward(chain, it) }, native.decimals),
            ),
        )
    }

    /** [delegator]'s validator: staked with when a delegation of its still holds an amount. */
    private fun validator(v: ValidatorData, delegator: String): Map<String, Any?> {
        val chain = s.chain(v.chain)
        return mapOf(
            "operator_address" to v.address, "description" to mapOf("moniker" to v.moniker), "imageUrl" to "", "apr" to v.apr,
            "tokens" to s.data.delegations.filter { it.validator == v.address }.sumOf { it.amount.toBigInteger() }.toString(),
            // the app shows max_rate as the commission, in percent; the uptime is a fraction (1 = 100%)
            "commission" to mapOf("commission_rates" to mapOf("rate" to v.commission.movePointRight(2), "max_rate" to v.commission.movePointRight(2))),
            "quote_rate" to s.price(chain.symbol), "upTime" to v.uptime,
            "active_stake" to s.data.delegations.any { it.validator == v.address && it.delegator == delegator && it.amount.toBigInteger().signum() > 0 },
        )
    }

    private fun delegations(chain: ChainData, address: String): Map<String, Any> {
        val native = s.native(chain)
        val item = { d: DelegationData, amount: String ->
            mapOf(
                "delegator_address" to d.delegator, "validator_address" to d.validator, "claimedReward" to 0,
                "balance" to mapOf("denom" to native.contract, "amount" to amount, "decimals" to native.decimals),
                "quote_rate" to s.price(native.symbol).toPlainString(),
                "validator_details" to validator(s.data.validators.first { it.address == d.validator }, d.delegator),
                "rewards_details" to mapOf("validator_address" to d.validator,
                    "reward" to listOf(mapOf("denom" to native.contract, "amount" to s.reward(chain, d).toString(), "decimals" to native.decimals))),
            )
        }
        val mine = s.data.delegations.filter { it.chain == chain.key && it.delegator == address }
        return mapOf(
            "delegations" to mine.filter { it.amount.toBigInteger().signum() > 0 }.map { item(it, it.amount) },
            "unboundDelegations" to mine.filter { it.unbonding.toBigInteger().signum() > 0 }.map { item(it, it.unbonding) },
            "apr" to (s.data.validators.filter { it.chain == chain.key }.maxOfOrNull { it.apr } ?: BigDecimal.ZERO),
            "quote_rate" to s.price(native.symbol), "logoUrl" to native.logo,
            "stakedValue" to decimal(mine.sumOf { it.amount.toBigInteger() }, native.decimals),
        )
    }

    /** A recorded Cosmos transaction in the shape of a broadcast result and a history row. */
    private fun cosmosTx(t: TxData) = mapOf(
        "code" to if (t.status == "SUCCESS") 0 else 1, "gas_used" to "80000", "gas_wanted" to "200000", "height" to t.block.toString(), "raw_log" to "[]",
        "txhash" to t.hash, "tx_hash" to t.hash, "id" to t.block, "time" to Instant.ofEpochSecond(t.time).toString(),
        "msg" to (t.msgs ?: Gson().toJsonTree(t.moves.map { m ->
            mapOf("type" to "cosmos-sdk/MsgSend", "value" to mapOf("from_address" to m.from, "to_address" to m.to, "amount" to listOf(mapOf("denom" to m.contract, "amount" to m.amount))))
        })),
    )

    // -- JSON-RPC that the backend proxies to a chain's node ({chain}/sendTx) and the Solana node itself

    private fun rpc(chain: ChainData, request: JsonObject): Map<String, Any?> {
        val params = request["params"]?.takeIf { it.isJsonArray }?.asJsonArray
        val result: Any? = when (request["method"]?.asString) {
            "sendTransaction" -> solanaSend(s, chain, params)
            "getSignatureStatuses" -> solanaSignatureStatuses(s, params)
            "getConfirmedTransaction", "getTransaction" -> solanaTransaction(s, chain, params)
            "getRecentBlockhash", "getLatestBlockhash" ->
                mapOf("value" to mapOf("blockhash" to Base58.encode(Hash.sha256(s.nextBlock().toString().toByteArray())), "feeCalculator" to mapOf("lamportsPerSignature" to 5000)))
            "getBlockTime" -> s.data.transactions.firstOrNull { it.chain == chain.key && it.block == params!![0].asLong }?.time
            "getSignaturesForAddress", "getConfirmedSignaturesForAddress2" -> solanaSignatures(s, chain, params)
            "getBalance" -> mapOf("value" to s.balance(chain, params!![0].asString, chain.nativeContract))
            else -> if (chain.kind == "torrenix") torrenixRpc(s, chain, request["method"]?.asString, params!!) else fail(400, "unsupported method ${request["method"]}")
        }
        return mapOf("jsonrpc" to "2.0", "id" to request["id"], "result" to result)
    }
}
