package signing

import org.web3j.crypto.StructuredDataEncoder

/**
 * The hashing that typed-data messages need, done with web3j.
 */
class CryptoFunctions {

    /** The EIP-712 pre-image of [typedDataJson]: 0x1901, the domain separator and the message's struct hash. */
    fun getStructuredData(typedDataJson: String): ByteArray = StructuredDataEncoder(typedDataJson).structuredData
}
