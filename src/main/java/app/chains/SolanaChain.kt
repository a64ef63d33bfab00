/*
 * Configures this network for the Chain base: constructor arguments, a single swap provider,
 * staking and token flags, a minimum amount, four asset load states and explorer links. Address
 * checks go to PublicKeyValidator rather than a regex.
 */
package app.chains

import app.chain2.AssetLoadState
import app.chain2.Chain
import app.vault.Provider
import app.wallet.util.PublicKeyValidator
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
class SolanaChain() : Chain(
    12,
    "SOLANA",
    "SOL",
    "1",
    "https://solscan.io/tx/",
    "SOL",
    9,
    501
) {
    val supportsTokenAccounts: Boolean
        get() = true
    override val swapProviders: List<Provider.Jupiter>
        get() = listOf(Provider.Jupiter)

    override val chainName: String
        get() = "solana"
    override fun slug(): String = "solana"

    val supportsTokens: Boolean
        get() = true

    override val addressUrl: String
        get() = "https://solscan.io/account/"

    /**
     * An exact decimal 0.001 built from a String, a larger floor than Polygon's 0.000000001.
     */
    override fun minAmount(): BigDecimal = BigDecimal("0.001")

    override fun supportsStaking(): Boolean = true

    /**
     * Of the chains in these files, this is the only one listing all four states: Loading, Empty,
     * Failed and Loaded.
     */
    override fun assetLoadStates(): List<AssetLoadState> = listOf(
            AssetLoadState.Loading,
            AssetLoadState.Empty,
            AssetLoadState.Failed,
            AssetLoadState.Loaded
        )

    /**
     * Whatever PublicKeyValidator.isValidPublicKey returns is the result. No prefix or length is
     * checked in this class.
     */
    override fun isValidAddress(address: String) = PublicKeyValidator.isValidPublicKey(address)

    override val explorerHost: String
        get() = "solscan.io"
    override val explorerName: String
        get() = "Solscan"
    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/solana.svg"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
