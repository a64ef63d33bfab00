/*
 * Request payload holding only an address string, compared by value as a data class.
 */
package com.rentenix.chain.generic.data

data class TxCountRequest(
    val address: String
)
