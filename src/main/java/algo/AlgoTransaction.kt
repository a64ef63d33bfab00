/*
 * Maps one Gson-parsed indexer transaction record into the app's TokenTransaction. toTransaction
 * picks the token or native payment block by tx-type. For tokens it looks up symbol, decimals and
 * logo in a caller-supplied map of asset metadata keyed by asset id. equals, hashCode and toString
 * cover all six fields. NativePayment and AssetTransferTransaction are the nested payment blocks,
 * either of which may be absent.
 */
package algo

import app.chain2.Chain
import app.chain2.TokenTransaction
import app.wallet.util.orZero
import com.google.gson.annotations.SerializedName

class AlgoTransaction(
    // time in seconds
    @SerializedName("round-time")
    private var timestamp: Long,

    @SerializedName("sender")
    private var fromAddress: String,

    @SerializedName("id")
    private var txHash: String,

    @SerializedName("payment-transaction")
    private var nativePayment: NativePayment?,

    @SerializedName("asset-transfer-transaction")
    private var tokenPayment: AssetTransferTransaction?,

    @SerializedName("tx-type")
    private var txType: String
) {

    /**
     * Every result is marked not failed, and a missing receiver becomes an empty toAddress.
     */
    fun toTransaction(assetMap: Map<String, AlgoAssetMeta>): TokenTransaction {
        return if (txType == "axfer") {
            // token is null when the transfer or its asset id is absent or the id is not in
            // assetMap. Then symbol, logo and decimals stay null.
            val token = tokenPayment?.assetId?.let { assetId -> assetMap[assetId] }
            // round-time is in seconds, so multiplying by 1000 gives milliseconds: 1700000000
            // becomes 1700000000000.
            TokenTransaction(
                fromAddress = fromAddress,
                toAddress = tokenPayment?.receiver ?: "",
                timestamp = timestamp * 1000,
                txHash = txHash,
                rawValue = tokenPayment?.amount.orZero(),
                txSymbol = token?.tickerSymbol,
                logoUrl = token?.buildImageUrl(tokenPayment?.assetId ?: ""),
                isFailed = false,
                decimals = token?.decimals,
            )
        } else {
            // Any tx-type other than axfer lands here and is reported with the native chain's
            // symbol and decimals, even if nativePayment is null.
            TokenTransaction(
                fromAddress = fromAddress,
                toAddress = nativePayment?.receiver ?: "",
                timestamp = timestamp * 1000,
                txHash = txHash,
                rawValue = nativePayment?.amount.orZero(),
                txSymbol = Chain.nativeChain().symbol,
                isFailed = false,
                decimals = Chain.nativeChain().decimals
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlgoTransaction) return false

        if (timestamp != other.timestamp) return false
        if (fromAddress != other.fromAddress) return false
        if (txHash != other.txHash) return false
        if (nativePayment != other.nativePayment) return false
        if (tokenPayment != other.tokenPayment) return false
        if (txType != other.txType) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal transactions hash alike; a null payment adds 0.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + fromAddress.hashCode()
        result = 31 * result + txHash.hashCode()
        result = 31 * result + (nativePayment?.hashCode() ?: 0)
        result = 31 * result + (tokenPayment?.hashCode() ?: 0)
        result = 31 * result + txType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlgoTransaction(timestamp=$timestamp, fromAddress=$fromAddress, txHash=$txHash, nativePayment=$nativePayment, tokenPayment=$tokenPayment, txType=$txType)"
    }
}

/** The chain these transactions are native to. */
private fun Chain.Companion.nativeChain(): Chain = Chain.peldedex

/** A plain coin payment: who receives it and how many base units. */
data class NativePayment(
    @SerializedName("receiver") val receiver: String?,
    @SerializedName("amount") val amount: java.math.BigDecimal?,
)

/** A transfer of an asset, named by its id. */
data class AssetTransferTransaction(
    @SerializedName("asset-id") val assetId: String?,
    @SerializedName("receiver") val receiver: String?,
    @SerializedName("amount") val amount: java.math.BigDecimal?,
)
