/*
 * Pairs nullable market data with nullable transactions for one emission, and chart and
 * transactions alias them.
 */
package app.tokendetails

import app.price.UserTokenData
import validator.Transaction2

data class TokenUserAndTransactionsData(
    val tokenUserData: UserTokenData?,
    val tokenTransactionsData: List<Transaction2>?
) {
    val chart get() = tokenUserData
    val transactions get() = tokenTransactionsData
}
