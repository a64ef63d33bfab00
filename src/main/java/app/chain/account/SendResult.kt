package app.chain.account

import app.exchange.TransactionParams
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * What a send comes back with: a broadcast transaction (non-EVM chains sign and send at once), or
 * the parameters of an EVM transaction that still has to be signed on the review screen.
 */
sealed class SendResult

class SuccessSendResult(val response: TransactionResponse) : SendResult()

class TransactionSendResult(val params: TransactionParams) : SendResult()
