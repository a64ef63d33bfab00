/*
 * Gson-mapped broadcast form that carries transaction bytes held as a String, together with mode
 * and chain, and compares, hashes and prints all three fields.
 */
package app.cosmos2

import com.google.gson.annotations.SerializedName

class CosmosBroadcastProtoBuf {
    /**
     * These lateinit fields are set only through deserialization; equals, hashCode or toString on
     * an instance with any of them unset throws UninitializedPropertyAccessException.
     */
    @SerializedName("tx_bytes") private lateinit var txBytes: String
    @SerializedName("mode") private lateinit var mode: String
    @SerializedName("chain") private lateinit var chain: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CosmosBroadcastProtoBuf) return false

        if (txBytes != other.txBytes) return false
        if (mode != other.mode) return false
        if (chain != other.chain) return false

        return true
    }

    override fun hashCode(): Int {
        var result = txBytes.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + chain.hashCode()
        return result
    }

    override fun toString(): String {
        return "CosmosBroadcastProtoBuf(txBytes=$txBytes, mode=$mode, chain=$chain)"
    }
}
