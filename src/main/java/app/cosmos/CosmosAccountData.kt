/*
 * Bundles an account value with its wallet and with the optional CDP, staking and reward data
 * loaded alongside it.
 */
package app.cosmos

import app.cosmos2.Rewards
import app.wallet.model.MultiWallet

data class CosmosAccountData(
    val accountValue: CosmosAccountValue,
    private val wallet: MultiWallet,
    private val cdpDetails: CdpDetails?,
    private val cdpParams: CdpParams?,
    private val stakeDetails: CosmosStakeDetails?,
    private val rewards: Rewards?,
    private val pelreNixTransfer: Boolean
)
