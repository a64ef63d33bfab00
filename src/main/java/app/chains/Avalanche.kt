/*
 * Defines a fixed EVM chain from literals and overrides more of Chain than the other EVM chains
 * here, also supplying rpcUrl, coingeckoId, displayName and isNativeAddress. Every value is a
 * constant, so all instances behave the same, and the parcel form is a single ignored int.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider

class Avalanche : Chain(
    21, "Avalanche C-Chain", "avax",
    "43114", "https://cchain.explorer.avax.network/tx/", "AVAX", 18, 10009000
) {

    /**
     * Always true and not an override, so it is visible only through an Avalanche-typed reference;
     * supportsTestnet, supportsEip1559 and supportsTokens follow the same pattern.
     */
    val hasGasToken: Boolean
        get() = true

    override val chainId: String
        get() = "43114"

    override fun coingeckoId(): String = "avalanche"

    /**
     * The type is nullable to match Chain, but this getter never returns null.
     */
    override val rpcUrl: String?
        get() = "https://api.avax.network/ext/bc/C/rpc"

    override val addressUrl: String
        get() = "https://cchain.explorer.avax.network/address/"

    override val explorerHost: String
        get() = "cchain.explorer.avax.network"

    override fun isEvm(): Boolean = true

    override val explorerName: String
        get() = "C-Chain Explorer"

    override fun slug(): String = "avalanche"

    override val networkName: String
        get() = "avalanche"

    override val logoUrl: String
        get() = "https://cryptologos.cc/logos/avalanche-avax-logo.svg?v=010"

    /**
     * Repeats the second constructor argument.
     */
    override val displayName get() =
        "Avalanche C-Chain"

    override val swapProviders get() = listOf(
        Provider.KyberV2, Provider.ZeroX,
        Provider.OneInchV2, Provider.ParaSwap
    )

    fun supportsTestnet() = true

    fun supportsEip1559() = true

    fun supportsTokens() = true

    /**
     * Compares with ignoreCase against two fixed strings, so any mix of upper and lower case
     * matches, including the prefix; for example the second string written with "0X" and capital
     * hex letters returns true, while every other address returns false.
     */
    override fun isNativeAddress(address: String) =
        address.equals("0x9debca6ea3af87bf422cea9ac955618ceb56efb4", ignoreCase = true)
            || address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)

    override val bridgeProviders: List<Provider>
        get() = listOf(
            Provider.Router, Provider.LiFiV2, Provider.XyV2,
            Provider.Socket, Provider.DeBridge, Provider.Rango
        )

    /**
     * Lists all four load states, whereas Arbitrum and Optimism list only Failed and Loaded.
     */
    override fun assetLoadStates() = listOf(
        AssetLoadState.Loading, AssetLoadState.Empty,
        AssetLoadState.Failed, AssetLoadState.Loaded
    )

    /**
     * Matches 42 characters: "0x", then 40 hexadecimal digits.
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
        val CREATOR: Parcelable.Creator<Avalanche> =
            object : Parcelable.Creator<Avalanche> {

                override fun createFromParcel(parcel: Parcel): Avalanche {
                    parcel.readInt()
                    return Avalanche()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<Avalanche?>(size)

            }

    }

}
