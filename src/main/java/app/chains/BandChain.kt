/*
 * Supplies the Chain base with this network's fixed values: constructor arguments, plus overrides
 * for its name, memo rule, address check, explorer links, logo and staking network. Every member
 * returns a constant or a regex match, so the class holds no state of its own.
 */
package app.chains

import app.chain2.Chain
import kotlinx.parcelize.Parcelize
import staking2.StakingNetwork

@Parcelize
class BandChain() : Chain(
    7,
    "BAND",
    "UBAND",
    "band-guanyu-mainnet",
    "https://cosmoscan.io/tx/",
    "BAND",
    6,
    494
) {

    val supportsVoting: Boolean
        get() = true
    val supportsRewards: Boolean
        get() = true

    override val chainName: String
        get() = "band"

    override fun requiresMemo(): Boolean = true

    /**
     * Accepts "band", any one character, then 38 letters or digits, so 43 characters in all. The
     * prefix must be lowercase.
     */
    override fun isValidAddress(address: String) =
        Regex("^(band).[a-zA-Z0-9]{38}$").matches(address)


    override val addressUrl: String
        get() = "https://cosmoscan.io/account/"

    override val explorerHost: String
        get() = "cosmoscan.io"
    override val explorerName: String
        get() = "CosmoScan"
    override val logoUrl: String
        get() = "https://api.cryptoapp.example/images/chain/band.svg"

    override fun stakingNetwork(): StakingNetwork = StakingNetwork.BAND

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
