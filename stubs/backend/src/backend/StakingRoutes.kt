// Stand-in routes of the wallet backend for staking that WalletBackend.kt's own list lacks: Harmony's
// validators, APR and gas settings, its node JSON-RPC (delegations, nonce, signed staking transactions,
// error sink) over {chain}/sendTx, and the staking opportunities list. Same state (validators and
// delegations of data.json under the chain "harmony"), same JSON conventions; WalletBackend's route
// list takes these in ahead of its own, so harmony/sendTx is answered here.
package backend

import org.web3j.crypto.Hash
import org.web3j.rlp.RlpDecoder
import org.web3j.rlp.RlpList
import org.web3j.rlp.RlpString
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

private const val HARMONY = "harmony"

/** (method, path pattern, handler) of each route added here. */
internal fun stakingRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    return listOf(
        Triple("POST", "$v1/$HARMONY/sendTx") { c -> harmonyRpc(s, c) },
        Triple("GET", "$v1/$HARMONY/validators-new") { _ -> mapOf("validators" to harmonyValidators(s).map { harmonyValidator(s, it) }) },
        Triple("GET", "$v1/$HARMONY/apr") { _ -> mapOf("result" to (harmonyValidators(s).maxOfOrNull { it.apr } ?: BigDecimal.ZERO)) },
        Triple("GET", "$v1/utils/getNonEVMGasLimit") { _ -> mapOf("gasPrice" to "1", "gasLimit" to "0x61a8") },
        // EthereumStakeApi's paths are absolute, so they drop the base URL's host segment.
        Triple("GET", "v1/stake/opportunity-new") { c -> opportunities(s, c["current"]) },
    )
}

private fun harmonyValidators(s: State) = s.data.validators.filter { it.chain == HARMONY }

private fun harmonyValidator(s: State, v: ValidatorData) = mapOf(
    "active" to true, "address" to v.address, "name" to v.moniker, "identity" to v.moniker, "apr" to v.apr, "logoUrl" to "",
    "total_stake" to s.data.delegations.filter { it.validator == v.address }.sumOf { it.amount.toBigInteger() }.toString(),
    "uptime_percentage" to 1, "active_stake" to true,
)

/** Harmony node JSON-RPC: amounts in atto (10^-18 ONE), addresses in 0x form. */
private fun harmonyRpc(s: State, c: Call): Map<String, Any?> {
    val chain = s.chain(HARMONY)
    val params = c.json["params"]?.asJsonArray
    val result: Any? = when (c.json["method"]?.asString) {
        "hmyv2_getDelegationsByDelegator" -> s.data.delegations
            .filter { it.chain == HARMONY && s.norm(it.delegator) == s.norm(params!![0].asString) }
            .map { d ->
                mapOf("validator_address" to d.validator, "delegator_address" to d.delegator, "amount" to BigDecimal(d.amount),
                    "reward" to BigDecimal(s.reward(chain, d)),
                    "Undelegations" to if (d.unbonding.toBigInteger().signum() > 0) listOf(mapOf("Amount" to BigDecimal(d.unbonding), "Epoch" to 0)) else listOf<Any>())
            }
        "hmy_getTransactionCount" -> Numeric.toHexStringWithPrefix(BigInteger.valueOf(s.account(chain, params!![0].asString).nonce))
        "hmyv2_sendRawStakingTransaction" -> broadcastHarmonyStaking(s, params!![0].asString).hash
        "hmyv2_getCurrentStakingErrorSink" -> listOf<Any>()
        "hmyv2_getAllValidatorInformation" -> harmonyValidatorInformation(s)
        else -> fail(400, "unsupported method ${c.json["method"]}")
    }
    return mapOf("jsonrpc" to "2.0", "id" to c.json["id"], "result" to result)
}

/**
 * Applies a signed Harmony staking transaction (RLP: directive, message, nonce, gas price, gas limit,
 * v, r, s): 2 delegates, 3 undelegates (the amount starts unbonding), 4 pays out every reward.
 */
