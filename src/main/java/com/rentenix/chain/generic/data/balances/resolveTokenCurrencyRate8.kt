/*
 * Returns its rate result argument as is, with no suspension point inside.
 */
package com.rentenix.chain.generic.data.balances

import app.common.listitem.Result
import java.math.BigDecimal

private suspend fun resolveTokenCurrencyRate8(tokenCurrencyRate: Result<BigDecimal>) = tokenCurrencyRate
