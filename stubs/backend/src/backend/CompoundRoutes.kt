// Stand-in routes of the wallet backend for Compound positions: what an address supplies to the
// compound markets (its receipt tokens) with the COMP it has accrued, and the claim of that COMP.
// The accrued COMP is the address's balance of the ACCRUED pseudo token, so a broadcast claim
// moves it into COMP. Same state, same JSON conventions; WalletBackend's route list and its
// lending call (action claimComp) take these in.
package backend

import java.math.BigDecimal
import java.math.RoundingMode

/** COMP accrued to an address and not claimed yet, as its balance of this pseudo token. */
const val ACCRUED = "0x00000000000000000000000000000000000c0a11"

internal fun compoundRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> = listOf(
    Triple("GET", "api.wallet.example/v1/compound/positions") { c -> positions(s, c.need("address")) },
)

private fun positions(s: State, address: String): Map<String, Any?> {
    val chain = s.chain("ethereum")
    val supplied = s.data.markets.filter { it.protocol == "compound" && it.chain == chain.key }.mapNotNull { m ->
        val receipt = s.token(chain, m.receipt) ?: return@mapNotNull null
        val raw = s.balance(chain, address, receipt.contract)
        if (raw.signum() == 0) return@mapNotNull null
        val underlying = s.token(chain, m.token) ?: return@mapNotNull null
        val rate = s.price(underlying.symbol)
        mapOf(
            "contract_decimals" to receipt.decimals, "contract_name" to underlying.name, "contract_ticker_symbol" to underlying.symbol,
            "contract_address" to underlying.contract, "logo_url" to underlying.logo, "balance" to raw.toString(), "interest_accrued" to "0",
            "balance_quote" to BigDecimal(raw, receipt.decimals) * rate, "interest_accrued_quote" to BigDecimal.ZERO,
            "quote_rate" to rate, "apr" to m.apy.movePointLeft(2),
        )
    }
    val accrued = s.balance(chain, address, ACCRUED)
    val comp = s.token(chain, "COMP")
    val compBalance = comp?.let { s.balance(chain, address, it.contract) } ?: java.math.BigInteger.ZERO
    val compRate = s.price("COMP")
    val suppliedQuote = supplied.sumOf { it["balance_quote"] as BigDecimal }
    val balance = mapOf(
        "account_address" to address, "source" to "compound", "supply_tokens" to supplied, "borrow_tokens" to listOf<Any>(),
        "total_supply_eth" to "0", "total_borrow_eth" to "0", "total_collateral_eth" to "0", "total_borrowing_power_eth" to "0",
        "total_supply_eth_quote" to suppliedQuote.toDouble(), "total_borrow_eth_quote" to 0.0,
        "total_collateral_eth_quote" to suppliedQuote.toDouble(), "total_borrowing_power_eth_quote" to 0.0,
        "comp_accrued_quote" to BigDecimal(accrued, 18) * compRate, "comp_balance_quote" to (BigDecimal(compBalance, 18) * compRate).toDouble(),
        "comp_balance" to compBalance.toString(), "comp_accrued" to accrued.toString(),
    )
    return mapOf("data" to mapOf("address" to address, "compound" to mapOf("balances" to listOf(balance))),
        "error" to false, "error_message" to null, "error_code" to null)
}

/** The claim of [value][Call] accrued COMP: more than has accrued is refused. */
internal fun claimComp(s: State, c: Call): Map<String, Any?> {
    val chain = s.chain("ethereum")
    val address = c.need("address")
    val comp = s.token(chain, "COMP") ?: throw HttpError(404, "unknown token COMP")
    val amount = BigDecimal(c.need("value")).movePointRight(comp.decimals).setScale(0, RoundingMode.DOWN).toBigInteger()
    if (amount.signum() <= 0 || amount > s.balance(chain, address, ACCRUED)) throw HttpError(400, "more COMP than has accrued")
    val compound = s.data.contracts["compound"] ?: throw HttpError(404, "no contract for compound")
    // The accrual is the protocol's own record, which it clears without an allowance; the COMP comes from the protocol's reserve.
    val data = s.prepare(chain, address, "withdraw", ACCRUED, Move(ACCRUED, amount.toString(), address, MINT), Move(comp.contract, amount.toString(), compound, address))
    return mapOf("from" to address, "to" to compound, "gas_limit" to "300000", "value" to "0", "data" to data, "gasPrice" to chain.gasPriceGwei)
}
