/*
 * Configures an EVM-style chain for the Chain base: constructor arguments, swap and bridge
 * provider lists, asset load states, feature flags, a fixed RPC endpoint, an 0x address check and
 * explorer links. No member keeps state.
 */
package app.chains

import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
class BnbSmartChain() : Chain(
    17,
    "BNB SMART CHAIN",
    "BNB",
    "56",
    "https://bscscan.com/tx/",
    "BNB",
    18,
    20000714
) {
    /**
     * Lists four swap providers: the same four, in the same order, that PolygonChain lists.
     */
    override val swapProviders: List<Provider>
        get() = listOf(Provider.KyberV2, Provider.ZeroX, Provider.OneInchV2, Provider.ParaSwap)

    /**
     * Only Loading and Failed are listed. Empty and Loaded, which Solana includes, are absent
     * here.
     */
    override fun assetLoadStates(): List<AssetLoadState> = listOf(
            AssetLoadState.Loading,
            AssetLoadState.Failed
        )

    override fun supportsNfts(): Boolean = true
    override fun isEvm() = true
    /**
     * Lists six bridge providers, matching PolygonChain's list entry for entry.
     */
    override val bridgeProviders: List<Provider>
        get() = listOf(
            Provider.Router,
            Provider.LiFiV2,
            Provider.XyV2,
            Provider.Socket,
            Provider.DeBridge,
            Provider.Rango
        )


    override val chainName: String
        get() = "bsc"
    override fun slug(): String = "bsc"
    /**
     * Reads slug(), so it stays "bsc", like chainName, unless slug() changes.
     */
    val secondarySlug: String
        get() = slug()
    val supportsTokens: Boolean
        get() = true
    val supportsCustomTokens: Boolean
        get() = true
    override fun supportsStaking(): Boolean = true

    val supportsSmartContractCalls: Boolean
        get() = true
    val supportsContractCalls: Boolean
        get() = true
    val supportsLegacyFees: Boolean
        get() = true

    /**
     * Returns null, while Polygon and Solana return fixed minimum amounts. The nullable return
     * type allows this.
     */
    override fun minAmount(): BigDecimal? = null

    override val rpcUrl: String get() {
        return "https://bsc-dataseed.binance.org/"
    }


    /**
     * Checks shape only: "0x", then 40 hexadecimal digits, so 42 characters in all. Either case
     * passes.
     */
    override fun isValidAddress(address: String) =
        Regex("^(0x)[a-fA-F0-9]{40}\$").matches(address)

    /**
     * Never null here despite the nullable type. It also differs from slug(): "binancesmartchain"
     * versus "bsc".
     */
    val alternateSlug: String?
        get() = "binancesmartchain"

    override val addressUrl: String
        get() = "https://bscscan.com/address/"

    override val displayName: String
        get() =
            "BNB Smart Chain"

    override val explorerHost: String
        get() = "bscscan.com"
    override val explorerName: String
        get() = "Bscscan"
    override val logoUrl: String
        get() = "https://avatars2.githubusercontent.com/u/45615063?s=200&v=4"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
