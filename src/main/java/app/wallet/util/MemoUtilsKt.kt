/*
 * Builds a placeholder Binance account for an address, with zero numbers, no balances and no
 * public key. A null address becomes empty.
 */
package app.wallet.util

import binance2.BinanceAccountResponse
import java.math.BigDecimal.ZERO

fun String?.emptyRequest() = BinanceAccountResponse.BinanceAccount(
  publicKey = null,
  accountNumber = 0L,
  sequence = 0L,
  balances = emptyList(),
  address = this.orEmpty(),
  totalAmount = ZERO,
  totalQuote = ZERO,
  flags = 0
)

@JvmName("emptyRequestOf")
fun emptyRequest(address: String?) = address.emptyRequest()
