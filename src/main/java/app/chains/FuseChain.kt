/*
 * Defines the Fuse network as a Chain subclass made only of constants, with EVM-style address
 * checks and a single bridge provider. It overrides neither swapProviders nor networkId, so those
 * come from Chain. Instances hold no state, and parceling stores one marker int that CREATOR
 * consumes before building a fresh object.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider

class FuseChain : Chain(
    39,
    "Fuse",
    "FUSE",
    "122",
    "https://explorer.fuse.io/tx/",
    "FUSE",
    18,
    coinTypeId = 10_000_122
) {
    val hasTokens get() = true
    val hasCustomTokens get() = true
    /**
     * Fixed at false here, unlike the token flags above, which are always true.
     */
    val isFeeSupported get() = false

    override val bridgeProviders get() = listOf(Provider.Rango)

    val nativeCoinId = "fuse"
    val nativeCoinName = "fuse"
    override fun isEvm() = true

    override val explorerName = "Fuse Explorer"

    override val explorerHost = "explorer.fuse.io"
    /**
     * Same rule as the other 0x chains: "0x", one free character, then 39 letters or digits, 42
     * characters in all.
     */
    override fun isValidAddress(address: String) = address matches ("^(0x).[a-zA-Z0-9]{39}$").toRegex()
    override val addressUrl = "https://explorer.fuse.io/address/"
    override val chainName = "fuse"
    /**
     * Getter form reads nativeCoinId on every access, so it never sees a value that has not been
     * initialized yet, whatever the declaration order.
     */
    val nativeDenom get() = nativeCoinId
    override val logoUrl = "https://github.com/fuseio/fuse-wallet/blob/master/assets/images/fuse_network_logo.svg"
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<FuseChain> {
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); FuseChain() }
        override fun newArray(size: Int) = arrayOfNulls<FuseChain?>(size)
    }
}
