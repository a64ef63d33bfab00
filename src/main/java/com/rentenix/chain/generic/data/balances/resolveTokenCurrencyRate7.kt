/*
 * Suspending identity that returns the given rate result unchanged and never actually suspends.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

private suspend fun resolveTokenCurrencyRate7(tokenCurrencyRate: Result<BigDecimal>) = tokenCurrencyRate
