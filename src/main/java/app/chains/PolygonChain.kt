/*
 * Sets up an EVM-style chain for the Chain base: constructor arguments, a fixed RPC endpoint, swap
 * and bridge providers, three asset load states, native-token address matching, a minimum amount,
 * an 0x address check and explorer links. Apart from the two address checks, every member returns
 * a constant, so instances hold no state.
 */
package app.chains

import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
class PolygonChain() : Chain(
    20,
    "Polygon",
    "matic",
    "137",
    "https://polygonscan.com/tx/",
    "MATIC",
    18,
    966
) {

    override val rpcUrl: String get() {
        return "https://polygon-rpc.com/"
    }

    override fun slug(): String = "polygon"

    override val swapProviders: List<Provider>
        get() = listOf(Provider.KyberV2, Provider.ZeroX, Provider.OneInchV2, Provider.ParaSwap)

    /**
     * Lists Loading, Failed and Loaded. Empty is the one state Solana adds beyond these.
     */
    override fun assetLoadStates(): List<AssetLoadState> = listOf(AssetLoadState.Loading, AssetLoadState.Failed, AssetLoadState.Loaded)

    override fun supportsNfts(): Boolean = true
    override fun isEvm() = true
    override val bridgeProviders: List<Provider>
        get() = listOf(
            Provider.Router,
            Provider.LiFiV2,
            Provider.XyV2,
            Provider.Socket,
            Provider.DeBridge,
            Provider.Rango
        )

    // The native token can show up under either of these contract addresses
    override fun isNativeAddress(address: String): Boolean =
        address.equals("0x0000000000000000000000000000000000001010", ignoreCase = true) ||
            address.equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)

    /**
     * chainName is "matic", while slug() and secondarySlug give "polygon", so the two kinds of
     * name differ on this chain.
     */
    override val chainName: String
        get() = "matic"
    /**
     * Holds the same value as the fourth constructor argument.
     */
    val chainId7: String
        get() = "137"
    val supportsTokens: Boolean
        get() = true
    val supportsCustomTokens: Boolean
        get() = true
    override fun supportsStaking(): Boolean = true

    val secondarySlug: String
        get() = slug()

    override val addressUrl: String
        get() = "https://polygonscan.com/address/"

    /**
     * Built from a String, so the value is exactly 10^-9 with scale 9. A double argument would
     * carry binary rounding.
     */
    override fun minAmount(): BigDecimal = BigDecimal("0.000000001")

    /**
     * Checks shape only: "0x", then 40 hexadecimal digits, so 42 characters in all. Either case
     * passes and no checksum is tested.
     */
    override fun isValidAddress(address: String) =
        Regex("^(0x)[a-fA-F0-9]{40}\$").matches(address)

    override val explorerHost: String
        get() = "polygonscan.com"
    override val explorerName: String
        get() = "Polygonscan"
    override val logoUrl: String
        get() = "https://cryptologos.cc/logos/polygon-matic-logo.svg?v=010"

    val supportsSmartContractCalls: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
