// Stand-in routes of the wallet backend for lending, earn and staking-pool positions (aave/positions,
// iearn/, yearn/vaults, yearn/earn/position, yearn/vault/position, alpaca/opportunities,
// alpaca/position, opendao/position) and the Covalent stacks of the positions tab (bzx,
// compound/acts, dsr, dydx, dravinor, tokensets). A position is what an address holds of a market's
// receipt token (data.json's "markets"), 1:1 with the token it deposited, as WalletBackend's lending
// calls keep it, so a broadcast supply or withdrawal shows here; a market's acts are its broadcast
// lend / withdraw transactions. The stacks this state has no holdings of answer empty. Same state,
// same JSON conventions; WalletBackend's route list takes these in.
package backend

import java.math.BigDecimal
import java.math.BigInteger
import java.time.Instant

/** (method, path pattern, handler) of each route added here. */
internal fun earnRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    val covalent = "api.covalenthq.com/v1/1/address/{address}/stacks"
    val answer = { data: Any? -> mapOf("data" to data, "error" to false, "error_code" to null, "error_message" to null) }
    val stack = { c: Call, name: String, value: Any? -> answer(report(c, c["quote-currency"] ?: "USD") + (name to value)) }
    return listOf(
        Triple("GET", "$v1/aave/positions") { c -> answer(report(c, c["currency"] ?: "usd") + ("aave" to mapOf("balances" to held(s, "aave", c.need("address")).map { aaveRow(s, it, c["currency"] ?: "usd") }))) },
        Triple("GET", "$v1/iearn") { _ -> mapOf("iearn" to markets(s, "iearn").map { earnMarket(s, it) }) },
        Triple("GET", "$v1/yearn/vaults") { _ -> mapOf("vaults" to markets(s, "yearn").map { earnMarket(s, it) }) },
        Triple("GET", "$v1/yearn/earn/position") { c ->
            val address = c.need("address")
            answer(mapOf("balances" to held(s, "iearn", address).map { earnBalance(s, it) }, "actions" to markets(s, "iearn").flatMap { acts(s, it, address) }))
        },
        Triple("GET", "$v1/yearn/vault/position") { c -> mapOf("vaults" to markets(s, "yearn").map { vaultBalance(s, Holding(it, s, c.need("address"))) }) },
        Triple("GET", "$v1/alpaca/opportunities") { c ->
            // type=lend: the lending pools; type=stake: the pools that stake their interest-bearing tokens
            val (stakes, lends) = alpacaMarkets(s)
            mapOf("vaults" to if (c["type"] == "stake") stakes.map { ibToken(s, it) } else lends.map { alpacaVault(s, it) })
        },
        Triple("GET", "$v1/alpaca/position") { c -> alpacaPositions(s, c.need("address"), c["type"] == "stake") },
        Triple("GET", "$v1/opendao/position") { c -> mapOf("positions" to held(s, "opendao", c.need("address")).map { stakePosition(s, it) }) },
        Triple("GET", "$covalent/bzx") { c -> stack(c, "bzx", mapOf("balances" to listOf<Any>())) },
        Triple("GET", "$covalent/dydx") { c -> stack(c, "dydx", mapOf("accounts" to listOf<Any>(), "positions" to listOf<Any>())) },
        Triple("GET", "$covalent/dravinor") { c -> stack(c, "dravinor", null) },
        Triple("GET", "$covalent/tokensets_v2/balances") { c -> stack(c, "tokensets", mapOf("balances" to listOf<Any>())) },
        Triple("GET", "$covalent/compound/acts") { c ->
            stack(c, "items", markets(s, "compound").flatMap { m -> acts(s, m, c.need("address")).map { compoundAct(s, m, it) } })
        },
        Triple("GET", "$covalent/dsr") { c ->
            val address = c.need("address")
            stack(c, "dsr", markets(s, "maker").map { Holding(it, s, address) }.filter { it.raw.signum() > 0 || acts(s, it.market, address).isNotEmpty() }.map { dsr(s, it, address) })
        },
    )
}

private fun markets(s: State, protocol: String) = s.data.markets.filter { it.protocol == protocol }

/** An address's holding of a market's receipt token, with the market's two tokens. */
private class Holding(val market: MarketData, s: State, address: String) {
    val chain = s.chain(market.chain)
    val token = s.token(chain, market.token) ?: throw HttpError(404, "unknown token ${market.token}")
    val receipt = s.token(chain, market.receipt) ?: throw HttpError(404, "unknown token ${market.receipt}")
    val raw: BigInteger = if (address == MINT) BigInteger.ZERO else s.balance(chain, address, receipt.contract)
    val amount: BigDecimal get() = BigDecimal(raw, receipt.decimals)
    fun quote(s: State, currency: String = "usd") = amount * s.price(token.symbol, currency)
}

