package com.rentenix.chain.ethereum.data

import app.exchange.TransactionParams
import app.wallet.util.orZero
import wallet.vault.AllowanceData
import wei.Wei

/**
 * Accepts a null receiver, leaving to, gas and data null. Allowance comes from the argument, never
 * from the response's own allowance field.
 */
fun EthereumTransactionResponse?.toTransactionParams(allowanceData: AllowanceData? = null): TransactionParams {
    // Value passes through orZero and Wei.fromString before its string form becomes the value.
    return TransactionParams(
        null,
        to = this?.to,
        gasLimit = this?.gas,
        value =
        Wei.fromString(this?.value.orZero()).getValue().toString(),
        data = this?.data,
        allowanceData = allowanceData
    )
}
