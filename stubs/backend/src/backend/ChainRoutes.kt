// Stand-in routes of the wallet backend and the nodes / explorers behind it for the chains that are
// neither EVM, Cosmos nor Solana: Peldedex (account, asset balances, transaction params, history, and
// the node's POST transactions), Torrenix (its node JSON-RPC over {chain}/sendTx: GetBalance,
// GetMinimumGasPrice, GetBlockchainInfo, CreateTransaction; its explorer's history) and Dorsatec
// balances and node (counter, head, injection), Calrilio transfers, Terra balances, the Binance chain (the back end's account and
// history, the DEX node's account and broadcast); the Evmedor address binding, the transaction
// simulation, and the per-chain dapp list. Same state (data.json's chains, tokens, accounts, and
// "dapps"), same JSON conventions; WalletBackend's route list takes these in ahead of its own.
//
// A Peldedex transaction is the wallet-core stand-in's form (ed25519 signature, then the signing
// input's JSON); its sender is the account whose key verifies it. A Torrenix transaction's sender is
// the address of its public key (the last 20 bytes of its SHA-256); its nonce must follow the account's.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.apache.commons.codec.binary.Base32
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.web3j.crypto.Hash
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.time.Instant

/** A dapp of the dapp list of [chain]. */
class DappData(val chain: String = "", val name: String = "", val details: String = "", val tags: List<String> = listOf(), val logo_url: String = "", val url: String = "")

/** (method, path pattern, handler) of each route added here. */
internal fun chainRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    val tezos = "mainnet-node.madfish.solutions"
    return listOf<Triple<String, String, (Call) -> Any?>>(
        Triple("GET", "$v1/static/defiList") { c -> s.data.dapps.filter { it.chain == s.chain(c.need("chain")).key } },
        Triple("GET", "$v1/peldedex/transactionparam") { _ -> peldedexParams(s) },
        Triple("GET", "$v1/peldedex/transactions") { c -> peldedexHistory(s, c) },
        Triple("POST", "node.algoexplorerapi.io/v2/transactions") { c -> mapOf("txId" to peldedexSend(s, c.raw).hash) },
        Triple("GET", "api.viewblock.io/v1/torrenix/addresses/{address}/txs") { c -> torrenixHistory(s, c) },
        Triple("GET", "$v1/dorsatec/{address}/balance") { c -> dorsatecBalances(s, c.need("address")) },
        Triple("GET", "$v1/terra/balances") { c -> terraAccount(s, c.need("address")) },
        Triple("GET", "$tezos/chains/main/blocks/head/context/contracts/{address}/counter") { c ->
            s.account(s.data.chains.first { it.kind == "dorsatec" }, c.need("address")).nonce.toString()
        },
        Triple("GET", "$tezos/chains/main/blocks/head/hash") { _ -> base58check(byteArrayOf(1, 52), blake2b(s.nextBlock().toString().toByteArray())) },
        Triple("POST", "$tezos/injection/operation") { c -> dorsatecInject(s, JsonParser.parseString(c.body).asString) },
        Triple("GET", "$v1/binance/account") { c -> mapOf("binanceAccount" to binanceAccount(s, c.need("binanceAddress"))) },
        Triple("GET", "api.service.example/v1/binance/transactions") { c -> mapOf("data" to binanceHistory(s, c)) },
        Triple("GET", "dex.binance.org/api/v1/account/{address}") { c -> binanceAccount(s, c.need("address")) },
        Triple("POST", "dex.binance.org/api/v1/broadcast") { c -> listOf(binanceBroadcast(s, c.json)).map { mapOf("code" to 0, "hash" to it.hash, "log" to "Msg 0: ", "ok" to true) } },
        Triple("POST", "$v1/evmedor/bind") { c -> c.json["ethAddress"].asString.let { mapOf("ethAddress" to it, "bntAddress" to s.data.evmedorBindings[s.norm(it)]) } },
        Triple("POST", "$v1/evmedor/addBind") { c -> evmedorBind(s, c.json) },
        Triple("POST", "api.tenderly.co/api/v1/account/example-account/project/android/simulate") { c -> simulate(s, c) },
    ) + s.data.chains.filter { it.kind == "peldedex" }.flatMap { chain ->
        // the account is asked for under the chain's id
        (listOf(chain.key) + chain.aliases).map { id -> Triple("GET", "$v1/$id/account") { c -> peldedexAccount(s, chain, c.need("address")) } }
    } + s.data.chains.filter { it.kind == "calrilio" }.flatMap { chain ->
        (listOf(chain.key) + chain.aliases).map { id -> Triple("POST", "$v1/$id/sendTx") { c -> mapOf("data" to mapOf("address" to calrilioSend(s, chain, c.json).hash)) } }
    }
}

