package com.rentenix.chain.generic.data.balances

import java.math.BigDecimal
import app.chain.account.TokenBalance

/** Maps a [TokenBalance] to its token currency value. */
internal object SumOfQuoteValueLambda : (TokenBalance) -> BigDecimal {
    /**
     * Selector that MergedResponseLambda passes to sumOfBigDecimals to total the token values.
     */
    override fun invoke(it: TokenBalance) = it.tokenCurrencyValue
}
