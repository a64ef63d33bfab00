package app.dex.data

import app.wallet.util.BILLION
import app.wallet.util.orZero
import app.wallet.util.parseOrZero

// Keeps pools where both tokens exceed the threshold by amount or by parsed text
fun List<LiquidityPoolV2>.filterInRange(): List<LiquidityPoolV2> {
  // A side equal to BILLION fails, since the comparison is strict. Either its amount or its parsed
  // text may carry it.
  return filter {
    val token0Value = it.token0.amount.orZero()
    val token1Value = it.token1.amount.orZero()
    val token0Text = it.token0.amountText.parseOrZero()
    val token1Text = it.token1.amountText.parseOrZero()
    (token0Value > BILLION || token0Text > BILLION) && (token1Value > BILLION || token1Text > BILLION)
  }
}
