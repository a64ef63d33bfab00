/*
 * Describes the Moonbeam network as a fixed EVM Chain. It holds coin identifiers, explorer and
 * logo links, and the bridge and swap providers offered for the network. Every value is a
 * constant, so instances carry no state and parcelling writes only one marker int.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider.LiFi
import app.vault.Provider.LiFiV2
import app.vault.Provider.Rango

class MoonbeamChain: Chain(
        coinId = 33,
        chainId = "1284",
        coinName = "Moonbeam",
        denom = "GLMR",
        explorerUrl = "https://moonscan.io/tx/",
        symbol = "GLMR",
        decimals = 18,
        coinTypeId = 10001284
) {
    override val chainName = "moonbeam"

    fun supportsCustomRpc() = true
    override fun isEvm() = true
    override fun supportsNfts() = true
    override val bridgeProviders = listOf(LiFiV2, Rango)
    override val swapProviders = listOf(LiFi)
    override val explorerHost = "moonscan.io"
    override val explorerName = "Moonscan"
    /**
     * Accepts a 42-character string that starts with 0x, then any single character, then exactly
     * 39 letters or digits.
     */
    override fun isValidAddress(address: String) = address.matches("^(0x).[a-zA-Z0-9]{39}$".toRegex())
    override val addressUrl get() = "https://moonscan.io/address/"
    override val logoUrl = "https://api.chainapp.example/images/chain/moonbeam.svg"
    fun getShortName(): String {
        return chainName
    }
    override val networkName: String get() {
        return "moonbeam"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Builds a fresh instance after reading and discarding the one int that writeToParcel wrote.
     * The two must stay paired, or later reads from the same parcel shift.
     */
    companion object CREATOR : Parcelable.Creator<MoonbeamChain> {
        override fun createFromParcel(parcel: Parcel): MoonbeamChain {
            parcel.readInt()
            return MoonbeamChain()
        }

        override fun newArray(size: Int): Array<MoonbeamChain?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
