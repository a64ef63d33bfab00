/*
 * Pairs a raw transaction string with a chain string as one value.
 */
package com.rentenix.chain.generic.data

data class EvmTxRequest(val rawTx : String, val chain: String)
