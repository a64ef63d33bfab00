/*
 * Always returns Result.Error built from 1111, without suspending or computing any rate.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

internal suspend fun tokenCurrencyRate10(): Result<BigDecimal> = Result.Error(1111)