private fun held(s: State, protocol: String, address: String) = markets(s, protocol).map { Holding(it, s, address) }.filter { it.raw.signum() > 0 }

/** What all accounts hold of the receipt token, in whole tokens. */
private fun supply(s: State, h: Holding) = BigDecimal(s.data.accounts.filter { it.chain == h.chain.key }.sumOf { s.balance(h.chain, it.address, h.receipt.contract) }, h.receipt.decimals)

private fun report(c: Call, currency: String) = Instant.now().let { now ->
    mapOf("address" to c.need("address"), "updated_at" to now.toString(), "next_update_at" to now.plusSeconds(300).toString(), "quote_currency" to currency.uppercase())
}

private fun aaveRow(s: State, h: Holding, currency: String) = mapOf(
    "atoken_balance" to h.raw.toString(), "atoken_contract_address" to h.receipt.contract, "atoken_contract_decimals" to h.receipt.decimals,
    "atoken_contract_name" to h.receipt.name, "atoken_contract_ticker_symbol" to h.receipt.symbol, "borrow_balance" to "0", "borrow_rate" to 0.0,
    "liquidity_rate" to h.market.apy.movePointLeft(2), "logo_url" to h.token.logo, "origination_fee" to "0",
    "peg_contract_address" to h.token.contract, "peg_contract_decimals" to h.token.decimals, "peg_contract_ticker_symbol" to h.token.symbol,
    "quote" to h.quote(s, currency), "quote_rate" to s.price(h.token.symbol, currency),
)

/** A market as the earn lists show it: its receipt token, its APY and what is deposited in it. */
private fun earnMarket(s: State, m: MarketData) = Holding(m, s, MINT).let { h ->
    mapOf("apy" to m.apy.toPlainString(), "contract_address" to h.receipt.contract, "contract_decimals" to h.receipt.decimals,
        "underlyingAddress" to h.token.contract, "underlyingDecimals" to h.token.decimals.toString(), "underlyingSymbol" to h.token.symbol,
        "contract_name" to h.receipt.name, "contract_ticker_symbol" to h.receipt.symbol, "logo_url" to h.token.logo, "logo_url_secondary" to h.receipt.logo,
        "quote_rate" to s.price(h.token.symbol), "balance" to supply(s, h))
}

private fun earnBalance(s: State, h: Holding) = mapOf(
    "apy" to h.market.apy, "balance" to h.amount.toPlainString(), "contract_address" to h.receipt.contract, "contract_decimals" to h.receipt.decimals,
    "contract_name" to h.receipt.name, "contract_ticker_symbol" to h.receipt.symbol, "underlying_symbol" to h.token.symbol, "logo_url" to h.token.logo,
    "logo_url_secondary" to h.receipt.logo, "price_per_full_share" to "1", "profit_quote" to BigDecimal.ZERO, "quote" to h.quote(s),
    "quote_rate" to s.price(h.token.symbol), "roi_percent" to BigDecimal.ZERO,
)

private fun vaultBalance(s: State, h: Holding) = mapOf(
    "logo_url_secondary" to h.receipt.logo, "underlyingSymbol" to h.token.symbol, "quote" to h.quote(s), "underlyingDecimals" to h.token.decimals,
    "balance" to h.amount.toPlainString(), "logo_url" to h.token.logo, "contract_name" to h.receipt.name, "apy" to h.market.apy,
    "contract_address" to h.receipt.contract, "contract_ticker_symbol" to h.receipt.symbol, "contract_decimals" to h.receipt.decimals,
    "quote_rate" to s.price(h.token.symbol), "underlyingAddress" to h.token.contract,
)

/** The address's broadcast deposits into and withdrawals from the market, newest first, as acts. */
private fun acts(s: State, m: MarketData, address: String): List<Map<String, Any?>> {
    val h = Holding(m, s, address)
    return s.history(h.chain, address).filter { it.type in setOf("lend", "withdraw") && s.norm(it.from) == s.norm(address) }.mapNotNull { t ->
        val move = t.moves.firstOrNull { s.norm(it.contract) == s.norm(h.token.contract) } ?: return@mapNotNull null
        if (t.moves.none { s.norm(it.contract) == s.norm(h.receipt.contract) }) return@mapNotNull null
        val act = if (t.type == "lend") "deposit" else "withdraw"
        mapOf("act" to act, "act_at" to Instant.ofEpochSecond(t.time).toString(), "amount" to move.amount, "contract_address" to h.token.contract,
            "contract_decimals" to h.token.decimals, "contract_name" to h.token.name, "contract_ticker_symbol" to h.token.symbol,
            "description" to "${act.replaceFirstChar { it.uppercase() }} ${BigDecimal(move.amount.toBigInteger(), h.token.decimals).stripTrailingZeros().toPlainString()} ${h.token.symbol}",
            "logo_url" to h.token.logo, "logo_url_secondary" to h.receipt.logo, "price_per_full_share" to "1", "tx_hash" to t.hash)
    }
}