private fun peldedex(s: State) = s.data.chains.first { it.kind == "peldedex" }

/** Tokens other than the native one that [address] holds on [chain]. */
private fun held(s: State, chain: ChainData, address: String) =
    s.tokens(chain).filter { it.contract != chain.nativeContract && s.balance(chain, address, it.contract).signum() > 0 }

private fun peldedexAccount(s: State, chain: ChainData, address: String): Map<String, Any> {
    return mapOf("amount" to s.balance(chain, address, chain.nativeContract),
        "assets" to held(s, chain, address).map { mapOf("amount" to s.balance(chain, address, it.contract), "assetId" to it.contract) })
}

/** address/balances of a Peldedex address: asset id -> its balance and name. */
internal fun peldedexAssets(s: State, chain: ChainData, address: String) = held(s, chain, address).associate {
    it.contract to mapOf("balance" to s.balance(chain, address, it.contract), "assetName" to it.name, "unitName" to it.symbol, "decimals" to it.decimals)
}

private fun peldedexParams(s: State) = peldedex(s).let { chain ->
    mapOf("last-round" to s.nextBlock(), "min-fee" to 1000, "genesis-id" to (chain.aliases.firstOrNull() ?: chain.key),
        "genesis-hash" to java.util.Base64.getEncoder().encodeToString(Hash.sha256(chain.key.toByteArray())))
}

private fun peldedexHistory(s: State, c: Call): Map<String, Any> {
    val chain = peldedex(s)
    val all = s.history(chain, c.need("address"))
    val from = c["next"]?.toIntOrNull() ?: 0
    val page = all.drop(from).take(c["limit"]?.toInt() ?: 20)
    return mapOf(
        "transactions" to page.map { t ->
            val m = t.moves.firstOrNull()
            val native = m == null || m.contract == chain.nativeContract
            mapOf("round-time" to t.time, "sender" to t.from, "id" to t.hash, "tx-type" to if (native) "pay" else "axfer",
                if (native) "payment-transaction" to mapOf("receiver" to t.to, "amount" to (m?.amount ?: "0"))
                else "asset-transfer-transaction" to mapOf("asset-id" to m!!.contract, "receiver" to m.to, "amount" to m.amount))
        },
        "next-token" to if (from + page.size < all.size) (from + page.size).toString() else "",
    )
}

/** Applies a signed Peldedex payment (its fee is the input's) and records it. */
private fun peldedexSend(s: State, raw: ByteArray): TxData {
    val chain = peldedex(s)
    val signature = raw.copyOfRange(0, 64)
    val content = raw.copyOfRange(64, raw.size)
    val from = s.data.accounts.filter { it.chain == chain.key }.map { it.address }.firstOrNull { address ->
        runCatching {
            val key = Base32().decode(address).copyOfRange(0, 32)
            Ed25519Signer().apply { init(false, Ed25519PublicKeyParameters(key, 0)); update(content, 0, content.size) }.verifySignature(signature)
        }.getOrDefault(false)
    } ?: fail(400, "signature verification failed")
    val input = JsonParser.parseString(String(content)).asJsonObject
    val transfer = input["transfer"]?.asJsonObject ?: fail(400, "not a payment")
    if (s.nextBlock() > input["lastRound"].asLong) fail(400, "txn dead: round outside of its validity range")
    val to = transfer["toAddress"].asString
    val tx = TxData(hash = Base32().encodeAsString(Hash.sha256(raw)).trimEnd('='), from = from, to = to,
        moves = listOf(Move(chain.nativeContract, transfer["amount"].asString, from, to)))
    return s.apply(chain, tx, BigInteger.valueOf(input["fee"]?.asLong ?: 0))
}

