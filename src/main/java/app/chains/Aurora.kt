/*
 * Sets up another fixed EVM chain from literals, laid out like the other EVM chains here:
 * constructor arguments, overriding getters, and a parcel form of one int that is read and dropped
 * on the way back. The chainId getter repeats the fourth constructor argument, and both explorer
 * URLs share explorerHost.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider

class Aurora : Chain(
    29, "Aurora", "ETH", "1313161554",
    "https://explorer.mainnet.aurora.dev/tx/", "ETH", 18, 1323161554
) {

    override val chainId: String
        get() = "1313161554"

    override val addressUrl: String
        get() = "https://explorer.mainnet.aurora.dev/address/"

    override val explorerHost: String
        get() = "explorer.mainnet.aurora.dev"

    override fun isEvm(): Boolean = true

    override val explorerName: String
        get() = "Aurora Explorer"

    override fun slug(): String = "aurora"

    override val networkName: String
        get() = "aurora"

    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/aurora.svg"

    override val swapProviders get() = listOf(
        Provider.KyberV2, Provider.Dodo,
        Provider.OneInchV2
    )

    fun supportsEip1559() = true

    fun supportsTokens() = true

    /**
     * The element type is narrowed to Provider.Socket; because List is covariant this still
     * overrides, and callers going through Chain see a list of Provider.
     */
    override val bridgeProviders: List<Provider.Socket>
        get() = listOf(
            Provider.Socket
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

    /**
     * The int written here is the only thing createFromParcel consumes, so the two must stay
     * paired to keep the parcel's read position aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Aurora> =
            object : Parcelable.Creator<Aurora> {

                override fun createFromParcel(parcel: Parcel): Aurora {
                    parcel.readInt()
                    return Aurora()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<Aurora?>(size)

            }

    }

}
