/*
 * Holds four Ethereum JSON-RPC method names, each a signing or transaction-sending call.
 */
package app.wallet.util

internal val signingMethods: List<String> =
    listOf(
        "eth_sendTransaction",
        "eth_sign",
        "personal_sign",
        "eth_signTypedData"
    )
