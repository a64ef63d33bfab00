/*
 * Turns transaction responses into Result values that carry a SendResult.
 */
package app.chain.account

import app.wallet.util.map as mapSuccess
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * A null response becomes Error with the fixed code 1111, and any non-null response is wrapped in
 * SuccessSendResult as Success.
 */
fun TransactionResponse?.toResult(): app.common.listitem.Result<SendResult> {
    if (this == null) return app.common.listitem.Result.Error(1111)
    return app.common.listitem.Result.Success(SuccessSendResult(this))
}

/**
 * The success value is wrapped through the imported map, which is renamed mapSuccess here.
 */
fun app.common.listitem.Result<TransactionResponse>.mapResult(): app.common.listitem.Result<SendResult> {
    return mapSuccess { SuccessSendResult(it) }
}
