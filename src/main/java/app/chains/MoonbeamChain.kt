package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain
import app.vault.Provider.LiFi
import app.vault.Provider.LiFiV2
import app.vault.Provider.Rango

/**
 * Parcels carry no chain data: writeToParcel writes one placeholder int and createFromParcel reads
 * it back, so each side must keep exactly one read or write to keep the parcel position aligned.
 */
class MoonbeamChain: Chain(
        key = 33,
        networkId = "1284",
        networkName = "Moonbeam",
        shortName = "GLMR",
        explorerUrl = "https://moonscan.io/tx/",
        assetName = "GLMR",
        decimals = 18,
        chainId = 10001284
) {
    /**
     * getShortName returns this key rather than the "GLMR" ticker passed as shortName, so callers
     * of getShortName get "moonbeam".
     */
    override val chainKey = "moonbeam"

    override fun supportsCustomRpc() = true
    override fun isEvm() = true
    override fun supportsNfts() = true
    override val tokenTypes = listOf(LiFiV2, Rango)
    override val nativeTokens = listOf(LiFi)
    override val scanHost = "moonscan.io"
    override val explorerName = "Moonscan"
    /**
     * Matches exactly 42 characters: "0x", then any one character, then 39 letters or digits.
     */
    override fun isValidAddress(address: String) = address.matches("^(0x).[a-zA-Z0-9]{39}$".toRegex())
    override fun getExplorerAddressUrl() = "https://moonscan.io/address/"
    override val iconUrl = "https://api.chainapp.example/images/chain/moonbeam.svg"
    override fun getShortName(): String {
        return chainKey
    }
    override fun getNetworkName(): String {
        return "moonbeam"
    }

    /**
     * equals and hashCode both delegate to the base class; change them together.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<MoonbeamChain> {
        override fun createFromParcel(parcel: Parcel): MoonbeamChain {
            // Consumes the placeholder int; every instance is rebuilt from constants alone.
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
