package app.wallet.util

import binance2.BinanceAccountResponse

fun String?.emptyRequest() = BinanceAccountResponse.BinanceAccount(
  chainId = null,
  number = 0L,
  sequence = 0L,
  balances = emptyList(),
  address = this.orEmpty(),
  balance = ZERO,
  coin = ZERO,
  reserved = 0
)