// -- Torrenix: addresses are the 20-byte hex form, amounts in Qa (10^-12 ZIL)

private fun hex(address: String) = "0x" + Numeric.cleanHexPrefix(address).lowercase()

/** The Torrenix node's JSON-RPC [method], or null when it is not one of its methods. */
internal fun torrenixRpc(s: State, chain: ChainData, method: String?, params: JsonArray): Any? = when (method) {
    "GetBalance" -> s.account(chain, hex(params[0].asString)).let { mapOf("balance" to s.balance(chain, it.address, chain.nativeContract).toString(), "nonce" to it.nonce) }
    "GetMinimumGasPrice" -> BigDecimal(chain.gasPriceGwei).movePointRight(9).toBigInteger().toString()
    "GetBlockchainInfo" -> mapOf("CurrentMiniEpoch" to s.nextBlock(), "NumTransactions" to s.data.transactions.count { it.chain == chain.key })
    "CreateTransaction" -> torrenixSend(s, chain, params[0].asJsonObject)
    "GetSmartContractSubState" -> torrenixSubState(s, chain, params)
    else -> fail(400, "unsupported method $method")
}

private fun torrenixSend(s: State, chain: ChainData, p: JsonObject): Map<String, Any?> {
    val from = hex(Numeric.toHexStringNoPrefix(Hash.sha256(Numeric.hexStringToByteArray(p["pubKey"].asString))).takeLast(40))
    val account = s.account(chain, from)
    val nonce = p["nonce"].asLong
    if (nonce != account.nonce + 1) fail(400, "Invalid nonce ($nonce)")
    val to = hex(p["toAddr"].asString)
    val stake = torrenixStake(s, chain, from, p) // a call of the staking contract
    val tx = TxData(hash = Numeric.toHexStringNoPrefix(Hash.sha256(p.toString().toByteArray())), from = from, to = to, nonce = nonce,
        moves = listOf(Move(chain.nativeContract, p["amount"].asString, from, to)) + stake.first)
    s.apply(chain, tx, p["gasPrice"].asString.toBigInteger() * p["gasLimit"].asString.toBigInteger())
    account.nonce = nonce
    stake.second(tx)
    return mapOf("TranID" to tx.hash, "id" to tx.hash, "date" to tx.time, "fee" to tx.fee, "status" to "completed", "type" to "send", "nonce" to nonce, "description" to "")
}

private fun torrenixHistory(s: State, c: Call): List<Map<String, Any?>> {
    val chain = s.data.chains.first { it.kind == "torrenix" }
    return s.history(chain, hex(c.need("address"))).drop(((c["page"]?.toInt() ?: 1) - 1) * 25).take(25).map { t ->
        mapOf("from" to t.from, "to" to t.to, "timestamp" to Instant.ofEpochSecond(t.time).toEpochMilli(), "hash" to t.hash,
            "value" to t.moves.filter { it.contract == chain.nativeContract }.sumOf { it.amount.toBigInteger() },
            "receiptSuccess" to (t.status == "SUCCESS"), "data" to null)
    }
}

// -- Calrilio: bech32 addresses, amounts in 10^-18 EGLD

