/*
 * Models IoTeX as an EVM chain that accepts either an "io"-prefixed address or a 0x address.
 * isValidAddress checks both shapes, and toAddress turns input into an Address, calling
 * AddressCodec.bech32ToHex when isNotEncoded reports true. Display name, explorer links and the
 * swap provider are constants, and parceling round-trips through a single marker int.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Address
import app.chain2.Chain
import app.vault.Provider
import app.wallet.util.AddressCodec
import app.wallet.util.isNotEncoded

class IoTeXChain : Chain(
    36,
    "IoTeX",
    "IOTX",
    "4689",
    "https://iotexscan.io/tx/",
    "IOTX",
    18,
    coinTypeId = 304
) {
    override val swapProviders get() = listOf(Provider.Elk)

    val hasTokens get() = true
    val hasCustomTokens get() = true
    override val displayName get() = "IoTeX"

    val nativeCoinId = "iotex"
    /**
     * The "io" form is 41 characters (2 + 1 + 38), one shorter than the 42-character 0x form.
     */
    override fun isValidAddress(address: String) = address matches "^(io).[a-zA-Z0-9]{38}$".toRegex() || address matches "^(0x).[a-zA-Z0-9]{39}$".toRegex()
    /**
     * If isNotEncoded is true, the hex result of bech32ToHex goes first and the original text
     * second; otherwise the input goes first with an empty second argument.
     */
    override fun toAddress(address: String) = if (address.isNotEncoded()) Address(AddressCodec.bech32ToHex(address), address) else Address(address, "")
    override val chainName = "iotex"

    override val addressUrl = "https://iotexscan.io/address/"
    override fun isEvm() = true
    override val explorerName = "iotexscan"
    override val explorerHost = "iotexscan.io"
    /**
     * A stored value copied at construction, valid only because nativeCoinId is initialized
     * earlier in declaration order.
     */
    val nativeDenom = nativeCoinId
    override val logoUrl = "https://api.app.example/images/chain/iotex.svg"
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<IoTeXChain> {
        /**
         * Consumes the marker int written by writeToParcel before constructing, keeping the read
         * position in step.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); IoTeXChain() }
        override fun newArray(size: Int) = arrayOfNulls<IoTeXChain?>(size)
    }
}
