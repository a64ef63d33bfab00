/*
 * Describes a fixed EVM chain whose settings are all literals, passed either to the Chain
 * constructor or returned by overriding getters. The chainId getter repeats the fourth constructor
 * argument, and the tx URL argument, addressUrl and explorerHost all name one host, so changing
 * one means changing the others. Parceling carries no state: writeToParcel writes one int, and
 * CREATOR reads it back and builds a fresh instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider

class Arbitrum : Chain(25, "Arbitrum", "ETH", "42161", "https://arbiscan.io/tx/", "ETH", 18, 10042221) {

    override val chainId: String
        get() = "42161"

    override val addressUrl: String
        get() = "https://arbiscan.io/address/"

    override val explorerHost: String
        get() = "arbiscan.io"

    override fun isEvm(): Boolean = true

    override val explorerName: String
        get() = "ARBISCAN"

    override fun slug(): String = "arbitrum"

    override val networkName: String
        get() = "arbitrum"

    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/arbitrum.svg"

    /**
     * Builds a new list on each access, so callers get equal contents but never the same instance.
     */
    override val swapProviders get() = listOf(
        Provider.KyberV2, Provider.ZeroX,
        Provider.Dodo, Provider.OneInchV2,
        Provider.ParaSwap
    )

    /**
     * Not an override, so it is reachable only through an Arbitrum-typed reference; the same holds
     * for supportsTokens and getDisplaySlug.
     */
    fun supportsEip1559() = true

    fun supportsTokens() = true

    override val bridgeProviders: List<Provider>
        get() = listOf(
            Provider.Router, Provider.LiFiV2, Provider.XyV2,
            Provider.Socket, Provider.DeBridge, Provider.Rango
        )

    override fun assetLoadStates() =
        listOf(AssetLoadState.Failed, AssetLoadState.Loaded)

    /**
     * Matches 42 characters: "0x", then 40 hexadecimal digits. Case
     * is not checked.
     */
    override fun isValidAddress(address: String) =
        Regex("^(0x)[a-fA-F0-9]{40}\$").matches(address)

    fun getDisplaySlug() =
        slug()

    override fun equals(other: Any?) = super.equals(other)

    override fun hashCode() = super.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Arbitrum> =
            object : Parcelable.Creator<Arbitrum> {

                override fun createFromParcel(parcel: Parcel): Arbitrum {
                    parcel.readInt()
                    return Arbitrum()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<Arbitrum?>(size)

            }

    }

}
