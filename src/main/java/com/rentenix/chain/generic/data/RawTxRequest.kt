/*
 * Carries a single raw transaction message string in a request.
 */
package com.rentenix.chain.generic.data

data class RawTxRequest(
    val msg: String
)