private fun compoundAct(s: State, m: MarketData, act: Map<String, Any?>): Map<String, Any?> {
    val h = Holding(m, s, MINT)
    val t = s.tx(act["tx_hash"] as String)!!
    val amount = BigDecimal((act["amount"] as String).toBigInteger(), h.token.decimals)
    return mapOf("act_at" to act["act_at"], "tx_hash" to t.hash, "act" to if (act["act"] == "deposit") "mint" else "redeem", "description" to act["description"],
        "amount" to act["amount"], "ctoken_amount" to act["amount"], "contract_address" to h.token.contract, "contract_logo_url" to h.token.logo,
        "contract_decimals" to h.token.decimals, "ctoken_contract_decimals" to h.receipt.decimals, "contract_ticker_symbol" to h.token.symbol,
        "ctoken_contract_ticker_symbol" to h.receipt.symbol, "quote_rate" to s.price(h.token.symbol).toDouble(), "quote" to (amount * s.price(h.token.symbol)).toDouble(),
        "successful" to (t.status == "SUCCESS"), "gas_offered" to 200000, "gas_spent" to 200000, "gas_price" to 0L, "gas_quote" to 0.0)
}

private fun dsr(s: State, h: Holding, address: String) = mapOf(
    "acts" to acts(s, h.market, address).map { a -> mapOf("act" to a["act"], "act_at" to a["act_at"], "amount" to a["amount"], "description" to a["description"], "tx_hash" to a["tx_hash"]) },
    "balance_dai" to h.amount.toPlainString(), "balance_dai_quote" to h.quote(s), "dai_quote_rate" to s.price(h.token.symbol),
    "dsr" to h.market.apy.movePointLeft(2).toPlainString(), "earnings_dai" to "0", "earnings_dai_quote" to BigDecimal.ZERO, "owner" to address,
)

// -- Alpaca: a lending pool gives its interest-bearing token for the deposit; a staking pool takes that token

/** The staking markets (those whose token is another alpaca market's receipt) and the lending ones. */
private fun alpacaMarkets(s: State) = markets(s, "alpaca").partition { m -> markets(s, "alpaca").any { s.norm(it.receipt) == s.norm(m.token) } }

private fun alpacaVault(s: State, m: MarketData) = Holding(m, s, MINT).let { h ->
    mapOf("contract_decimals" to h.receipt.decimals, "ibExchangeRate" to "1", "ibTokenTickerSymbol" to h.receipt.symbol, "apy" to m.apy,
        "name" to h.receipt.name, "underlyingSymbol" to h.token.symbol, "underlyingAddress" to h.token.contract, "quoteRate" to s.price(h.token.symbol),
        "contract_address" to h.receipt.contract, "logo_url" to h.token.logo)
}

/** A staking pool as the interest-bearing token it takes, priced as the token deposited for it. */
private fun ibToken(s: State, m: MarketData) = Holding(m, s, MINT).let { h ->
    val rate = markets(s, "alpaca").firstOrNull { s.norm(it.receipt) == s.norm(m.token) }?.let { s.price(Holding(it, s, MINT).token.symbol) } ?: s.price(h.token.symbol)
    mapOf("contract_decimals" to h.token.decimals, "apy" to m.apy, "name" to h.token.name, "contract_ticker_symbol" to h.token.symbol,
        "contract_address" to h.token.contract, "ibTokenExchangeRate" to BigDecimal.ONE, "ibTokenSupply" to supply(s, h),
        "quoteRate" to rate, "logo_url" to h.token.logo)
}

/**
 * The address's lending positions (what it holds of each interest-bearing token), or its staking ones: a staking
 * position's underlying token is the one it stakes (the interest-bearing one), its rewards what alpacaReward pays.
 */
