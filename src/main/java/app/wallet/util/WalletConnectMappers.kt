package app.wallet.util

import app.exchange.TransactionParams
import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage
import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage.WCSignType
import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction
import org.json.JSONObject
import session.SignMessageType
import signing.CryptoFunctions
import signing.TypedDataRequest
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun WCSignType.toSignMessageType(): SignMessageType =
    when (this) {
        // Personal messages map to the hex variant of the message type.
        WCSignType.MESSAGE -> SignMessageType.MESSAGE_TYPE_NORMAL
        WCSignType.PERSONAL_MESSAGE -> SignMessageType.MESSAGE_TYPE_PERSONAL_HEX
        WCSignType.TYPED_MESSAGE -> SignMessageType.MESSAGE_TYPE_TYPED
    }

internal fun JSONObject.parseTypedSignMessage(id: Long): WCEthereumSignMessage? {
    // getString throws JSONException if "method" is absent.
    val method = getString("method")
    // Only the v3 and v4 typed-data methods are handled; any other method returns null.
    if (method != "eth_signTypedData_v4" && method != "eth_signTypedData_v3") return null

    val params = optJSONArray("params") ?: return null
    val address = params.optString(0) ?: return null
    // optString yields an empty string when the message is missing.
    val messageJson = params.optString(1)

    val signed = TypedDataRequest(
        messageJson,
        "wallectconnect.org",
        id,
        CryptoFunctions(),
    )

    // The params are the address followed by the hex of the typed-data prehash (what is signed)
    // and the typed data as the user reads it.
    return WCEthereumSignMessage(
        listOf(
            address,
            signed.prehash.bytesToHex(),
            signed.displayMessage
        ),
        WCSignType.TYPED_MESSAGE
    )
}

/** What the user reads on the sign sheet: a personal message's text, typed data's JSON; else the data as sent. */
internal fun WCEthereumSignMessage.readableText(): String? = when (type) {
    WCSignType.PERSONAL_MESSAGE -> String(data.hexToBytes(), Charsets.UTF_8)
    WCSignType.TYPED_MESSAGE -> raw.getOrNull(2)
    else -> null
}

/**
 * Hex quantities become decimal plain strings, for example "0x5208" becomes "21000". When gas is
 * absent, gasLimit is used instead.
 */
internal fun WCEthereumTransaction.toTransactionRequest(txId: Long): TransactionParams =
    TransactionParams(
        from,
        to,
        gas?.hexToBigInteger()
            ?.let { BigDecimal(it) }
            ?.toPlainString()
            ?: gasLimit?.hexToBigInteger()
                ?.let { BigDecimal(it) }
                ?.toPlainString(),
        value?.hexToBigInteger()
            ?.let { BigDecimal(it) }
            ?.toPlainString(),
        data,
        null,
        gasPrice?.hexToBigInteger()
            ?.let { BigDecimal(it) }
            ?.toScaledOrNull()
            ?.toString(),
        txId,
    )

/** Runs [block] on the IO dispatcher and waits for it. */
internal suspend fun <T> runInBackground(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
