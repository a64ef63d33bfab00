// Stand-in routes of the wallet backend and the nodes behind it for the staking that StakingRoutes.kt
// and WalletBackend.kt do not answer: Matic staking on Ethereum (v1/matic/validators-new, account-new,
// stake), Torrenix staking (torrenix/getSSNList, torrenix/rewards, the staking contract's
// GetSmartContractSubState over {chain}/sendTx and the node at the app.url.torrenix address, and the
// contract transitions its transactions call) and Harmony's hmyv2_getAllValidatorInformation.
//
// A Matic validator (data.json's validators of chain "polygon") is its share contract on Ethereum:
// staking sends MATIC to it and mints its share token 1:1, unstaking burns the shares into an
// unbonding balance (pseudo token "<share contract>:unbonding") that a claim pays out in MATIC. The
// shares earn the validator's apr in MATIC from the address's last call to it on; claiming pays that out.
// Torrenix stakes are delegations (data.json's "delegations" of chain "torrenix") held by the staking
// proxy's account; rewards accrue at the validator's apr, paid per whole day (its reward cycle).
// Same state, same JSON conventions; WalletBackend's route list takes these in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.time.Instant

private const val MATIC = "0x7d1afa7b718fb893db30a3abc0cfc608aacfebb0"

/** (method, path pattern, handler) of each route added here. */
internal fun validatorRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    return listOf(
        // EthereumStakeApi's paths are absolute, so they drop the base URL's host segment.
        Triple("GET", "v1/matic/validators-new") { _ -> maticValidators(s).map { maticValidator(s, it) } },
        Triple("GET", "v1/matic/account-new") { c -> maticDelegations(s, c.need("address")) },
        Triple("GET", "v1/matic/stake") { c -> maticStake(s, c) },
        Triple("GET", "$v1/torrenix/getSSNList") { _ -> torrenixValidators(s).map { torrenixValidator(s, it) } },
        Triple("GET", "$v1/torrenix/rewards") { c ->
            val chain = torrenix(s)
            s.data.delegations.filter { it.chain == chain.key && it.delegator == hex(c.need("delegatorAddress")) }
                .map { mapOf("address" to it.validator, "reward" to BigDecimal(torrenixReward(s, chain, it))) }
        },
        // the node itself, where the staking contract client sends its calls
        Triple("POST", "api.torrenix.com") { c ->
            mapOf("jsonrpc" to "2.0", "id" to c.json["id"], "result" to torrenixRpc(s, torrenix(s), c.json["method"]?.asString, c.json["params"].asJsonArray))
        },
    )
}

private fun hex(address: String) = "0x" + Numeric.cleanHexPrefix(address).lowercase()

// -- Matic

private fun maticValidators(s: State) = s.data.validators.filter { it.chain == "polygon" }

private fun shares(s: State, v: ValidatorData, address: String) = s.balance(s.chain("ethereum"), address, v.address)

private fun unbonding(s: State, v: ValidatorData, address: String) = s.balance(s.chain("ethereum"), address, "${v.address}:unbonding")

/** What a Matic validator's shares or unbonding balance ("<share contract>[:unbonding]") are counted in: MATIC, 1:1; null for any other contract. */
internal fun maticStaked(s: State, contract: String) =
    maticValidators(s).firstOrNull { s.norm(it.address) == s.norm(contract.substringBefore(":")) }?.let { s.token(s.chain("ethereum"), MATIC) }

/** The MATIC the shares have earned since the address's last stake, unstake or claim with the validator. */
private fun maticReward(s: State, v: ValidatorData, address: String): BigInteger {
    val since = s.history(s.chain("ethereum"), address).firstOrNull { s.norm(it.to) == s.norm(v.address) }?.time ?: return BigInteger.ZERO
    return s.reward(s.chain("polygon"), DelegationData(v.chain, address, v.address, shares(s, v, address).toString(), since = since))
}

private fun maticValidator(s: State, v: ValidatorData): Map<String, Any?> {
    val chain = s.chain("ethereum")
    val staked = s.data.accounts.filter { it.chain == chain.key }.sumOf { s.balance(chain, it.address, v.address) }
    return mapOf(
        "id" to maticValidators(s).indexOf(v) + 1, "name" to v.moniker, "description" to v.moniker, "owner" to v.address, "signer" to v.address,
        "activationEpoch" to "1", "url" to "", "logoUrl" to "", "apr" to v.apr, "commissionPercent" to v.commission.movePointRight(2),
        "status" to "active", "uptimePercent" to "1", "selfStake" to 0.0, "delegatedStake" to BigDecimal(staked, 18), "totalReward" to 0.0,
        "claimedReward" to 0.0, "signatureMissCount" to 0.0, "isInAuction" to false, "auctionAmount" to "0", "createdAt" to "", "updatedAt" to "",
        "contractAddress" to v.address, "signerPublicKey" to "", "active_stake" to true,
    )
}

