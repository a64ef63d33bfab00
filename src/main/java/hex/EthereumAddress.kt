/*
 * Parses hex strings, optionally 0x-prefixed, into Address values, returning null whenever parsing
 * or construction throws.
 */
package hex

import address.Address
import java.math.BigInteger

fun String.asEthereumAddress(): Address? = runOrNull {
    Address(hexAsBigInteger())
}

fun String.hexAsBigInteger(): BigInteger = BigInteger(removePrefix("0x"), 16)
fun String.isValidEthereumAddress(): Boolean {
    return asEthereumAddress() != null
}
