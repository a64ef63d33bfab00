/*
 * Gson model of a reply that holds one nullable address, read from the JSON key address.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName

data class EnsResponse(
    @SerializedName("address")
    val address: String?
)
