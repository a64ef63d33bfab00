/*
 * Gson target for a transaction's fee, memo, messages and signatures. toStandardTx turns it into a
 * StandardTx by converting the nested TransactionFeeParser into a StandardFee and passing the
 * other three fields through unchanged.
 */
package app.cosmos2

import com.google.gson.annotations.SerializedName

class TxParser {
    @SerializedName("fee") private lateinit var fee: TransactionFeeParser
    @SerializedName("memo") private lateinit var memo: String
    @SerializedName("msg") private lateinit var msg: List<Any>
    @SerializedName("signatures") private lateinit var signatures: List<Any>

    /**
     * Called by CosmosBroadcastParser.toCosmosBroadcast; any of the four lateinit fields left
     * unset by the JSON throws UninitializedPropertyAccessException here.
     */
    fun toStandardTx() = StandardTx(
        fee.toStandardFee(),
        memo, msg, signatures
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TxParser) return false

        // Compares the nested fee parser through its own equals, so two fees match when their
        // amount lists and gas strings match.
        if (fee != other.fee) return false
        if (memo != other.memo) return false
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
        return "TxParser(fee=$fee, memo=$memo, msg=$msg, signatures=$signatures)"
    }

}
