/*
 * Wraps non-null params as a TransactionSendResult typed as SendResult, and leaves the null
 * receiver case to fromNullable.
 */
package app.exchange

import app.chain.account.SendResult
import app.chain.account.TransactionSendResult
import app.common.listitem.Result
import app.wallet.util.fromNullable

fun TransactionParams?.toTransactionResult(): Result<SendResult> {
    return this?.let<TransactionParams, SendResult> { TransactionSendResult(it) }.fromNullable()
}
