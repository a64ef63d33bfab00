/*
 * Returns the same rate result it receives; the body never suspends.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

suspend fun tokenCurrencyRate21(
    tokenCurrencyRate: Result<BigDecimal>
) = tokenCurrencyRate
