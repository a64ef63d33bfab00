/*
 * Converts signing and transaction requests into the SignMessage and TransactionParams models.
 * Personal-sign and typed-data requests both become SignMessage, with the message type chosen from
 * the request kind. Transaction numbers are turned into plain decimal strings.
 */
package app.wallet.util

import app.exchange.TransactionParams
import session.SignMessage
import session.SignMessageType
import signing.PersonalSignRequest
import signing.SignMethod
import signing.TypedDataRequest
import transaction.Account
import transaction.TransactionRequest
import java.math.BigDecimal
import java.math.BigInteger

fun PersonalSignRequest.toMessage(): SignMessage {
    // Only SIGN_PERSONAL_MESSAGE gets the personal hex type; any other method is treated as a
    // normal message.
    val messageType = if (method == SignMethod.SIGN_PERSONAL_MESSAGE) {
        SignMessageType.MESSAGE_TYPE_PERSONAL_HEX
    } else {
        SignMessageType.MESSAGE_TYPE_NORMAL
    }

    // The address is always the literal "0x" here and is not taken from the request.
    return SignMessage(
        txId = id,
        message = message,
        address = "0x",
        messageType = messageType,
        // a personal message is read as its text
        userReadableMessage = if (method == SignMethod.SIGN_PERSONAL_MESSAGE) String(message.hexToBytes(), Charsets.UTF_8) else null
    )
}

/**
 * The prehash bytes are hex-encoded to form the message, and displayMessage becomes the readable
 * text.
 */
fun TypedDataRequest.toTypedMessage(): SignMessage {
    return SignMessage(
        message = prehash.bytesToHex(),
        address = "0x",
        userReadableMessage = displayMessage,
        messageType = SignMessageType.MESSAGE_TYPE_TYPED,
        txId = id
    )
}

/**
 * Gas price, gas limit and value stay null when absent; the value stays in wei, as the review reads it.
 */
fun TransactionRequest.toTransactionData(): TransactionParams {
    // A BigDecimal built from a BigInteger has scale 0, so toPlainString gives the bare digits
    // (21000 becomes "21000"). A negative nonce, for example -1, becomes null.
    val txData = TransactionParams(
        to = to.toString(),
        allowanceData = null,
        from = from.toString(),
        gasPrice = gasPrice?.let { bigInt -> BigDecimal(bigInt).toPlainString() },
        gasLimit = gasLimit?.let { bigInt -> BigDecimal(bigInt).toPlainString() },
        data = data,
        value = value?.let { bigInt -> BigDecimal(bigInt).toPlainString() },
        txId = txId,
        nonce = nonce.takeIf { it >= 0 }?.let { BigDecimal(BigInteger.valueOf(it)) }
    )

    return txData
}

/**
 * Passes the account in both of the first two positions, then three zero BigIntegers, nonce 0L,
 * data "0x" and the given txId.
 */
fun Account.createTransaction(txId: Long): TransactionRequest {
    val emptyBigInt = BigInteger.ZERO
    return TransactionRequest(this, this, emptyBigInt, emptyBigInt, emptyBigInt, 0L, "0x", txId)
}
