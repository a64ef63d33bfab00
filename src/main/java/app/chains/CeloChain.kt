/*
 * Describes the Celo network as constants on top of Chain. NFTs and fiat ramps are on, ZeroX
 * handles swaps and LiFiV2 handles bridging, Loading and Empty are the asset load states, and
 * explorer links sit under explorer.celo.org. Parceling writes one marker int, which
 * createFromParcel consumes before it builds a fresh instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider

class CeloChain: Chain(23, "Celo", "celo", "42220", "https://explorer.celo.org/tx/", "CELO", 18, 52752) {

    override fun supportsNfts(): Boolean {
        return true
    }

    override fun supportsFiatRamp(): Boolean {
        return true
    }

    override val swapProviders: List<Provider> get() {
        return listOf(Provider.ZeroX)
    }

    /**
     * Matches either fixed address regardless of letter case. The second string is the same one
     * that BobaChain and the ChainSpec default accept, so only the first entry is specific to this
     * chain.
     */
    override fun isNativeAddress(address: String) =
        address.equals("0x471ece3750da237f93b8e339c536989b8978a438", ignoreCase = true) ||
                address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)

    override val bridgeProviders: List<Provider> get() {
        return listOf(Provider.LiFiV2)
    }

    /**
     * Only two states are listed here. Failed and Loaded, which EthereumChain includes, are
     * absent.
     */
    override fun assetLoadStates(): List<AssetLoadState> {
        return listOf(AssetLoadState.Loading, AssetLoadState.Empty)
    }

    override fun networkKey(): String {
        return "celo"
    }

    override fun slug(): String {
        return "celo"
    }

    /**
     * "0x", then 40 hexadecimal digits: 42 characters in all.
     */
    override fun isValidAddress(address: String): Boolean {
        val pattern = Regex("^(0x)[a-fA-F0-9]{40}\$")
        return pattern.matches(address)
    }

    override val networkId: String get() {
        return "42220"
    }

    override val addressUrl: String get() {
        return "https://explorer.celo.org/address/"
    }

    override val explorerHost: String get() {
        return "explorer.celo.org"
    }

    override val explorerName: String get() {
        return "Celo Explorer"
    }

    override fun isEvmBased(): Boolean {
        return true
    }


    override fun coingeckoId(): String {
        return "celo"
    }

    override val logoUrl: String get() {
        return "https://api.wallet.example/images/chain/celo.svg"
    }

    /**
     * equals and hashCode both defer to Chain, so the pair stays consistent when instances are
     * used in sets or as map keys.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CeloChain> {
        override fun createFromParcel(parcel: Parcel): CeloChain {
            parcel.readInt()
            return CeloChain()

        }

        override fun newArray(size: Int): Array<CeloChain?> {
            return arrayOfNulls(size)
        }
    }
}
