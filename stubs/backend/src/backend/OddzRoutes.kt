// Stand-in routes of the wallet backend for the option market (oddz/...): markets with their price
// charts, the three moves of an asset, quotes, buying an option and exercising it, open positions and
// history. Same state (data.json's "oddz": the assets, expiries and volatility; bought options are kept
// there too), same JSON conventions; WalletBackend's route list takes these in.
//
// Rules: a lot is one unit of the asset. Premium per lot = intrinsic value + price * iv * sqrt(days / 365)
// * 0.4, paid in the fee token (USD 1:1), plus feePercent of it. Buying is refused when the premium has
// risen above the sent one by more than the sent slippage (percent). An option is bought once its buy
// call is broadcast; exercising pays its intrinsic value less settlementFeePercent in the chosen token,
// and once that call is broadcast the option moves from the positions to the history.
package backend

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlin.math.sin
import kotlin.math.sqrt

class OddzData(
    val chain: String = "ethereum",
    /** symbols of the underlying tokens */
    val assets: List<String> = listOf(),
    val feeToken: String = "USDC",
    /** implied volatility, e.g. 0.8 for 80 % */
    val iv: BigDecimal = BigDecimal("0.8"),
    /** expiries offered, in days; defaultExpiry is preselected */
    val expirations: List<Int> = listOf(),
    val defaultExpiry: Int = 7,
    val feePercent: BigDecimal = BigDecimal.ONE,
    val settlementFeePercent: BigDecimal = BigDecimal("0.5"),
    val minQuantity: BigDecimal = BigDecimal.ONE,
    val options: MutableList<OptionData> = mutableListOf(),
    /** owner -> asset symbol of the owner's last quote (the buy call names only the fee token) */
    val quotes: MutableMap<String, String> = mutableMapOf(),
)

/** A bought option; [buyCall] / [exerciseCall] are the call data of its buy and exercise transactions. */
class OptionData(
    val id: Int = 0, val owner: String = "", val asset: String = "", val type: String = "call",
    val strike: BigDecimal = BigDecimal.ZERO, val premium: BigDecimal = BigDecimal.ZERO, val quantity: BigDecimal = BigDecimal.ONE,
    val expiry: Long = 0, var buyCall: String = "", var exerciseCall: String = "", var closure: BigDecimal? = null,
)

/** (method, path pattern, handler) of each route added here. */
internal fun oddzRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> {
    val v1 = "api.wallet.example/v1/oddz"
    return listOf(
        Triple("GET", "$v1/market") { _ -> mapOf("market_assets" to s.data.oddz.assets.map { asset(s, it, 86400) }) },
        Triple("GET", "$v1/prices") { c -> asset(s, underlying(s, c.need("contractAddress")), c.need("duration").toLong()) },
        Triple("GET", "$v1/moves") { c -> moves(s, c) },
        Triple("GET", "$v1/moves/{moveType}") { c -> quote(s, c) },
        Triple("GET", "$v1/easyoption/buy") { c -> buy(s, c) },
        Triple("GET", "$v1/exercise") { c -> exercise(s, c) },
        Triple("GET", "$v1/positions") { c -> mapOf("options" to owned(s, c.need("address")).filter { !exercised(s, it) }.map { row(s, it) }) },
        Triple("GET", "$v1/positions/{id}") { c -> detail(s, option(s, c)) },
        Triple("GET", "$v1/history") { c -> mapOf("items" to owned(s, c.need("address")).filter { exercised(s, it) }.map { row(s, it) }) },
        Triple("GET", "$v1/history/{id}") { c -> detail(s, option(s, c)) },
    )
}

private val HUNDRED = BigDecimal(100)
private const val PRICE_DECIMALS = 6

private fun chain(s: State) = s.chain(s.data.oddz.chain)

private fun feeToken(s: State) = s.token(chain(s), s.data.oddz.feeToken) ?: throw HttpError(404, "no fee token")

private fun underlying(s: State, id: String?): String =
    s.token(chain(s), id)?.symbol?.takeIf { it in s.data.oddz.assets } ?: throw HttpError(404, "no option market for $id")

