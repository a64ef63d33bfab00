/*
 * Success needs a non-null response whose hash passes isNotEmpty.
 */
package com.rentenix.chain.generic.data

import app.wallet.util.isNotEmpty
fun TransactionResponse?.isSuccessful(): Boolean {
    return this != null && txHash.isNotEmpty()
}
