/*
 * Immutable transaction value holding a fee, a memo, messages and signatures. It is built by
 * TxParser.toStandardTx, nested in CosmosBroadcast, and compared and hashed over all four fields.
 */
package app.cosmos2

import com.google.gson.annotations.SerializedName

class StandardTx(
    @SerializedName("fee") private val fee: StandardFee,
    @SerializedName("memo") private val memo: String,
    @SerializedName("msg") private val msg: List<Any>,
    @SerializedName("signatures") private val signatures: List<Any>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardTx) return false

        if (fee != other.fee) return false
        if (memo != other.memo) return false
        // msg and signatures are typed Any, so their equality rests on each element's own equals
        // and on element order.
        if (msg != other.msg) return false
        if (signatures != other.signatures) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fee.hashCode()
        result = 31 * result + memo.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + signatures.hashCode()
        return result
    }

    override fun toString(): String {
        return "StandardTx(fee=$fee, memo=$memo, msg=$msg, signatures=$signatures)"
    }
}