private fun alpacaPositions(s: State, address: String, staking: Boolean): List<Map<String, Any?>> {
    val (stakes, lends) = alpacaMarkets(s)
    return lends.mapNotNull { lend ->
        val ib = Holding(lend, s, address)
        val stake = stakes.firstOrNull { s.norm(it.token) == s.norm(lend.receipt) }?.let { Holding(it, s, address) }
        val staked = stake?.amount ?: BigDecimal.ZERO
        if ((if (staking) staked else ib.amount).signum() <= 0) return@mapNotNull null
        val under = if (staking) stake!!.token else ib.token
        val held = if (staking) stake!! else ib // the row's own holding: the ibBUSD staked, or those the wallet holds
        val rate = s.price(ib.token.symbol)
        val reward = s.token(ib.chain, "ALPACA")
        val rewards = stake?.let { alpacaReward(s, it.market, address) }?.let { BigDecimal(it.amount.toBigInteger(), reward!!.decimals) } ?: BigDecimal.ZERO
        val rewardRate = reward?.let { s.price(it.symbol) } ?: BigDecimal.ZERO
        mapOf(
            "contract_decimals" to ib.receipt.decimals, "contract_ticker_symbol" to ib.receipt.symbol, "stakedValue" to staked, "name" to ib.receipt.name,
            "underlyingAddress" to under.contract, "contract_address" to ib.receipt.contract, "rewards" to rewards, "balance" to ib.amount,
            "underlyingDecimals" to under.decimals, "underlyingSymbol" to under.symbol, "logo_url" to under.logo,
            "lending_pool" to alpacaVault(s, lend), "staking_pool" to (stake?.let { ibToken(s, it.market) } ?: alpacaVault(s, lend)),
            "ibBalance" to ib.amount, "quote" to held.amount * rate, "quoteRate" to rate, "rewardsQuote" to rewards * rewardRate,
            "rewardsQuoteRate" to rewardRate, "baseTokenBalance" to held.raw, "ibTokenQuoteRate" to rate,
        )
    }
}

/**
 * The ALPACA an address's stake in the alpaca staking pool [m] has earned since its last stake, unstake or claim there
 * (each of them pays it out): the pool's apy on the staked value, at ALPACA's price. Null when the chain has no ALPACA
 * or the address never moved a stake there.
 */
internal fun alpacaReward(s: State, m: MarketData, address: String): Move? {
    val h = Holding(m, s, address)
    val reward = s.token(h.chain, "ALPACA") ?: return null
    val since = s.history(h.chain, address).firstOrNull { t ->
        t.moves.any { s.norm(it.contract) == s.norm(h.receipt.contract) } || t.type == "claim" && t.moves.any { s.norm(it.contract) == s.norm(reward.contract) }
    }?.time ?: return null
    val rate = markets(s, "alpaca").firstOrNull { s.norm(it.receipt) == s.norm(m.token) }?.let { s.price(Holding(it, s, MINT).token.symbol) } ?: s.price(h.token.symbol)
    val earned = h.amount * rate * m.apy.movePointLeft(2) * BigDecimal(Instant.now().epochSecond - since) / BigDecimal(365L * 24 * 3600) / s.price(reward.symbol)
    return Move(reward.contract, earned.movePointRight(reward.decimals).toBigInteger().toString(), MINT, address)
}

/** An OpenDAO staking position: the staked token held 1:1 for the deposit; its fiat value travels as totalSupply. */
private fun stakePosition(s: State, h: Holding) = mapOf(
    "protocolAddress" to (s.data.contracts["opendao"] ?: ""), "underlyingAddress" to h.token.contract, "erc20Address" to h.receipt.contract,
    "tokenAddress" to h.token.contract, "underlyingSymbol" to h.token.symbol, "symbol" to h.receipt.symbol, "displayName" to h.receipt.name,
    "subtitle" to h.token.name, "ibTokenDecimal" to h.receipt.decimals, "underlyingDecimals" to h.token.decimals, "logoUrl" to h.token.logo,
    "tokenLogo" to h.receipt.logo, "baseTokenBalance" to h.amount, "ibTokenBalance" to h.amount, "quantity" to h.amount, "balance" to h.amount,
    "depositBalance" to h.amount, "borrowBalance" to BigDecimal.ZERO, "ibTokenQuoteRate" to s.price(h.token.symbol),
    "underlyingQuoteRate" to s.price(h.token.symbol), "totalSupply" to h.quote(s), "depositApy" to h.market.apy, "deliminator" to BigDecimal.ONE,
    "exchangeRate" to BigDecimal.ONE, "baseSupply" to supply(s, h), "assetType" to "stake", "poolAddress" to (s.data.contracts["opendao"] ?: ""),
)
