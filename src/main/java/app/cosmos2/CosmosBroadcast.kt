/*
 * Holds a broadcast request as Gson-annotated fields: a standard transaction, a mode, a chain name
 * and a test-net flag. Equality, hashing and text cover all four fields.
 */
package app.cosmos2

import com.google.gson.annotations.SerializedName

/**
 * mode defaults to "sync" and isTestNet to false; CosmosBroadcastParser.toCosmosBroadcast supplies
 * only tx, mode and chain, so the flag keeps its default there.
 */
class CosmosBroadcast constructor(
    @SerializedName("tx") private val tx: StandardTx,
    @SerializedName("mode") private val mode: String = "sync",
    @SerializedName("chain") private val chain: String,
    @SerializedName("testNet") private var isTestNet: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CosmosBroadcast) return false

        if (tx != other.tx) return false
        if (mode != other.mode) return false
        if (chain != other.chain) return false
        if (isTestNet != other.isTestNet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tx.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + chain.hashCode()
        // The flag adds 1 or 0, so two broadcasts that differ only in isTestNet always hash
        // differently.
        result = 31 * result + (if (isTestNet) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CosmosBroadcast(tx=$tx, mode=$mode, chain=$chain, isTestNet=$isTestNet)"
    }
}
