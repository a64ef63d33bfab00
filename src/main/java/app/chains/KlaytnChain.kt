/*
 * Describes the Klaytn network as a constant-only EVM Chain subclass, pairing an Xy swap provider
 * with an XyV2 bridge provider and reporting a single Loading asset state. Addresses use the
 * shared 0x pattern, and the explorer links use separate tx and account paths. Parceling writes
 * one marker int that CREATOR reads back before building a new instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider

class KlaytnChain : Chain(
    34,
    "klaytn",
    "KLAY",
    "8217",
    "https://scope.klaytn.com/tx/",
    "KLAY",
    18,
    coinTypeId = 10_008_217
) {
    /**
     * A new list per access; swapping lists Xy, while bridging below uses XyV2.
     */
    override val swapProviders get() = listOf(Provider.Xy, Provider.OneInchV2)

    val hasTokens get() = true
    val hasCustomTokens get() = true
    override val bridgeProviders get() = listOf(Provider.XyV2)

    /**
     * Always a one-element list containing Loading.
     */
    override fun assetLoadStates() = listOf(AssetLoadState.Loading)

    val nativeCoinId = "klaytn"
    override fun isValidAddress(address: String) = address matches "^(0x).[a-zA-Z0-9]{39}$".toRegex()
    override val chainName = "klaytn"
    /**
     * Account pages use the /account/ path, unlike the /tx/ prefix passed to the constructor.
     */
    override val addressUrl = "https://scope.klaytn.com/account/"
    override fun isEvm() = true
    override val explorerName = "Klaytn Scope"
    override val explorerHost = "scope.klaytn.com"
    val nativeDenom get() = nativeCoinId
    override val logoUrl = "https://api.app.example/images/chain/klaytn.svg"
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<KlaytnChain> {
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); KlaytnChain() }
        /**
         * Sized array of nulls, as Parcelable.Creator requires for typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<KlaytnChain?>(size)
    }
}