/** Prices of the last [seconds]: a ramp from the price before the 24h change to the current one, with a small wave. */
private fun asset(s: State, symbol: String, seconds: Long): Map<String, Any?> {
    val token = s.token(chain(s), symbol)!!
    val price = s.price(symbol)
    val start = price.divide(BigDecimal.ONE + s.change24h(symbol).movePointLeft(2), MathContext.DECIMAL64)
    val now = Instant.now().epochSecond
    val points = (0 until 24).map { i ->
        val p = start + (price - start) * BigDecimal(i).divide(BigDecimal(23), MathContext.DECIMAL64) +
            (if (i < 23) price * BigDecimal(0.005 * sin(i.toDouble())) else BigDecimal.ZERO)
        mapOf("price" to p.movePointRight(PRICE_DECIMALS).toLong(), "timestamp" to now - seconds + seconds * i / 23)
    }
    val change = price - start
    val day = SimpleDateFormat("dd MMM yyyy", Locale.US)
    return mapOf(
        "name" to token.name, "symbol" to symbol, "contract_address" to token.contract, "logo_url" to token.logo,
        "min_options_qty_to_buy" to s.data.oddz.minQuantity, "current_price" to price, "price_decimal" to 2, "token_decimal" to PRICE_DECIMALS,
        "price_change" to change.setScale(2, RoundingMode.HALF_UP).toPlainString(),
        "price_change_percentage" to change.multiply(HUNDRED).divide(start, 2, RoundingMode.HALF_UP).toPlainString(),
        "expiration" to s.data.oddz.expirations.map { d ->
            mapOf("title" to "${d}D", "expiry_date" to day.format(Date((now + d * 86400L) * 1000)), "expiry_in_days" to d,
                "enable" to true, "default" to (d == s.data.oddz.defaultExpiry))
        },
        "prices" to points,
    )
}

private val MOVES = listOf("small" to BigDecimal("0.02"), "average" to BigDecimal("0.05"), "big" to BigDecimal("0.10"))

/** The strike of a move: a call's small move is 2 % below the price, average and big 5 % / 10 % above; a put's mirrors it. */
private fun strike(price: BigDecimal, type: String, move: String): BigDecimal {
    val offset = MOVES.firstOrNull { it.first == move }?.second ?: throw HttpError(400, "unknown move $move")
    val signed = if (move == "small") offset.negate() else offset
    return price.multiply(BigDecimal.ONE + if (type == "put") signed.negate() else signed).setScale(2, RoundingMode.HALF_UP)
}

private fun intrinsic(price: BigDecimal, type: String, strike: BigDecimal) =
    (if (type == "put") strike - price else price - strike).max(BigDecimal.ZERO)

private fun premiumPerLot(s: State, price: BigDecimal, type: String, strike: BigDecimal, days: Int): BigDecimal {
    val time = price * s.data.oddz.iv * BigDecimal(sqrt(days / 365.0)) * BigDecimal("0.4")
    return (intrinsic(price, type, strike) + time).setScale(2, RoundingMode.HALF_UP)
}

private fun optionType(c: Call) = c.need("optionType").lowercase().takeIf { it == "call" || it == "put" } ?: throw HttpError(400, "optionType is call or put")

private fun days(s: State, c: Call) = c.need("expiration").toIntOrNull()?.takeIf { it in s.data.oddz.expirations }
    ?: throw HttpError(400, "no expiry of ${c["expiration"]} days")

private fun moves(s: State, c: Call): Map<String, Any?> {
    val symbol = underlying(s, c.need("contractAddress"))
    val type = optionType(c)
    val days = days(s, c)
    val price = s.price(symbol)
    return mapOf(
        "current_price" to price.toPlainString(), "logo_url" to s.token(chain(s), symbol)!!.logo, "name" to symbol, "option_type" to type,
        "moves" to MOVES.map { (name, _) ->
            val k = strike(price, type, name)
            mapOf("fee_token_symbol" to s.data.oddz.feeToken, "iv" to s.data.oddz.iv.multiply(HUNDRED).stripTrailingZeros().toPlainString(),
                "name" to name, "option_premium" to premiumPerLot(s, price, type, k, days).toPlainString(), "strike_price" to k.toPlainString())
        },
    )
}

private fun quantity(c: Call) = c.need("quantity").toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw HttpError(400, "quantity must be above zero")