/** The address's stakes (its shares) and unbonding amounts per validator, with the stakes' rewards, in MATIC. */
private fun maticDelegations(s: State, address: String): Map<String, Any?> {
    val rate = s.price("MATIC")
    val item = { v: ValidatorData, raw: BigInteger, reward: BigInteger ->
        mapOf("address" to address, "stake" to BigDecimal(raw, 18).toDouble(), "shares" to BigDecimal(raw, 18).toDouble(), "bondedValidator" to maticValidators(s).indexOf(v) + 1,
            "claimedReward" to 0.0, "createdAt" to "", "updatedAt" to "", "quote_rate" to rate, "decimals" to 18,
            "quote" to (BigDecimal(raw, 18) * rate).toDouble(), "validatorDetails" to maticValidator(s, v), "canWithdraw" to true,
            "rewards" to BigDecimal(reward, 18).toDouble(),
            "nonce" to "1")
    }
    val validators = maticValidators(s)
    return mapOf(
        "delegations" to validators.filter { shares(s, it, address).signum() > 0 }.map { item(it, shares(s, it, address), maticReward(s, it, address)) },
        "unboundDelegations" to validators.filter { unbonding(s, it, address).signum() > 0 }.map { item(it, unbonding(s, it, address), BigInteger.ZERO) },
        "stakedValue" to BigDecimal(validators.sumOf { shares(s, it, address) }, 18), "quote_rate" to rate,
        "rewardsValue" to BigDecimal(validators.sumOf { maticReward(s, it, address) }, 18).toDouble(),
        "apr" to (validators.maxOfOrNull { it.apr } ?: BigDecimal.ZERO), "logoUrl" to "",
    )
}

/** The unsigned call of a stake, unstake, claim (of the unbonded amount) or rewards claim; what the shares cannot cover is refused. */
private fun maticStake(s: State, c: Call): Map<String, Any?> {
    val chain = s.chain("ethereum")
    val address = s.norm(c.need("address"))
    val v = maticValidators(s).firstOrNull { s.norm(it.address) == s.norm(c["validator"]) || (maticValidators(s).indexOf(it) + 1).toString() == c["validator"] }
        ?: throw HttpError(404, "no validator ${c["validator"]}")
    val amount = BigDecimal(c["value"]?.ifEmpty { null } ?: "0").movePointRight(18).setScale(0, RoundingMode.DOWN).toBigInteger()
    val unbond = "${v.address}:unbonding"
    val action = c.need("action")
    val moves = when (action) {
        "stake" -> arrayOf(Move(MATIC, amount.toString(), address, v.address), Move(v.address, amount.toString(), MINT, address))
        "unstake" -> {
            if (amount.signum() <= 0 || amount > shares(s, v, address)) throw HttpError(400, "amount above the stake")
            arrayOf(Move(v.address, amount.toString(), address, MINT), Move(unbond, amount.toString(), MINT, address))
        }
        "claim" -> unbonding(s, v, address).takeIf { it.signum() > 0 }?.let { arrayOf(Move(unbond, it.toString(), address, MINT), Move(MATIC, it.toString(), v.address, address)) }
            ?: throw HttpError(400, "nothing unbonded to claim")
        "rewards" -> maticReward(s, v, address).takeIf { it.signum() > 0 }?.let { arrayOf(Move(MATIC, it.toString(), MINT, address)) }
            ?: throw HttpError(400, "no rewards to claim")
        else -> throw HttpError(400, "unknown action")
    }
    // recorded as the history names these acts elsewhere: the unbonded amount's claim a withdrawal, the rewards' a claim
    val data = s.prepare(chain, address, mapOf("claim" to "withdraw", "rewards" to "claim")[action] ?: action, v.address, *moves)
    val allowed = s.allowances(chain, address, MATIC)[s.norm(v.address)] ?: "0"
    return mapOf("txlink" to "", "data" to data, "gas" to "300000", "to" to v.address, "value" to "0",
        "allowance" to mapOf("contract" to MATIC, "owner" to address, "spender" to v.address, "amount" to allowed,
            "encodedData" to "0x095ea7b3" + Numeric.toHexStringNoPrefixZeroPadded(Numeric.toBigInt(v.address), 64) + Numeric.toHexStringNoPrefixZeroPadded(amount, 64),
            "gas" to "65000", "gasPrice" to chain.gasPriceGwei, "nonce" to s.account(chain, address).nonce))
}

// -- Torrenix: addresses in the 20-byte hex form, amounts in Qa

private fun torrenix(s: State) = s.data.chains.first { it.kind == "torrenix" }

private fun torrenixValidators(s: State) = s.data.validators.filter { it.chain == torrenix(s).key }

private fun torrenixValidator(s: State, v: ValidatorData) = mapOf(
    "address" to v.address, "name" to v.moniker, "apy" to v.apr, "unbonding_period_blocks" to 1, "unbonding_period_days" to 0,
    "stakeAmount" to s.data.delegations.filter { it.chain == v.chain && it.validator == v.address }.sumOf { it.amount.toBigInteger() }.toString(),
    "comissionRate" to v.commission, "comissionRewards" to "0", "active_stake" to true,
)

