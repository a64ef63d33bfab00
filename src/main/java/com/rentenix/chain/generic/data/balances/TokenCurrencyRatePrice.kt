/*
 * Function object mapping a token currency rate model to its price, usable wherever a
 * (TokenCurrencyRateDataModel) -> BigDecimal is expected.
 */
package com.rentenix.chain.generic.data.balances

import com.rentenix.chain.generic.data.TokenCurrencyRateDataModel
import java.math.BigDecimal

private object TokenCurrencyRatePrice : (TokenCurrencyRateDataModel) -> BigDecimal {
    override fun invoke(it: TokenCurrencyRateDataModel): BigDecimal = it.price
}
