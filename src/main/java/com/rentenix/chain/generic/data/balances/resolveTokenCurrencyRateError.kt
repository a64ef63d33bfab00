/*
 * Suspending helper that always returns a new Result.Error built from the fixed value 1111.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

private suspend fun resolveTokenCurrencyRateError(): Result.Error<BigDecimal> = Result.Error(1111)
