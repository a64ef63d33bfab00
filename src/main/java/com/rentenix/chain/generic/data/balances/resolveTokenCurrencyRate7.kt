package com.rentenix.chain.generic.data.balances

import common.Result
import java.math.BigDecimal

/**
 * Returns the given result unchanged, whether it is a success or an error.
 */
private suspend fun resolveTokenCurrencyRate7(tokenCurrencyRate: Result<BigDecimal>) = tokenCurrencyRate
