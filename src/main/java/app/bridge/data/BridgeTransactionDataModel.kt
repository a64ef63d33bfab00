package app.bridge.data

import app.exchange.TransactionParams
import com.google.gson.annotations.SerializedName

/**
 * The transaction that starts a bridge transfer.
 */
data class BridgeTransactionDataModel(
    @SerializedName("transaction")
    val transaction: TransactionParams
)
