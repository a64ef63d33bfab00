/*
 * Hands back the given rate result unchanged; marked suspend yet never suspends.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

suspend fun tokenCurrencyRate18(
    tokenCurrencyRate: Result<BigDecimal>
) = tokenCurrencyRate
