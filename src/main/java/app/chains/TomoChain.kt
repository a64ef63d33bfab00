/*
 * Configures an EVM-style chain for the Chain base: constructor arguments, NFT, batch-transfer and
 * custom-token flags, two asset load states, an 0x address check and explorer links. The two extra
 * slug properties derive from slug(), and nothing is stored per instance.
 */
package app.chains

import app.chain2.AssetLoadState
import app.chain2.Chain
import kotlinx.parcelize.Parcelize

@Parcelize
class TomoChain() : Chain(
    15,
    "TOMO CHAIN",
    "TOMO",
    "88",
    "https://tomoscan.io/txs/",
    "TOMO",
    18,
    889
) {
    val supportsBatchTransfer: Boolean
        get() = true
    val supportsCustomTokens: Boolean
        get() = true
    override fun supportsNfts(): Boolean = true
    override fun isEvm() = true

    override val displayName: String
        get() = "TomoChain"

    /**
     * slug(), alternateSlug, secondarySlug and chainName all yield "tomochain". The first three
     * follow slug() if it changes, but chainName does not.
     */
    override fun slug(): String = "tomochain"

    val alternateSlug: String?
        get() = slug()

    val secondarySlug: String
        get() = slug()

    override val chainName: String
        get() = "tomochain"
    /**
     * Holds the same value as the fourth constructor argument.
     */
    val chainId7: String
        get() = "88"
    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/tomo.svg"

    /**
     * Lists Loading and Failed only, the same pair BnbSmartChain lists.
     */
    override fun assetLoadStates(): List<AssetLoadState> = listOf(
            AssetLoadState.Loading,
            AssetLoadState.Failed
        )

    override val addressUrl: String
        get() = "https://tomoscan.io/address/"

    /**
     * Checks shape only: "0x", then 40 hexadecimal digits, so 42 characters in all.
     */
    override fun isValidAddress(address: String) =
        Regex("^(0x)[a-fA-F0-9]{40}\$").matches(address)

    override val explorerHost: String
        get() = "tomoscan.io"
    override val explorerName: String
        get() = "TomoScan"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
