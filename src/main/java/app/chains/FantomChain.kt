/*
 * Describes one EVM network entirely through constructor constants and overrides of Chain, with no
 * mutable state, so any two instances are built the same way. Parceling writes one marker int, and
 * CREATOR reads it back before calling the no-argument constructor, so nothing per-instance
 * crosses the round trip.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider

class FantomChain : Chain(
    24,
    "Fantom",
    "ftm",
    "250",
    "https://ftmscan.com/tx/",
    "FTM",
    18,
    coinTypeId = 10_000_250
) {
    /**
     * Declared with a getter, so each access builds a new list in the order written rather than
     * sharing one stored list.
     */
    override val swapProviders get() = listOf(Provider.KyberV2, Provider.ZeroX, Provider.OneInchV2, Provider.ParaSwap)

    val hasTokens get() = true
    val hasCustomTokens get() = true
    
    /**
     * Both comparisons ignore case, so upper- or mixed-case spellings of either address also count
     * as native.
     */
    override fun isNativeAddress(address: String) = address.equals("0x4e15361fd6b4bb609fa63c81a2be19d873717870", true) ||
        address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", true)

    override val bridgeProviders get() = listOf(Provider.Router, Provider.LiFiV2, Provider.XyV2, Provider.Socket, Provider.Rango)

    val nativeCoinId = "fantom"
    override val networkId = "250"
    /**
     * Accepts exactly 42 characters: "0x", one character of any kind, then 39 letters or digits,
     * so a 41- or 43-character value fails.
     */
    override fun isValidAddress(address: String) = address matches "^(0x).[a-zA-Z0-9]{39}$".toRegex()
    override val chainName = "fantom"
    override val addressUrl = "https://ftmscan.com/address/"
    override fun isEvm() = true
    override val explorerName = "FTMScan"
    override val explorerHost = "ftmscan.com"
    val nativeDenom get() = nativeCoinId
    override val logoUrl = "https://api.app.example/images/chain/fantom.svg"
    /**
     * Writes only the int 1; createFromParcel must read that int before constructing, or the
     * parcel's read position would drift for whatever follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<FantomChain> {
        override fun createFromParcel(parcel: Parcel) = parcel.run { readInt(); FantomChain() }
        override fun newArray(size: Int) = arrayOfNulls<FantomChain?>(size)
    }
}