private fun broadcastHarmonyStaking(s: State, rawHex: String): TxData {
    val chain = s.chain(HARMONY)
    val bytes = Numeric.hexStringToByteArray(rawHex)
    val fields = (RlpDecoder.decode(bytes).values[0] as RlpList).values
    val directive = (fields[0] as RlpString).asPositiveBigInteger().toInt()
    val message = (fields[1] as RlpList).values.map { it as RlpString }
    val delegator = Numeric.toHexString(message[0].bytes)
    val account = s.account(chain, delegator)
    val nonce = (fields[2] as RlpString).asPositiveBigInteger().toLong()
    if (nonce != account.nonce) fail(400, "nonce too low")
    val fee = (fields[3] as RlpString).asPositiveBigInteger() * (fields[4] as RlpString).asPositiveBigInteger()
    val record = TxData(hash = Numeric.toHexString(Hash.sha3(bytes)), from = account.address, nonce = nonce, type = "stake")
    val moves = mutableListOf<Move>()
    val changes = mutableListOf<() -> Unit>()
    val payReward = { d: DelegationData ->
        changes += { d.since = java.time.Instant.now().epochSecond }
        moves += Move(chain.nativeContract, s.reward(chain, d).toString(), MINT, account.address)
    }
    when (directive) {
        2, 3 -> {
            val d = s.delegation(chain, account.address, Numeric.toHexString(message[1].bytes))
            val amount = message[2].asPositiveBigInteger()
            payReward(d)
            if (directive == 2) {
                moves += Move(chain.nativeContract, amount.toString(), account.address, MINT)
                changes += { d.amount = (d.amount.toBigInteger() + amount).toString() }
                record.type = "delegate"
            } else {
                if (d.amount.toBigInteger() < amount) fail(400, "insufficient delegation")
                changes += {
                    d.amount = (d.amount.toBigInteger() - amount).toString()
                    d.unbonding = (d.unbonding.toBigInteger() + amount).toString()
                }
                record.type = "undelegate"
            }
        }
        4 -> {
            s.data.delegations.filter { it.chain == HARMONY && s.norm(it.delegator) == s.norm(account.address) }.forEach(payReward)
            record.type = "claim"
        }
        else -> fail(400, "unsupported staking directive $directive")
    }
    record.moves = moves
    s.apply(chain, record, fee)
    account.nonce++
    changes.forEach { it() }
    return record
}

/**
 * The staking opportunities: the asked chain's best validator APR (MATIC's validators stake on Ethereum)
 * and its staking pools (OpenDAO's SOS), and the other staking chains' best APR.
 */
private fun opportunities(s: State, current: String?): Map<String, Any> {
    val byChain = s.data.validators.groupBy { it.chain }.mapValues { (_, v) -> v.maxOf { it.apr } }
    val asked = current?.let { name -> s.data.chains.firstOrNull { c -> c.key.equals(name, true) || c.aliases.any { it.equals(name, true) } || c.nativeContract.equals(name, true) || c.symbol.equals(name, true) } }
    val staking = if (asked?.key == "ethereum") "polygon" else asked?.key
    val item = { apr: BigDecimal, token: TokenData, receipt: TokenData? ->
        mapOf("apr" to apr.toPlainString(), "chain" to asked!!.key, "logo" to "", "stakeTokenName" to token.symbol, "receiptTokenName" to receipt?.symbol.orEmpty(),
            "contractDecimals" to token.decimals, "stakeTokenLogoUrl" to token.logo, "stakeTokenContractAddress" to token.contract,
            "receiptTokenLogoUrl" to receipt?.logo.orEmpty(), "receiptTokenContractAddres" to receipt?.contract.orEmpty(),
            "quoteRate" to s.price(token.symbol), "receiptToStakeExchangeRate" to BigDecimal.ONE)
    }
    val pools = s.data.markets.filter { it.protocol == "opendao" && it.chain == asked?.key }
        .map { m -> s.chain(m.chain).let { c -> item(m.apy, s.token(c, m.token)!!, s.token(c, m.receipt)) } }
    return mapOf(
        "current" to listOfNotNull(byChain[staking]?.let { item(it, s.native(s.chain(staking)), null) }) + pools,
        "others" to byChain.filterKeys { it != staking }.map { (chain, apr) -> mapOf("apr" to apr.toPlainString(), "chain" to chain, "logo" to "") },
    )
}
