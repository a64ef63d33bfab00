/*
 * Always yields an error result typed for BigDecimal, never a rate value.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

suspend fun tokenCurrencyRate2() = Result.Error<BigDecimal>(1111)