/** A quote for [quantity] lots of one move; the premium and fee are totals. */
private fun quote(s: State, c: Call): Map<String, Any?> {
    val symbol = underlying(s, c.need("contractAddress"))
    val type = optionType(c)
    val quantity = quantity(c)
    if (quantity < s.data.oddz.minQuantity) throw HttpError(400, "the minimum quantity is ${s.data.oddz.minQuantity}")
    val price = s.price(symbol)
    val k = strike(price, type, c.need("moveType"))
    val premium = premiumPerLot(s, price, type, k, days(s, c)) * quantity
    val fee = premium.multiply(s.data.oddz.feePercent).divide(HUNDRED, 2, RoundingMode.HALF_UP)
    val perLot = premium.divide(quantity, 2, RoundingMode.HALF_UP)
    val fees = feeToken(s)
    s.data.oddz.quotes[s.norm(c.need("address"))] = symbol
    return mapOf(
        "break_even" to (if (type == "put") k - perLot else k + perLot).toPlainString(), "current_price" to price.toPlainString(),
        "fee_token" to mapOf("contract_address" to fees.contract, "logo_url" to fees.logo, "name" to fees.name, "symbol" to fees.symbol),
        "fee_token_symbol" to fees.symbol, "iv" to s.data.oddz.iv.multiply(HUNDRED).toPlainString(),
        "max_loss" to (premium + fee).toPlainString(),
        "max_profit" to (if (type == "put") (k * quantity - premium).max(BigDecimal.ZERO).toPlainString() else "Unlimited"),
        "option_premium" to premium.toPlainString(), "option_type" to type, "quantity" to quantity.toPlainString(),
        "strike_price" to k.toPlainString(), "transaction_fee" to fee.toPlainString(), "transaction_fee_percentage" to s.data.oddz.feePercent.toPlainString(),
    )
}

private fun oddzContract(s: State) = s.data.contracts["oddz"] ?: throw HttpError(404, "no contract for oddz")

private fun txParams(s: State, from: String, data: String) =
    mapOf("from" to from, "to" to oddzContract(s), "gas_limit" to "250000", "value" to "0", "data" to data, "gasPrice" to chain(s).gasPriceGwei)

/** The call that pays premium and fee to the option contract; the option counts as bought once it is broadcast. */
private fun buy(s: State, c: Call): Map<String, Any?> {
    val address = c.need("address")
    val symbol = s.token(chain(s), c["contractAddress"])?.symbol?.takeIf { it in s.data.oddz.assets }
        ?: s.data.oddz.quotes[s.norm(address)] ?: throw HttpError(400, "no quote to buy")
    val type = optionType(c)
    val quantity = quantity(c)
    val k = c.need("strike").toBigDecimal()
    val sent = c.need("optionPremium").toBigDecimal()
    val premium = premiumPerLot(s, s.price(symbol), type, k, days(s, c)) * quantity
    val slippage = c["slippage"]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    if (premium > sent.multiply(BigDecimal.ONE + slippage.movePointLeft(2))) throw HttpError(400, "premium moved beyond the slippage")
    val fee = sent.multiply(s.data.oddz.feePercent).divide(HUNDRED, 2, RoundingMode.HALF_UP)
    val fees = feeToken(s)
    val raw = (sent + fee).movePointRight(fees.decimals).setScale(0, RoundingMode.UP).toBigInteger()
    val data = s.prepare(chain(s), address, "option_buy", oddzContract(s), Move(fees.contract, raw.toString(), address, oddzContract(s)))
    val option = OptionData((s.data.oddz.options.maxOfOrNull { it.id } ?: 0) + 1, s.norm(address), symbol, type, k, sent, quantity,
        Instant.now().epochSecond + days(s, c) * 86400L, buyCall = data)
    s.data.oddz.options.add(option)
    return txParams(s, address, data)
}

private fun bought(s: State, o: OptionData) = s.data.prepared[o.buyCall] == null

private fun exercised(s: State, o: OptionData) = o.exerciseCall.isNotEmpty() && s.data.prepared[o.exerciseCall] == null

private fun owned(s: State, address: String) = s.data.oddz.options.filter { it.owner == s.norm(address) && bought(s, it) }

