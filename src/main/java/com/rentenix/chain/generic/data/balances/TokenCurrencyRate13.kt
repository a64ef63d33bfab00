/*
 * Returns the given rate result unchanged, success or error alike, without suspending.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

internal suspend fun tokenCurrencyRate13(tokenCurrencyRate: Result<BigDecimal>): Result<BigDecimal> = tokenCurrencyRate
