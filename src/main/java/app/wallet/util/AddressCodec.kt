/*
 * Converts a bech32 address to lowercase hex. It decodes the address, regroups its 5-bit words
 * into bytes, hex-encodes them and applies checksum casing, which the final lowercase then
 * discards.
 */
package app.wallet.util

import com.firestack.laksaj.account.Account
import com.firestack.laksaj.utils.Bech32
import com.firestack.laksaj.utils.ByteUtil

object AddressCodec {
    fun bech32ToHex(address: String): String {
        val bech32 = Bech32.decode(address)
        val data = bech32.data
        // Passing false turns off padding of any leftover bits into a final byte.
        val convertedBits = Bech32.convertBits(data, 5, 8, false)
        val result = ByteArray(convertedBits.size)
        for (i in convertedBits.indices) {
            result[i] = convertedBits[i].toByte()
        }
        // Data that yields no bytes maps to an empty string instead of a hex address.
        return if (result.isEmpty()) {
            ""
        } else Account.toCheckSumAddress(
            ByteUtil.byteArrayToHexString(
                result
            )
        ).lowercase()
    }
}
