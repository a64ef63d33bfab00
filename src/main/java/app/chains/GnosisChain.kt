/*
 * Describes the Gnosis network as a constant-only Chain subclass. Swap and bridge providers come
 * from getters, addresses are checked with the shared 0x pattern, and the explorer links point at
 * Blockscout paths. Parceling writes one marker int, and CREATOR reads it back and returns a new
 * instance built from the same constants.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider

class GnosisChain : Chain(
    31,
    "Gnosis",
    "XDAI",
    "100",
    "https://blockscout.com/xdai/mainnet/tx/",
    "XDAI",
    18,
    coinTypeId = 10_000_100
) {
    /**
     * A new list on each access; swaps use LiFi, while bridgeProviders below uses LiFiV2.
     */
    override val swapProviders get() = listOf(Provider.LiFi, Provider.OneInchV2)

    val hasTokens get() = true
    val hasCustomTokens get() = true
    override val bridgeProviders get() = listOf(Provider.LiFiV2, Provider.Socket, Provider.Rango)

    val nativeCoinId = "gnosis"
    override val networkId = "100"
    /**
     * Matches 42 characters, "0x" plus one character of any kind plus 39 letters or digits; case
     * is not checked.
     */
    override fun isValidAddress(address: String) = address matches ("^(0x).[a-zA-Z0-9]{39}$").toRegex()
    override val chainName = "gnosis"

    override val addressUrl = "https://blockscout.com/xdai/mainnet/address/"
    override fun isEvm() = true
    override val explorerName = "Blockscout"
    /**
     * Holds only the bare domain, while the transaction and address URL prefixes carry the
     * /xdai/mainnet path that this value lacks.
     */
    override val explorerHost = "blockscout.com"
    val nativeDenom get() = nativeCoinId
    override val logoUrl = "https://api.app.example/images/chain/gnosis.svg"
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<GnosisChain> {
        /**
         * The int read here is the marker from writeToParcel; its value is ignored and only
         * consuming it matters.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); GnosisChain() }
        override fun newArray(size: Int) = arrayOfNulls<GnosisChain?>(size)
    }
}
