/*
 * Describes Ethereum: staking, swaps, dapps, bridging, NFTs, fiat ramps and ENS names all return
 * true. The provider lists and asset load states are fixed lists kept in the order written, and
 * explorer data points at etherscan.io. Like the other chains here, parceling writes one marker
 * int and restores by building a new instance.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider
import staking2.StakingNetwork
import java.math.BigDecimal

class EthereumChain : Chain(2, "ETHEREUM", "ETH", "1", "https://etherscan.io/tx/", "ETH", 18, 60) {

    override fun supportsStaking(): Boolean {
        return true
    }

    override fun supportsSwaps(): Boolean {
        return true
    }

    override fun supportsDapps(): Boolean {
        return true
    }

    /**
     * Five providers, returned as a new list on each access. Callers that iterate see them in this
     * order.
     */
    override val swapProviders: List<Provider> get() {
        return listOf(
            Provider.KyberV2, Provider.ZeroX, Provider.Dodo,
            Provider.OneInchV2, Provider.ParaSwap,
        )
    }

    override fun supportsBridge(): Boolean {
        return true
    }

    override fun supportsNfts(): Boolean {
        return true
    }

    override fun supportsFiatRamp(): Boolean {
        return true
    }


    override val bridgeProviders: List<Provider> get() {
        return listOf(
            Provider.Router,
            Provider.LiFiV2,
            Provider.XyV2,
            Provider.Socket,
            Provider.DeBridge,
            Provider.Rango
        )
    }

    /**
     * Lists all four states, unlike the two in CeloChain and the single Failed in CalrilioChain
     * and TorrenixChain.
     */
    override fun assetLoadStates(): List<AssetLoadState> {
        return listOf(
            AssetLoadState.Loading,
            AssetLoadState.Empty,
            AssetLoadState.Failed,
            AssetLoadState.Loaded
        )
    }

    /**
     * "0x", then 40 hexadecimal digits: 42 characters.
     */
    override fun isValidAddress(address: String): Boolean {
        val pattern = Regex("^(0x)[a-fA-F0-9]{40}\$")
        return pattern.matches(address)
    }

    override fun stakingNetwork(): StakingNetwork {
        return StakingNetwork.MATIC
    }

    override val addressUrl: String get() {
        return "https://etherscan.io/address/"
    }

    override val explorerHost: String get() {
        return "etherscan.io"
    }

    override val explorerName: String get() {
        return "Etherscan"
    }

    override fun isEvmBased(): Boolean {
        return true
    }

    /**
     * Returns null rather than a number, so any caller must handle a null result.
     */
    override fun minAmount(): BigDecimal? {
        return null
    }

    /**
     * Delegates to slug(), which this class does not override, so the key follows whatever slug()
     * the superclass supplies.
     */
    override fun networkKey(): String {
        return slug()
    }

    override fun coingeckoId(): String {
        return "ethereum"
    }

    override fun supportsEnsNames(): Boolean {
        return true
    }

    override val logoUrl: String get() {
        return "https://api.wallet.example/images/chain/ethereum.svg"
    }

    override val rpcUrl: String get() {
        return "https://eth-mainnet.alchemyapi.io/v2/YOUR_ALCHEMY_API_KEY"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<EthereumChain> {
        override fun createFromParcel(parcel: Parcel): EthereumChain {
            parcel.readInt()
            return EthereumChain()

        }

        override fun newArray(size: Int): Array<EthereumChain?> {
            return arrayOfNulls(size)
        }
    }
}
