/*
 * Wraps a single message string in a value compared by content.
 */
package com.rentenix.chain.generic.data

data class RawTxRequestV2(val message: String)
