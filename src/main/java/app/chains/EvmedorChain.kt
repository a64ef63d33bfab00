/*
 * Hands the Chain base fixed settings for this network: constructor arguments, memo, staking,
 * voting and reward flags, an address regex, explorer links and a staking network. Each member
 * returns a constant or a regex match.
 */
package app.chains

import app.chain2.Chain
import kotlinx.parcelize.Parcelize
import staking2.StakingNetwork

@Parcelize
class EvmedorChain() : Chain(
    19,
    "EVMEDOR",
    "ubnt",
    "net-7",
    "http://client.sentry.bluzellenet.evmedor.com/transactions/",
    "BLZ",
    6,
    483
) {

    override fun requiresMemo(): Boolean = true
    /**
     * Staking is enabled here, and stakingNetwork() below returns StakingNetwork.EVMEDOR.
     */
    override fun supportsStaking(): Boolean = true
    val supportsVoting: Boolean
        get() = true
    val supportsRewards: Boolean
        get() = true

    override val chainName: String
        get() = "evmedor"

    val supportsAccountRegistration: Boolean
        get() = true
    val supportsContractCalls: Boolean
        get() = true

    /**
     * Accepts "evmedor", any one character, then 38 letters or digits, so 47 characters in all.
     * Either case passes.
     */
    override fun isValidAddress(address: String) =
        Regex("^(bluzelle).[a-zA-Z0-9]{38}\$").matches(address)

    override val addressUrl: String
        get() = "http://client.sentry.bluzellenet.evmedor.com/account/"


    /**
     * Uses the same host as addressUrl and the transaction URL passed to the constructor.
     */
    override val explorerHost: String
        get() = "client.sentry.bluzellenet.evmedor.com"
    override val explorerName: String
        get() = "Bigdipper.net Explorer"
    override val logoUrl: String
        get() = "https://cryptologos.cc/logos/evmedor-blz-logo.svg?v=010"

    override fun stakingNetwork(): StakingNetwork = StakingNetwork.EVMEDOR

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
