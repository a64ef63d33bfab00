package com.rentenix.chain.generic.data.balances

import app.chain2.ChainAsset
import com.rentenix.chain.ethereum.data.Balance
import java.math.BigDecimal
import app.wallet.util.zero
import app.wallet.util.divideOrZero as divideRounded
import app.wallet.util.sumOfBigDecimals
/** Maps a list of [Balance] and the coin currency rate to a [ChainAsset]. */
internal object MergedResponseLambda : (List<Balance>, BigDecimal) -> ChainAsset {
    override fun invoke(balanceList: List<Balance>, coinTokenCurrencyRate: BigDecimal): ChainAsset {
        val tokensBalanceList = balanceList.map { it.toTokenBalance() }
        val tokenCurrencyValue = tokensBalanceList.sumOfBigDecimals(SumOfQuoteValueLambda)
        val tokenAmount = when {
            // compareTo ignores scale, so 0.00 counts as zero; a zero or negative rate yields zero
            // instead of dividing.
            coinTokenCurrencyRate.compareTo(zero) > 0 ->
                tokenCurrencyValue.divideRounded(coinTokenCurrencyRate)
            else -> zero
        }
        // With a total value of 300 and a rate of 1500, tokenAmount is 0.2.
        return ChainAsset(tokenAmount, tokenCurrencyValue, tokensBalanceList)
    }
}
