/*
 * Finds a transaction's display coin by trying the first message's amount, then its collateral,
 * payment and principal, and finally the logs' first transfer amount attribute.
 */
package binance3

import app.cosmos.CosmosCoin
import binance3.CosmosTxResponse.Transaction
import com.google.gson.Gson

fun Transaction.getCoin(): CosmosCoin? = parseCoin(this)

private fun parseCoin(tx: Transaction): CosmosCoin? {

    val value = tx.messages.firstOrNull()?.value
    // The amount makes a round trip through Gson to reach CosmosCoin. A list contributes its first
    // element, and a null amount parses to null, which triggers the fallbacks.
    val atom = Gson().fromJson(
        Gson().toJson(value?.amount.let { if (it is List<*>) it[0] else it }),
        CosmosCoin::class.java
    ) ?: when {
        value?.collateral != null -> value.collateral
        value?.payment != null -> value.payment
        value?.principal != null -> value.principal
        else -> {
            // Fall back to the amount attribute of the first transfer event in the logs
            val log = tx.logs?.firstOrNull()?.events
            val transfer = log?.firstOrNull { it.isTransfer() }
            val amount = transfer?.attributes?.firstOrNull { it.isAmount }?.cleanedValue
            amount?.let { CosmosCoin(it, "bnb") }
        }
    }
    return atom
}