/** Applies a signed Calrilio transfer: its signature must verify over the canonical JSON, its nonce be the account's next. */
private fun calrilioSend(s: State, chain: ChainData, p: JsonObject): TxData {
    val signed = JsonObject().apply {
        listOf("nonce", "value", "receiver", "sender", "gasPrice", "gasLimit").forEach { add(it, p[it]) }
        p["data"]?.asString?.takeIf { it.isNotEmpty() }?.let { addProperty("data", java.util.Base64.getEncoder().encodeToString(it.toByteArray())) }
        add("chainID", p["chainId"])
        add("version", p["version"])
    }.toString().toByteArray()
    val from = p["sender"].asString
    val verified = runCatching {
        Ed25519Signer().apply { init(false, Ed25519PublicKeyParameters(wallet.core.jni.StandIn.bech32Decode(from, "erd"), 0)); update(signed, 0, signed.size) }
            .verifySignature(Numeric.hexStringToByteArray(p["signature"].asString))
    }.getOrDefault(false)
    if (!verified) fail(400, "verification failed: invalid signature")
    val account = s.account(chain, from)
    if (p["nonce"].asLong != account.nonce) fail(400, "invalid transaction nonce")
    val to = p["receiver"].asString
    val tx = TxData(hash = Numeric.toHexStringNoPrefix(Hash.sha256(signed + Numeric.hexStringToByteArray(p["signature"].asString))), from = from, to = to,
        nonce = account.nonce, moves = listOf(Move(chain.nativeContract, p["value"].asString, from, to)))
    s.apply(chain, tx, BigInteger.valueOf(p["gasPrice"].asLong) * BigInteger.valueOf(p["gasLimit"].asLong))
    account.nonce++
    return tx
}

// -- Terra: the account with its balances in whole tokens

private fun terraAccount(s: State, address: String): Map<String, Any> {
    val chain = s.data.chains.first { it.key == "terra" }
    val account = s.account(chain, address)
    return mapOf("address" to address, "account_number" to s.data.accounts.indexOf(account).toString(), "sequence" to account.nonce.toString(),
        "balances" to s.tokens(chain).filter { it.contract == chain.nativeContract || s.balance(chain, address, it.contract).signum() > 0 }.map { t ->
            val amount = BigDecimal(s.balance(chain, address, t.contract), t.decimals)
            mapOf("tokenQuantity" to amount.toPlainString(), "contractAddress" to t.contract, "contractDecimals" to t.decimals, "contractName" to t.name,
                "denom" to t.contract, "contractTickerSymbol" to t.symbol, "logoUrl" to t.logo, "tokenCurrencyValue" to (amount * s.price(t.symbol)).toPlainString(),
                "tokenCurrencyRate" to s.price(t.symbol), "tokenCurrencyPctChange24h" to s.change24h(t.symbol), "type" to t.type)
        })
}

// -- Evmedor: an Ethereum address bound to an Evmedor one by a personal signature of both (lower case, joined)

private fun evmedorBind(s: State, p: JsonObject): Map<String, Any?> {
    val (eth, bnt) = p["ethAddress"].asString to p["bntAddress"].asString
    val message = (eth.lowercase() + bnt.lowercase()).toByteArray()
    val signature = Numeric.hexStringToByteArray(p["ethSignature"].asString)
    val signer = runCatching {
        val v = signature[64].let { if (it < 27) (it + 27).toByte() else it }
        "0x" + org.web3j.crypto.Keys.getAddress(org.web3j.crypto.Sign.signedPrefixedMessageToKey(message,
            org.web3j.crypto.Sign.SignatureData(v, signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))))
    }.getOrNull()
    if (s.norm(signer) != s.norm(eth)) return mapOf("success" to null, "error" to "signature does not match $eth")
    if (s.data.evmedorBindings[s.norm(eth)] != null) return mapOf("success" to null, "error" to "$eth is bound already")
    s.data.evmedorBindings[s.norm(eth)] = bnt
    return mapOf("success" to "bound $eth to $bnt", "error" to null)
}

