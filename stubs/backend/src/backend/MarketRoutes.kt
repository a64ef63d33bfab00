// Stand-in routes of the wallet backend that WalletBackend.kt's own list lacks: the v1 trade pairs
// and trade quotes. Same state, same JSON conventions; WalletBackend's route list takes these in.
package backend

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/** (method, path pattern, handler) of each route added here. */
internal fun marketRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1"
    return listOf(
        Triple("GET", "$v1/trade/list") { _ -> mapOf("tradeList" to tradeList(s)) },
        Triple("GET", "$v1/trade") { c -> tradeQuote(s, c) },
    )
}

private val ETHEREUM = "ethereum"

/** Tokens that trade on the Ethereum pairs list: plain currencies, not receipts, pools or unlisted ones. */
private fun tradable(s: State) = s.tokens(s.chain(ETHEREUM)).filter { it.type == "cryptocurrency" || it.type == "stablecoin" }

/**
 * One row per coin and quote token (ETH, USDC, USDT where the data holds them): base is the coin's
 * own contract, target the quote token's, pairs its price in each quote token.
 */
private fun tradeList(s: State): List<Map<String, Any?>> {
    val tokens = tradable(s)
    val quotes = listOf("ETH", "USDC", "USDT").mapNotNull { sym -> tokens.firstOrNull { it.symbol == sym } }
    val pairs = { t: TokenData ->
        quotes.associate { q ->
            q.symbol to mapOf("address" to q.contract, "quote_usd" to s.price(q.symbol).toPlainString(),
                "quote_rate" to s.price(t.symbol).divide(s.price(q.symbol), 9, RoundingMode.DOWN))
        }
    }
    return quotes.flatMap { q ->
        tokens.filter { it.contract != q.contract }.map { t ->
            mapOf("coin_id" to t.symbol.lowercase(), "base" to t.contract, "target" to q.contract, "target_coin_id" to q.symbol.lowercase(),
                "logoUrl" to t.logo, "quote_rate" to s.price(t.symbol), "last" to s.price(t.symbol), "pairs" to pairs(t))
        }
    }
}

/**
 * A quote for spending [value] (whole units) of the from token on the to token, with the call that
 * swaps them through the swap contract (prepared like the exchange swaps: broadcasting it moves the balances).
 */
private fun tradeQuote(s: State, c: Call): Map<String, Any?> {
    val chain = s.chain(ETHEREUM)
    val from = s.token(chain, c.need("fromTokenContractAddress")) ?: throw HttpError(404, "unknown token")
    val to = s.token(chain, c.need("toTokenContractAddress")) ?: throw HttpError(404, "unknown token")
    val address = c.need("address")
    val amount = BigDecimal(c.need("value")).movePointRight(from.decimals).setScale(0, RoundingMode.DOWN).toBigInteger()
    val price = s.price(to.symbol).takeIf { it.signum() > 0 } ?: throw HttpError(400, "no price for ${to.symbol}")
    val out = (BigDecimal(amount, from.decimals) * s.price(from.symbol) * BigDecimal("0.997")).divide(price, to.decimals, RoundingMode.DOWN)
    val router = s.data.contracts.getValue("swap")
    val data = s.prepare(chain, address, "trade", router, Move(from.contract, amount.toString(), address, MINT),
        Move(to.contract, out.movePointRight(to.decimals).toBigInteger().toString(), MINT, address))
    val native = s.norm(from.contract) == s.norm(chain.nativeContract)
    return mapOf(
        "minimumReceived" to out.multiply(BigDecimal("0.99")).setScale(to.decimals, RoundingMode.DOWN), "priceImpact" to BigDecimal("0.3"),
        "transactionParams" to mapOf("from" to address, "to" to router, "gas_limit" to "200000",
            "value" to (if (native) amount else BigInteger.ZERO).toString(), "data" to data, "gasPrice" to chain.gasPriceGwei),
    )
}
