// Stand-in routes of the wallet backend for a token's details screen: its price chart with market
// data, and the wallet's own figures with it. Same state, same JSON conventions; WalletBackend's
// route list takes these in.
package backend

import java.math.BigDecimal
import java.math.RoundingMode

/** (method, path pattern, handler) of each route added here. */
internal fun tokenDetailsRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v2 = "v2.wallet-backend.example/v2"
    return listOf(
        Triple("GET", "$v2/token/info") { c -> mapOf("data" to tokenInfo(s, c)) },
        Triple("GET", "$v2/{chain}/token/userdata") { c -> mapOf("data" to userData(s, c)) },
    )
}

private const val DAY = 86_400_000L

private val LANGUAGES = listOf("ar", "de", "en", "es", "fr", "hu", "id", "it", "ja", "ko", "nl", "pl", "pt", "ro", "ru", "sv", "th", "tr", "vi", "zh", "zh-tw")

/**
 * The token's price over the last [range][Call] days (hourly for one day, daily beyond), ending at
 * its price now; the further back, the more its 24h change is undone, so each range starts elsewhere.
 */
private fun chart(s: State, symbol: String, range: Int, now: Long): List<List<Any>> {
    val price = s.price(symbol)
    val change = s.change24h(symbol).toDouble() / 100
    val points = if (range <= 1) 24 else range
    val step = range * DAY / points
    return (points downTo 0).map { i ->
        val daysAgo = i * step.toDouble() / DAY
        val factor = 1 - change * daysAgo / (1 + daysAgo / 30) + 0.005 * Math.sin(daysAgo * 2.3) * (if (i == 0) 0.0 else 1.0)
        listOf(now - i * step, (price * BigDecimal(factor)).setScale(6, RoundingMode.HALF_UP))
    }
}

private fun tokenInfo(s: State, c: Call): Map<String, Any?> {
    val chain = s.chain(c.need("chain"))
    val token = s.token(chain, c.need("token")) ?: throw HttpError(404, "unknown token ${c["token"]}")
    val range = c.need("range").toInt()
    val price = s.price(token.symbol)
    val prices = chart(s, token.symbol, range, System.currentTimeMillis())
    val text = LANGUAGES.associateWith { "${token.name} (${token.symbol}) on ${chain.key}." }
    val supply = BigDecimal(1_000_000_000)
    return mapOf(
        "chart" to mapOf("prices" to prices),
        "token" to mapOf(
            "contract_address" to token.contract, "id" to token.symbol.lowercase(), "name" to token.name, "symbol" to token.symbol,
            "description" to text, "localization" to text,
            "image" to mapOf("large" to token.logo, "small" to token.logo, "thumb" to token.logo),
            "links" to mapOf("blockchain_site" to listOf<String>(), "homepage" to listOf<String>(),
                "telegram_channel_identifier" to null, "twitter_screen_name" to null),
            "market_data" to mapOf(
                "market_cap" to mapOf("usd" to price * supply),
                "ath" to mapOf("usd" to prices.maxOf { it[1] as BigDecimal }), "ath_date" to mapOf("usd" to "2021-11-10"),
                "atl" to mapOf("usd" to prices.minOf { it[1] as BigDecimal }), "atl_date" to mapOf("usd" to "2020-03-13"),
            ),
        ),
        "utility" to listOf("Send", "Swap", "Bridge"),
    )
}

/** The wallet's figures with the token: its value moved by the 24h change, and the fees it paid on the chain. */
private fun userData(s: State, c: Call): Map<String, Any?> {
    val chain = s.chain(c.need("chain"))
    val address = c.need("address")
    val token = s.token(chain, c.need("contractAddress")) ?: throw HttpError(404, "unknown token ${c["contractAddress"]}")
    val price = s.price(token.symbol)
    val change = s.change24h(token.symbol)
    val value = BigDecimal(s.balance(chain, address, token.contract), token.decimals) * price
    val native = s.native(chain)
    val fees = s.history(chain, address).filter { s.norm(it.from) == s.norm(address) }.sumOf { it.fee.toBigInteger() }
    return mapOf(
        "overall_profit_loss" to (value * change).divide(BigDecimal(100), 2, RoundingMode.HALF_UP),
        "price_change_24H" to (price * change).divide(BigDecimal(100), 6, RoundingMode.HALF_UP),
        "percentage_change_24H" to change,
        "total_fees_paid_usd" to (BigDecimal(fees, native.decimals) * s.price(native.symbol)).setScale(2, RoundingMode.HALF_UP),
        "average_token_price" to price,
    )
}