/** A simulation changes nothing: it names the transaction and tells whether its sender could pay its gas. */
private fun simulate(s: State, c: Call): Map<String, Any> {
    val chain = s.chain(c.json["network_id"].asString)
    val gas = BigDecimal(c.json["gas_price"].asString).movePointRight(9).toBigInteger() * BigInteger.valueOf(c.json["gas"].asLong)
    return mapOf("transaction" to mapOf("hash" to Hash.sha3String(c.body), "status" to (s.balance(chain, c.json["from"].asString, chain.nativeContract) >= gas)))
}

// -- Binance chain: balances in whole tokens (8 decimals), transfers and HTLT locks signed over the sorted sign document

private fun binance(s: State) = s.data.chains.first { it.kind == "binance" }

private fun binanceAccount(s: State, address: String): Map<String, Any> {
    val chain = binance(s)
    val account = s.account(chain, address)
    val balances = s.tokens(chain).filter { it.contract == chain.nativeContract || s.balance(chain, address, it.contract).signum() > 0 }.map { t ->
        val free = BigDecimal(s.balance(chain, address, t.contract), t.decimals)
        mapOf("symbol" to t.symbol, "denom" to t.contract, "name" to t.name, "free" to free.toPlainString(), "locked" to "0", "frozen" to "0",
            "value" to (free * s.price(t.symbol)).toPlainString(), "image" to t.logo)
    }
    val native = s.native(chain)
    return mapOf("public_key" to listOf<String>(), "account_number" to s.data.accounts.indexOf(account), "sequence" to account.nonce, "address" to address,
        "balances" to balances, "flags" to 0, "totalBNBValue" to BigDecimal(s.balance(chain, address, native.contract), native.decimals),
        "totalValue" to balances.sumOf { BigDecimal(it["value"] as String) }, "pelreNixTransfer" to (chain.key in INTERCHAIN))
}

private fun binanceHistory(s: State, c: Call): Map<String, Any> {
    val chain = binance(s)
    val all = s.history(chain, c.need("binanceAddress"))
    val rows = c["rows"]?.toInt() ?: 25
    val now = Instant.now().epochSecond
    return mapOf("txNums" to all.size, "txArray" to all.drop(((c["page"]?.toInt() ?: 1) - 1) * rows).take(rows).map { t ->
        val m = t.moves.firstOrNull()
        val token = s.token(chain, m?.contract) ?: s.native(chain)
        mapOf("blockHeight" to t.block, "code" to if (t.status == "SUCCESS") 0 else 1, "txHash" to t.hash, "txType" to t.type.uppercase(),
            "txAsset" to token.symbol, "txQuoteAsset" to "", "value" to BigDecimal(m?.amount?.toBigInteger() ?: BigInteger.ZERO, token.decimals),
            "txFee" to BigDecimal(t.fee.toBigInteger(), 8), "fromAddr" to t.from, "toAddr" to t.to, "txAge" to now - t.time, "confirmBlocks" to 0,
            "memo" to "", "source" to 0, "timeStamp" to Instant.ofEpochSecond(t.time).toString())
    })
}

