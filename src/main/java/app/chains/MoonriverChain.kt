/*
 * Describes the Moonriver network as a fixed EVM Chain. It holds identifiers, the address rule,
 * the LiFiV2, XyV2 and Rango bridges, Dodo swaps, and explorer and logo links. No field depends on
 * input, so equality defers to Chain and parcelling carries a single marker int.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider.Dodo
import app.vault.Provider.LiFiV2
import app.vault.Provider.Rango
import app.vault.Provider.XyV2

class MoonriverChain : Chain(
    coinId = 32,
    coinName = "Moonriver",
    chainId = "1285",
    denom = "MOVR",
    explorerUrl = "https://blockscout.moonriver.moonbeam.network/tx/",
    symbol = "MOVR",
    decimals = 18,
    coinTypeId = 10001285
) {
    override val chainName = "moonriver"

    fun supportsCustomRpc() = true

    override fun supportsNfts() = true

    override val bridgeProviders = listOf(
        LiFiV2,
        XyV2,
        Rango
    )

    override val swapProviders = listOf(
        Dodo
    )

    /**
     * This is the same rule as Moonbeam: 0x, one character of any kind, then exactly 39 letters or
     * digits, 42 characters in all. So "0x" followed by 40 hex digits passes.
     */
    override fun isValidAddress(address: String) = address.matches("^(0x).[a-zA-Z0-9]{39}$".toRegex())

    override fun isEvm() = true

    fun getShortName(): String {
        return chainName
    }
    override val networkName: String get() {
        return "moonriver"
    }

    override val logoUrl = "https://api.chainapp.example/images/chain/moonriver.svg"

    override val addressUrl: String get() {
        return "https://blockscout.moonriver.moonbeam.network/address/"
    }

    override val explorerHost = "moonriver.moonscan.io"

    override val explorerName = "Moonriver Moonscan"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<MoonriverChain> {
        override fun createFromParcel(parcel: Parcel): MoonriverChain {
            parcel.readInt()
            return MoonriverChain()
        }

        override fun newArray(size: Int): Array<MoonriverChain?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes one int that createFromParcel reads and discards. No chain data is written because
     * the constructor supplies all of it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
