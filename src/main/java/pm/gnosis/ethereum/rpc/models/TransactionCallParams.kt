package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property from The address where this transaction is sent from
 * @property to The address where this transaction is sent to
 * @property gas Gas provided for this tx
 * @property gasPrice Gas price used for this tx
 * @property value Value sent with this tx
 * @property data Data sent with this tx
 * @property nonce Nonce of this tx
 */
@JsonClass(generateAdapter = true)
data class TransactionCallParams(
    @Json(name = "from") val from: String? = null,
    @Json(name = "to") val to: String? = null,
    @Json(name = "gas") val gas: String? = null,
    @Json(name = "gasPrice") val gasPrice: String? = null,
    @Json(name = "value") val value: String? = null,
    @Json(name = "data") val data: String? = null,
    @Json(name = "nonce") val nonce: String? = null
)
