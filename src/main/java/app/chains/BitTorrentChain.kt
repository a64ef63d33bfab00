/*
 * Fixes this network's settings for the Chain base: constructor arguments, one swap provider, NFT
 * support, slugs, an 0x address check and explorer links. All members return constants or a regex
 * match, so instances carry no state.
 */
package app.chains

import app.chain2.Chain
import app.vault.Provider
import kotlinx.parcelize.Parcelize

@Parcelize
class BitTorrentChain() : Chain(
    40,
    "BitTorrent",
    "BTT",
    "199",
    "https://bttcscan.com/tx/",
    "BTT",
    18,
    10000199
) {
    /**
     * The element type is narrowed to Provider.KyberV2. List is covariant, so this still overrides
     * the base property, and the list holds just that one entry.
     */
    override val swapProviders: List<Provider.KyberV2>
        get() = listOf(Provider.KyberV2)

    val supportsUnwrapping: Boolean
        get() = false

    override val chainName: String
        get() = "bttc"
    /**
     * chainName, slug(), secondarySlug and alternateSlug all yield "bttc" here. Only secondarySlug
     * reads slug(), so it alone follows any change to it.
     */
    override fun slug(): String = "bttc"
    val secondarySlug: String
        get() = slug()
    val supportsCustomTokens: Boolean
        get() = true
    override fun supportsNfts(): Boolean = true

    val supportsSmartContractCalls: Boolean
        get() = true


    val alternateSlug: String?
        get() = "bttc"

    override val addressUrl: String
        get() = "https://bttcscan.com/address/"

    override val displayName: String
        get() =
            "BitTorrent"

    /**
     * Checks shape only: "0x", then 40 hexadecimal digits, so 42 characters in all.
     */
    override fun isValidAddress(address: String) =
        Regex("^(0x)[a-fA-F0-9]{40}\$").matches(address)

    override val explorerHost: String
        get() = "bttcscan.com"
    override val explorerName: String
        get() = "BTTCSCAN"
    override val logoUrl: String
        get() = "https://github.com/bttcprotocol/bttc-docs/blob/master/static/img/bittorrent-logo.png"

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
