/*
 * Flattens the nested buff_deposit_deleg JSON into one TorrenixBufferedDeposit per validator. The
 * map nests staking contract address, then validator address, then cycle string, then amount.
 * toBufferedDeposits walks all three levels in map order. It parses each cycle key with
 * toIntOrZero and passes each amount through orZero.
 */
package app.torrenix.staking

import app.wallet.util.orZero
import app.wallet.util.toIntOrZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TorrenixBufferedDepositMap(
    @SerializedName("buff_deposit_deleg")
    var map: Map<String, Map<String, Map<String, BigDecimal>>>
) {
    /**
     * Example: {c1:{v1:{"5":10,"7":3}}, c2:{v1:{"9":1}}} yields two entries for v1, one with
     * cycles 5 and 7 and one with cycle 9, because validators are not merged across contracts.
     */
    fun toBufferedDeposits(): List<TorrenixBufferedDeposit> {
        val result = arrayListOf<TorrenixBufferedDeposit>()
        // Iterate through contract addresses with buffered deposit
        map.keys.forEach { stakingContactAddress ->
            val validators: Map<String, Map<String, BigDecimal>> =
                this.map[stakingContactAddress] ?: emptyMap()
            // Iterate through the list of validators it's delegator delegated to
            validators.keys.forEach { validatorAddress ->
                val depositMap: Map<String, BigDecimal>? =
                    validators[validatorAddress]
                // A fresh list is made per validator, so cycles never leak between validators.
                val cycleDepositList = arrayListOf<TorrenixCycleDeposit>()
                // Iterate through each cycle delegator has buffered deposit
                depositMap?.keys?.forEach { cycleStr ->
                    cycleDepositList.add(
                        TorrenixCycleDeposit(
                            cycleStr.toIntOrZero(),
                            depositMap[cycleStr].orZero()
                        )
                    )
                }
                result.add(
                    TorrenixBufferedDeposit(
                        validatorAddress,
                        cycleDepositList
                    )
                )
            }
        }
        return result
    }
}
