// Stand-in routes of the wallet backend for an address's liquidity positions (address/uniswap,
// address/pancake, address/cyvaria, balancer/positions, curve/positions): each pool of data.json's
// "pools" with that provider in which the address holds LP tokens, with its share of the pool's
// reserves. A pool's reserves are its address's balances and its LP supply what all accounts hold of
// it, as WalletBackend's pool calls keep them, so adding or removing liquidity shows here. The pools
// take no fees, so a position earns nothing beyond its share. Same state, same JSON conventions;
// WalletBackend's route list takes these in.
package backend

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.time.Instant

/** (method, path pattern, handler) of each route added here. */
internal fun positionRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    val answer = { data: Map<String, Any> -> mapOf("data" to data, "error" to false, "error_code" to null, "error_message" to null) }
    return listOf(
        Triple("GET", "$v1/address/uniswap") { c ->
            answer(mapOf("uniswap" to mapOf("pool_exchange" to listOf<Any>()), "uniswap_v2" to mapOf("balances" to shares(s, "uniswap", c.need("address")).map { pairRow(s, it) })))
        },
        Triple("GET", "$v1/address/pancake") { c -> answer(mapOf("pancake_v2" to mapOf("balances" to shares(s, "pancake", c.need("address")).map { pairRow(s, it) }))) },
        Triple("GET", "$v1/address/cyvaria") { c -> answer(mapOf("cyvaria" to mapOf("balances" to shares(s, "cyvaria", c.need("address")).map { pairRow(s, it) }))) },
        Triple("GET", "$v1/balancer/positions") { c -> answer(report(c, "balancer", shares(s, "balancer", c.need("address")).map { balancerRow(s, it, currency(c)) })) },
        Triple("GET", "$v1/curve/positions") { c -> answer(report(c, "curve", shares(s, "curve", c.need("address")).map { curveRow(s, it, currency(c)) })) },
    )
}

private fun currency(c: Call) = c["currency"] ?: "usd"

/** The address's share of a pool: its LP tokens, the LP supply and its part of each reserve. */
private class Share(val pool: PoolData, val lp: TokenData?, val shares: BigInteger, val supply: BigInteger, val sides: List<Pair<TokenData, BigInteger>>)

private fun shares(s: State, provider: String, address: String) = s.data.pools.filter { it.provider.equals(provider, true) }.mapNotNull { p ->
    val chain = s.chain(p.chain)
    val shares = s.balance(chain, address, p.address).takeIf { it.signum() > 0 } ?: return@mapNotNull null
    val supply = s.data.accounts.filter { it.chain == p.chain }.sumOf { s.balance(chain, it.address, p.address) }
    val sides = listOf(p.token0, p.token1).map { id ->
        val t = s.token(chain, id) ?: throw HttpError(404, "unknown token $id")
        t to s.balance(chain, p.address, t.contract) * shares / supply
    }
    Share(p, s.token(chain, p.address), shares, supply, sides)
}

private fun value(s: State, t: TokenData, raw: BigInteger, currency: String = "usd") = BigDecimal(raw, t.decimals) * s.price(t, currency)

private fun Share.value(s: State, currency: String = "usd") = sides.sumOf { (t, raw) -> value(s, t, raw, currency) }

private fun token(s: State, t: TokenData, raw: BigInteger, currency: String = "usd") = mapOf(
    "balance" to raw.toString(), "contract_address" to t.contract, "quote_rate" to s.price(t, currency), "logo_url" to t.logo,
    "contract_ticker_symbol" to t.symbol, "contract_name" to t.name, "contract_decimals" to t.decimals, "quote" to value(s, t, raw, currency),
)

private fun report(c: Call, provider: String, balances: List<Any>) = Instant.now().let { now ->
    mapOf("address" to c.need("address"), "updated_at" to now.toString(), "next_update_at" to now.plusSeconds(300).toString(),
        "quote_currency" to currency(c).uppercase(), provider to mapOf("balances" to balances))
}

/** A two-token pool position (LiquidityPoolV2). */
private fun pairRow(s: State, share: Share): Map<String, Any?> {
    val value = share.value(s)
    return mapOf(
        "pool_token" to mapOf("balance" to share.shares.toString(), "quote" to value, "contract_address" to share.pool.address,
            "contract_decimals" to (share.lp?.decimals ?: 18), "contract_ticker_symbol" to (share.lp?.symbol ?: "LP"), "logo_url" to share.lp?.logo,
            "total_supply" to share.supply,
            "poolSharePercentage" to BigDecimal(share.shares * BigInteger.valueOf(100)).divide(BigDecimal(share.supply), 4, RoundingMode.DOWN),
            "poolReturn" to BigDecimal.ZERO, "feesEarned" to BigDecimal.ZERO, "liquidityValue" to value, "netReturn" to BigDecimal.ZERO),
        "token_0" to token(s, share.sides[0].first, share.sides[0].second), "token_1" to token(s, share.sides[1].first, share.sides[1].second),
    )
}

/** A weighted pool position: each token weighs what its part of the position's value is. */
private fun balancerRow(s: State, share: Share, currency: String): Map<String, Any?> {
    val value = share.value(s, currency)
    val lpDecimals = share.lp?.decimals ?: 18
    return mapOf(
        "pool" to mapOf("balance" to share.shares.toString(), "contract_address" to share.pool.address, "logo_url" to share.lp?.logo.orEmpty(),
            "contract_ticker_symbol" to (share.lp?.symbol ?: "BPT"), "contract_decimals" to lpDecimals, "quote" to value,
            "quote_rate" to value.divide(BigDecimal(share.shares, lpDecimals), 6, RoundingMode.HALF_UP), "total_supply" to share.supply.toString(), "swap_fee" to 0),
        "assets" to share.sides.map { (t, raw) ->
            token(s, t, raw, currency) + ("weight" to if (value.signum() > 0) value(s, t, raw, currency).divide(value, 4, RoundingMode.HALF_UP) else BigDecimal.ZERO)
        },
    )
}

/** A stable pool position with its underlying tokens. */
private fun curveRow(s: State, share: Share, currency: String) = mapOf(
    "pool" to mapOf("balance" to share.shares.toString(), "logo_url" to share.lp?.logo, "fee" to "0", "contract_name" to (share.lp?.name ?: share.pool.provider),
        "contract_address" to share.pool.address, "contract_decimals" to (share.lp?.decimals ?: 18), "contract_ticker_symbol" to (share.lp?.symbol ?: "CRV-LP"),
        "supply" to share.supply.toString()),
    "underlying" to share.sides.map { (t, raw) -> token(s, t, raw, currency) },
)
