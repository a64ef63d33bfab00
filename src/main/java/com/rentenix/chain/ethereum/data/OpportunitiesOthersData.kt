/*
 * Gson-mapped staking entry for another chain: apr and chain are required, logo and resId
 * optional.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName

data class OpportunitiesOthersData(
    @SerializedName("apr") val apr: String,
    @SerializedName("chain") val chain: String,
    @SerializedName("logo") val logo: String? = null,
    val resId: Int? = null
)
