/*
 * Describes a non-EVM chain that overrides the explorer and logo getters, a default fee, a single
 * load state and a 58-character address check, and leaves chainId, isEvm, slug and the provider
 * lists to Chain. It adds whiteIconUrl beside logoUrl. Parceling writes one int and rebuilds a
 * fresh instance from nothing else.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.wallet.util.oneTenth
import java.math.BigDecimal

class PeldedexChain : Chain(18, "PELDEDEX", "ALGO", "mainnet-v1.0", "https://algoexplorer.io/tx/", "ALGO", 6, 283) {

    override val addressUrl: String
        get() = "https://algoexplorer.io/address/"

    override val explorerHost: String
        get() = "algoexplorer.io"

    override val explorerName: String
        get() = "Algo Explorer"

    override val networkName: String
        get() = "peldedex"

    override val logoUrl: String
        get() = "https://gist.githubusercontent.com/example-user/fe685bb8e6f46ee6f3d234d9b2e7157a/raw/7b55f11582fbd537d54ad2d17e53ca147828e1a4/algo_black.svg"

    /**
     * This is not an override, so it can only be reached through a reference typed as PeldedexChain,
     * not through Chain.
     */
    val whiteIconUrl: String
        get() = "https://gist.githubusercontent.com/example-user/d3ede22a831e7b037098378f67ab505a/raw/eaa1cb9126ac029c6b2ac56c6fd55159960d8793/algo_white.svg"

    /**
     * Returns the shared oneTenth value; BigDecimal is immutable, so callers cannot alter it
     * through this reference.
     */
    override fun defaultFee(): BigDecimal = oneTenth

    /**
     * Only Empty is listed, unlike the EVM chains here.
     */
    override fun assetLoadStates() =
        listOf(AssetLoadState.Empty)
    
    /**
     * Accepts exactly 58 ASCII letters or digits, so 57 or 59 characters, or any symbol, fails;
     * the \$ escape keeps Kotlin from reading $ as a string template.
     */
    override fun isValidAddress(address: String) =
        Regex("^[a-zA-Z0-9]{58}\$").matches(address)

    override fun equals(other: Any?) = super.equals(other)

    override fun hashCode() = super.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldedexChain> =
            object : Parcelable.Creator<PeldedexChain> {

                override fun createFromParcel(parcel: Parcel): PeldedexChain {
                    parcel.readInt()
                    return PeldedexChain()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<PeldedexChain?>(size)

            }

    }

}
