package signing

/**
 * A request to sign EIP-712 typed data ([messageData] is its JSON) from the dapp at [domainName]:
 * [prehash] is what gets hashed and signed, [displayMessage] what the user reads.
 */
class TypedDataRequest(
    val messageData: String,
    val domainName: String,
    val id: Long,
    cryptoFunctions: CryptoFunctions,
) {
    val prehash: ByteArray = cryptoFunctions.getStructuredData(messageData)

    val displayMessage: String get() = messageData
}