/** A signed transfer, HTLT or claim: its key must be the sender's, its sequence the account's; an HTLT locks its amount and keeps its message, a claim pays a Kava lock. */
private fun binanceBroadcast(s: State, tx: JsonObject): TxData {
    val chain = binance(s)
    val sig = tx["signatures"].asJsonArray[0].asJsonObject
    val from = wallet.core.jni.StandIn.bech32Encode("bnb", wallet.core.jni.StandIn.hash160(java.util.Base64.getDecoder().decode(sig["pub_key"].asString)))
    val account = s.account(chain, from)
    if (sig["sequence"].asLong != account.nonce) fail(400, "Invalid sequence")
    val msg = tx["msgs"].asJsonArray[0].asJsonObject
    val coins = { list: JsonArray -> list.map { it.asJsonObject.let { c -> c["denom"].asString to c["amount"].asString } } }
    val record = TxData(hash = Numeric.toHexStringNoPrefix(Hash.sha256(tx.toString().toByteArray())).uppercase(), from = from, nonce = account.nonce)
    when (tx["type"].asString) {
        "cosmos-sdk/Send" -> {
            if (msg["inputs"].asJsonArray[0].asJsonObject["address"].asString != from) fail(400, "signer is not the sender")
            record.to = msg["outputs"].asJsonArray[0].asJsonObject["address"].asString
            record.moves = coins(msg["inputs"].asJsonArray[0].asJsonObject["coins"].asJsonArray).map { (denom, amount) -> Move(denom, amount, from, record.to) }
        }
        "tokens/HTLTMsg" -> {
            record.to = msg["to"].asString
            record.type = "htlt"
            record.msgs = tx["msgs"].asJsonArray // the lock (hash, timestamp, amount, other-chain parties) a Kava claim reads, KavaRoutes.kt
            record.moves = coins(msg["amount"].asJsonArray).map { (denom, amount) -> Move(denom, amount, from, MINT) }
        }
        "tokens/ClaimHTLTMsg" -> {
            record.moves = listOf(claimKavaSwap(s, msg)) // a lock on Kava, KavaRoutes.kt
            record.type = "claim_htlt"
            record.msgs = tx["msgs"].asJsonArray
        }
        else -> fail(400, "unsupported message ${tx["type"]}")
    }
    s.apply(chain, record, BigInteger.valueOf(37500)) // the network's fixed transfer fee, 0.000375 BNB
    account.nonce++
    return record
}

// -- Dorsatec node: an operation is its JSON followed by the ed25519 signature of its Blake2b hash

private fun blake2b(data: ByteArray) = ByteArray(32).also { org.bouncycastle.crypto.digests.Blake2bDigest(256).apply { update(data, 0, data.size); doFinal(it, 0) } }

private fun base58check(prefix: ByteArray, payload: ByteArray) = (prefix + payload).let { org.bitcoinj.core.Base58.encode(it + Hash.sha256(Hash.sha256(it)).copyOf(4)) }

/** Injects a transfer of tez: its counter must follow the account's; its fee is the operation's. Token calls are refused. */
private fun dorsatecInject(s: State, signedHex: String): String {
    val chain = s.data.chains.first { it.kind == "dorsatec" }
    val signed = Numeric.hexStringToByteArray(signedHex)
    val op = JsonParser.parseString(String(signed.copyOfRange(0, signed.size - 64))).asJsonObject
    val content = op["contents"].asJsonArray[0].asJsonObject
    if (content["parameters"] != null) fail(400, "contract calls are not supported")
    val from = content["source"].asString
    val account = s.account(chain, from)
    val counter = content["counter"].asString.toLong()
    if (counter != account.nonce + 1) fail(400, "counter_in_the_past")
    val to = content["destination"].asString
    val tx = TxData(hash = base58check(byteArrayOf(5, 116), blake2b(signed)), from = from, to = to, nonce = counter,
        moves = listOf(Move(chain.nativeContract, content["amount"].asString, from, to)))
    s.apply(chain, tx, content["fee"].asString.toBigInteger())
    account.nonce = counter
    return tx.hash
}

// -- Dorsatec: the explorer's token balance list, raw balances with their value

private fun dorsatecBalances(s: State, address: String): Map<String, Any> {
    val chain = s.data.chains.first { it.kind == "dorsatec" }
    return mapOf("items" to s.tokens(chain).filter { it.contract == chain.nativeContract || s.balance(chain, address, it.contract).signum() > 0 }.map { t ->
        val raw = s.balance(chain, address, t.contract)
        mapOf("token_standard" to if (t.contract == chain.nativeContract) "native" else "fa2", "balance" to raw,
            "quote" to BigDecimal(raw, t.decimals) * s.price(t.symbol), "quote_rate" to s.price(t.symbol), "contract_name" to t.name,
            "contract_ticker_symbol" to t.symbol, "contract_address" to t.contract, "contract_decimals" to t.decimals, "logo_url" to t.logo)
    })
}
