/*
 * Describes a fixed EVM chain whose values are all literals passed to Chain or returned by
 * overriding getters, so no instance carries state. The chainId getter must equal the fourth
 * constructor argument, and the tx URL argument, addressUrl and explorerHost name the same host.
 * Its swap list matches Avalanche's, while its bridge list has one entry fewer than Arbitrum's.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider

class Optimism : Chain(26, "Optimism", "ETH", "10", "https://optimistic.etherscan.io/tx/", "ETH", 18, 10000070) {

    override val chainId: String
        get() = "10"

    override val addressUrl: String
        get() = "https://optimistic.etherscan.io/address/"

    override val explorerHost: String
        get() = "optimistic.etherscan.io"

    override fun isEvm(): Boolean = true

    override val explorerName: String
        get() = "Optimistic Ethereum Explorer"

    override fun slug(): String = "optimism"

    override val networkName: String
        get() = "optimism"

    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/optimism.svg"

    override val swapProviders get() = listOf(
        Provider.KyberV2, Provider.ZeroX,
        Provider.OneInchV2, Provider.ParaSwap
    )

    fun supportsEip1559() = true

    fun supportsTokens() = true

    override val bridgeProviders: List<Provider>
        get() = listOf(
            Provider.Router, Provider.LiFiV2, Provider.XyV2,
            Provider.Socket, Provider.Rango
        )

    /**
     * Returns a fresh two-element list on every call, Failed before Loaded.
     */
    override fun assetLoadStates() =
        listOf(AssetLoadState.Failed, AssetLoadState.Loaded)

    /**
     * Matches 42 characters: "0x", then 40 hexadecimal digits. Case
     * is not checked.
     */
    override fun isValidAddress(address: String) =
        Regex("^(0x)[a-fA-F0-9]{40}\$").matches(address)

    /**
     * Visible only through an Optimism reference, like supportsEip1559 and supportsTokens; it
     * simply returns slug(), currently "optimism".
     */
    fun getDisplaySlug() =
        slug()

    override fun equals(other: Any?) = super.equals(other)

    override fun hashCode() = super.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Optimism> =
            object : Parcelable.Creator<Optimism> {

                override fun createFromParcel(parcel: Parcel): Optimism {
                    parcel.readInt()
                    return Optimism()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<Optimism?>(size)

            }

    }

}