private fun option(s: State, c: Call) = owned(s, c.need("address")).firstOrNull { it.id.toString() == c["id"] }
    ?: throw HttpError(404, "no option ${c["id"]}")

private fun value(s: State, o: OptionData) = intrinsic(o.closure ?: s.price(o.asset), o.type, o.strike) * o.quantity

/** What exercising pays in the token: the value now less the settlement fee, in that token's units. */
private fun payout(s: State, o: OptionData, symbol: String): BigDecimal {
    val usd = value(s, o).multiply(HUNDRED - s.data.oddz.settlementFeePercent).divide(HUNDRED, MathContext.DECIMAL64)
    return usd.divide(s.price(symbol), 6, RoundingMode.DOWN)
}

/** The call that pays the option's value in the chosen token; once it is broadcast the option is in the history. */
private fun exercise(s: State, c: Call): Map<String, Any?> {
    val address = c.need("address")
    val o = owned(s, address).firstOrNull { it.id.toString() == c.need("optionId") && !exercised(s, it) } ?: throw HttpError(404, "no open option ${c["optionId"]}")
    if (Instant.now().epochSecond > o.expiry) throw HttpError(400, "the option has expired")
    val token = s.token(chain(s), c.need("contractAddress"))?.takeIf { it.symbol in exerciseTokens(s, o) } ?: throw HttpError(400, "cannot exercise with ${c["contractAddress"]}")
    val amount = payout(s, o, token.symbol)
    if (amount.signum() <= 0) throw HttpError(400, "the option is out of the money")
    val data = s.prepare(chain(s), address, "option_exercise", oddzContract(s),
        Move(token.contract, amount.movePointRight(token.decimals).setScale(0, RoundingMode.DOWN).toBigInteger().toString(), MINT, address))
    o.exerciseCall = data
    o.closure = s.price(o.asset)
    return txParams(s, address, data)
}

private fun exerciseTokens(s: State, o: OptionData) = listOf(s.data.oddz.feeToken, o.asset)

private fun pnl(s: State, o: OptionData) = value(s, o) - o.premium

private fun row(s: State, o: OptionData): Map<String, Any?> {
    val t = s.token(chain(s), o.asset)!!
    val left = o.expiry - Instant.now().epochSecond
    return mapOf(
        "id" to o.id, "logo_url" to t.logo, "name" to o.asset, "option_type" to o.type,
        "profit_and_loss_percentage" to pnl(s, o).multiply(HUNDRED).divide(o.premium, 2, RoundingMode.HALF_UP),
        "option_premium" to o.premium, "fee_token_symbol" to s.data.oddz.feeToken, "current_price" to s.price(o.asset), "strike_price" to o.strike,
        "expiring_in" to if (left > 0) "${left / 86400}d ${left % 86400 / 3600}h" else "expired", "expired_in" to o.expiry.toString(),
        "profit_and_loss" to pnl(s, o).setScale(2, RoundingMode.HALF_UP),
    )
}

private fun detail(s: State, o: OptionData): Map<String, Any?> {
    val price = s.price(o.asset)
    val perLot = o.premium.divide(o.quantity, 2, RoundingMode.HALF_UP)
    val open = !exercised(s, o) && Instant.now().epochSecond <= o.expiry
    val fee = value(s, o).multiply(s.data.oddz.settlementFeePercent).divide(HUNDRED, 2, RoundingMode.HALF_UP)
    return row(s, o) + mapOf(
        "size" to o.quantity, "closure_price" to (o.closure ?: price), "break_even" to if (o.type == "put") o.strike - perLot else o.strike + perLot,
        "expiration" to o.expiry.toString(), "profit_and_loss_in_non_usdc" to pnl(s, o).divide(price, 6, RoundingMode.HALF_UP),
        "transaction_hash" to "", "settlement_fee" to fee.toPlainString(), "settlement_fee_percentage" to s.data.oddz.settlementFeePercent.toPlainString(),
        "exercisable" to (open && value(s, o).signum() > 0),
        "exercise_with" to exerciseTokens(s, o).map { symbol ->
            val t = s.token(chain(s), symbol)!!
            mapOf("name" to t.name, "symbol" to t.symbol, "contract_address" to t.contract, "logo_url" to t.logo, "you_receive" to payout(s, o, symbol))
        },
    )
}
