/*
 * Flattens the withdrawal_pending map, which runs from contract address to block-number string to
 * amount, into a single list of TorrenixUndelegation. Entries from every contract are appended in
 * map order. Keys go through toIntOrZero and amounts go through orZero.
 */
package app.torrenix.staking

import app.wallet.util.orZero
import app.wallet.util.toIntOrZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TorrenixUnDelegationMap(
    @SerializedName("withdrawal_pending")
    var map: Map<String, Map<String, BigDecimal>>
) {
    fun toUndelegations(): List<TorrenixUndelegation> {
        val result = arrayListOf<TorrenixUndelegation>()
        map.keys.forEach { stakingContractAddress ->
            val withdrawMap = map[stakingContractAddress] ?: emptyMap()
            withdrawMap.keys.forEach {
                result.add(TorrenixUndelegation(it.toIntOrZero(), withdrawMap[it].orZero()))
            }
        }
        return result
    }
}
