/*
 * Groups parsed staking opportunities into a list of current entries and a list of entries for
 * other chains.
 */
package com.rentenix.chain.ethereum.data

import com.google.gson.annotations.SerializedName

data class StakeOpportunitiesData(
    @SerializedName("current") val current: List<OpportunitiesCurrentData>,
    @SerializedName("others") val others: List<OpportunitiesOthersData>
)
