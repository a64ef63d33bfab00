/*
 * Provides the Chain base fixed values for this network: constructor arguments, a required memo, a
 * "terra" address regex, explorer links, a logo and StakingNetwork.TERRA.
 */
package app.chains

import app.chain2.Chain
import kotlinx.parcelize.Parcelize
import staking2.StakingNetwork

@Parcelize
class TerraChain() : Chain(
    30,
    "Terra",
    "uluna",
    "columbus-5",
    "https://finder.terra.money/mainnet/tx/",
    "LUNA",
    6,
    330
) {
    override fun requiresMemo(): Boolean = true

    /**
     * Accepts "terra", any one character, then 38 letters or digits, so 44 characters in all. The
     * prefix must be lowercase.
     */
    override fun isValidAddress(address: String) =
        Regex("^(terra).[a-zA-Z0-9]{38}\$").matches(address)

    override val addressUrl: String
        get() = "https://finder.terra.money/mainnet/address/"


    override val chainName: String
        get() = "terra"

    override val explorerHost: String
        get() = "finder.terra.money"
    override val explorerName: String
        get() = "Terra Finder"
    override val logoUrl: String
        get() = "https://avatars.githubusercontent.com/u/38208150?s=200&v=4"

    override fun stakingNetwork(): StakingNetwork = StakingNetwork.TERRA

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
