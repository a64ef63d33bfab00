/*
 * Holds only the transaction hash, read from the JSON field named hash.
 */
package com.rentenix.chain.generic.data.balances

import com.google.gson.annotations.SerializedName

data class TenderlyTransaction(@SerializedName("hash") val hash: String)