/** Rewards come per reward cycle (a day here): those of the whole cycles since the last claim. */
private fun torrenixReward(s: State, chain: ChainData, d: DelegationData): BigInteger {
    val elapsed = Instant.now().epochSecond - d.since
    return if (elapsed < 86400) BigInteger.ZERO else s.reward(chain, d) * BigInteger.valueOf(elapsed / 86400 * 86400) / BigInteger.valueOf(elapsed)
}

/** The block of the delegator's last unstaking, under which its pending withdrawal is kept. */
private fun unstakedAt(s: State, chain: ChainData, delegator: String) =
    s.data.transactions.filter { it.chain == chain.key && it.from == delegator && it.type == "undelegate" }.maxOfOrNull { it.block } ?: 0

/** The staking contract's state field [params][1] for the delegator [params][2][0]. */
internal fun torrenixSubState(s: State, chain: ChainData, params: JsonArray): Map<String, Any> {
    val field = params[1].asString
    val delegator = params[2].asJsonArray.firstOrNull()?.asString?.let(::hex).orEmpty()
    val mine = s.data.delegations.filter { it.chain == chain.key && it.delegator == delegator }
    return mapOf(field to when (field) {
        "lastrewardcycle" -> s.nextBlock()
        "deposit_amt_deleg" -> mapOf(delegator to mine.filter { it.amount.toBigInteger().signum() > 0 }.associate { it.validator to it.amount })
        "withdrawal_pending" -> mapOf(delegator to mine.sumOf { it.unbonding.toBigInteger() }.takeIf { it.signum() > 0 }
            ?.let { mapOf(unstakedAt(s, chain, delegator).toString() to it.toString()) }.orEmpty())
        // deposits join a reward cycle at once here, so none waits in the buffer
        "buff_deposit_deleg" -> mapOf<String, Any>()
        else -> throw HttpError(400, "unknown field $field")
    })
}

/**
 * The staking contract's part of a Torrenix transaction that calls a transition: the moves beyond
 * the transaction's amount, and the delegation changes made once it is paid for.
 */
internal fun torrenixStake(s: State, chain: ChainData, from: String, p: JsonObject): Pair<List<Move>, (TxData) -> Unit> {
    val call = p["data"]?.asString?.takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it).asJsonObject } ?: return listOf<Move>() to { _: TxData -> }
    val args = call["params"].asJsonArray.associate { it.asJsonObject["vname"].asString to it.asJsonObject["value"].asString }
    val proxy = hex(p["toAddr"].asString)
    val d = args["ssnaddr"]?.let { s.delegation(chain, from, hex(it)) }
    val amount = (args["amt"] ?: args["amount"])?.toBigInteger() ?: BigInteger.ZERO
    if (d != null && amount > d.amount.toBigInteger()) throw HttpError(400, "amount above the delegation")
    return when (call["_tag"].asString) {
        "DelegateStake" -> listOf<Move>() to { t: TxData -> t.type = "delegate"; d!!.amount = (d.amount.toBigInteger() + p["amount"].asString.toBigInteger()).toString() }
        "WithdrawStakeRewards" -> listOf(Move(chain.nativeContract, torrenixReward(s, chain, d!!).toString(), MINT, from)) to { t: TxData -> t.type = "claim"; d.since = Instant.now().epochSecond }
        "WithdrawStakeAmt" -> listOf<Move>() to { t: TxData ->
            t.type = "undelegate"
            d!!.amount = (d.amount.toBigInteger() - amount).toString()
            d.unbonding = (d.unbonding.toBigInteger() + amount).toString()
        }
        "ReDelegateStake" -> {
            val target = s.delegation(chain, from, hex(args.getValue("to_ssn")))
            listOf<Move>() to { t: TxData ->
                t.type = "redelegate"
                d!!.amount = (d.amount.toBigInteger() - amount).toString()
                target.amount = (target.amount.toBigInteger() + amount).toString()
            }
        }
        "CompleteWithdrawal" -> {
            val mine = s.data.delegations.filter { it.chain == chain.key && it.delegator == from }
            val pending = mine.sumOf { it.unbonding.toBigInteger() }.takeIf { it.signum() > 0 } ?: throw HttpError(400, "no withdrawal pending")
            listOf(Move(chain.nativeContract, pending.toString(), proxy, from)) to { t: TxData -> t.type = "withdraw"; mine.forEach { it.unbonding = "0" } }
        }
        else -> throw HttpError(400, "unsupported transition ${call["_tag"]}")
    }
}

// -- Harmony: hmyv2_getAllValidatorInformation

internal fun harmonyValidatorInformation(s: State) = s.data.validators.filter { it.chain == "harmony" }.map { v ->
    mapOf("validator" to mapOf("address" to v.address, "bls-public-keys" to listOf<String>(), "name" to v.moniker, "details" to v.moniker, "min-self-delegation" to "0"),
        "lifetime" to mapOf("apr" to v.apr, "reward-accumulated" to 0.0))
}
