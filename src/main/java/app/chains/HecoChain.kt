/*
 * Describes the HECO network as a constant-only EVM Chain subclass with one swap provider and no
 * bridgeProviders override, so bridging falls back to Chain. Addresses use the shared 0x pattern,
 * and parceling writes one marker int that CREATOR consumes before returning a new instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider

class HecoChain : Chain(
    35,
    "HECO",
    "HT",
    "128",
    "https://hecoinfo.com/tx/",
    "HT",
    18,
    coinTypeId = 10_000_553
) {
    /**
     * A single-provider list, rebuilt on each access.
     */
    override val swapProviders get() = listOf(Provider.Dodo)

    val hasTokens get() = true
    val hasCustomTokens get() = true

    val nativeCoinId = "heco"
    val nativeCoinName = "heco"
    override fun isEvm() = true
    /**
     * Length-checked 0x form: 2 + 1 + 39 = 42 characters, any letters or digits after the prefix.
     */
    override fun isValidAddress(address: String) = address matches "^(0x).[a-zA-Z0-9]{39}$".toRegex()

    override val chainName = "heco"

    override val addressUrl = "https://hecoinfo.com/address/"
    override val explorerName = "HecoInfo"
    override val explorerHost = "hecoinfo.com"
    /**
     * Initialized once at construction from nativeCoinId, which must stay declared above this
     * line, or the value would be null.
     */
    val nativeDenom = nativeCoinId
    override val logoUrl = "https://api.app.example/images/chain/heco.svg"
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<HecoChain> {
        /**
         * Reads the marker int first so the parcel stays aligned, then ignores it.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); HecoChain() }
        override fun newArray(size: Int) = arrayOfNulls<HecoChain?>(size)
    }
}
