/*
 * Gson target for a broadcast's tx and mode. toCosmosBroadcast turns it into a CosmosBroadcast by
 * converting the nested TxParser with toStandardTx and taking the chain name from a Chain.
 */
package app.cosmos2

import app.chain2.Chain
import com.google.gson.annotations.SerializedName

class CosmosBroadcastParser {
    @SerializedName("tx")
    private lateinit var tx: TxParser
    @SerializedName("mode")
    private lateinit var mode: String

    /**
     * The coin name is lowercased, so "ABC" becomes chain "abc"; an unset tx or mode throws
     * UninitializedPropertyAccessException here.
     */
    fun toCosmosBroadcast(chain: Chain) = CosmosBroadcast(
        tx.toStandardTx(), mode, chain.coinName.lowercase()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CosmosBroadcastParser) return false

        if (tx != other.tx) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tx.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    override fun toString(): String {
        return "CosmosBroadcastParser(tx=$tx, mode=$mode)"
    }
}
