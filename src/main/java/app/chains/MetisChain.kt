/*
 * Describes the Metis network as a constant-only EVM Chain subclass with one swap provider and two
 * addresses treated as the native coin. Addresses use the shared 0x pattern, and explorer links
 * point at the andromeda-explorer host. Parceling writes a single marker int, and CREATOR consumes
 * it before returning a freshly built instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider

class MetisChain : Chain(
    28,
    "Metis",
    "METIS",
    "1088",
    "https://andromeda-explorer.metis.io/tx/",
    "Metis",
    18,
    coinTypeId = 1_001_088
) {
    override val swapProviders get() = listOf(Provider.Netswap)

    val hasTokens get() = true
    val hasCustomTokens get() = true

    /**
     * Case-insensitive match against two fixed addresses; either one counts as native.
     */
    override fun isNativeAddress(address: String) = address.equals("0xdeaddeaddeaddeaddeaddeaddeaddeaddead0000", true) ||
        address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", true)

    val nativeCoinId = "metis"
    override val networkId = "1088"
    /**
     * 42 characters: "0x", one free character, then 39 letters or digits.
     */
    override fun isValidAddress(address: String) = address matches ("^(0x).[a-zA-Z0-9]{39}$").toRegex()
    override val chainName = "metis"

    override val addressUrl = "https://andromeda-explorer.metis.io/address/"
    override fun isEvm() = true
    override val explorerName = "Metis Explorer"
    /**
     * Only the parent domain, while both URL prefixes use the andromeda-explorer subdomain.
     */
    override val explorerHost = "metis.io"
    val nativeDenom get() = nativeCoinId
    override val logoUrl = "https://api.app.example/images/chain/metis.svg"
    /**
     * Writes the marker int 1, which createFromParcel reads and discards.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<MetisChain> {
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); MetisChain() }
        override fun newArray(size: Int) = arrayOfNulls<MetisChain?>(size)
    }
}
