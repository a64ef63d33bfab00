package app.torrenix.staking

import app.wallet.util.orZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TorrenixDelegationMap(
    @SerializedName("deposit_amt_deleg")
    var map: Map<String, Map<String, BigDecimal>>
) {
    /**
     * Flattens contract -> validator -> amount into one entry per validator; repeats across
     * contracts are kept.
     */
    fun toDelegations(): List<TorrenixDelegation> {
        val result = arrayListOf<TorrenixDelegation>()
        // Go through all contract's map
        map.keys.forEach { stakingAddress ->
            // Get the map for this stakingAddress, if not exist in map, return emptyMap
            val addressDepositMap = this.map[stakingAddress] ?: emptyMap()
            // Iterate through contract's stake partners map
            addressDepositMap.keys.forEach {
                // A null amount becomes zero instead of failing.
                result.add(TorrenixDelegation(it, addressDepositMap[it].orZero()))
            }
        }
        return result
    }
}
