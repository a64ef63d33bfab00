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
    override val supportsBatchTransfer: Boolean
        get() = true
    override val supportsCustomTokens: Boolean
        get() = true
    override val supportsNfts: Boolean
        get() = true

    override val displayName: String
        get() = "TomoChain"

    override val slug: String
        get() = "tomochain"

    /**
     * Follows slug, as secondarySlug does, so renaming slug changes all three.
     */
    override val alternateSlug: String?
        get() = slug

    override val secondarySlug: String
        get() = slug

    override val providerId: String
        get() = "tomochain"
    /**
     * Same text as the fourth argument passed to Chain; the two are separate literals.
     */
    override val chainId7: String
        get() = "88"
    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/tomo.svg"

    override val loadStates: List<AssetLoadState>
        get() = listOf(
            AssetLoadState.Loading,
            AssetLoadState.Failed
        )

    override val addressUrl: String
        get() = "https://tomoscan.io/address/"

    /**
     * Checks shape only: "0x", any one character, then 39 letters or digits, so 42 characters in
     * all.
     */
    override fun isValidAddress(address: String) =
        Regex("^(0x).[a-zA-Z0-9]{39}\$").matches(address)

    override val explorerHost: String
        get() = "tomoscan.io"
    override val explorerName: String
        get() = "TomoScan"

    /**
     * equals and hashCode both defer to Chain, so they stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
