/*
 * Groups a chain's CDP details, CDP parameters and rewards; each may be null.
 */
package app.chain2

import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.cosmos2.Rewards

data class ChainCdpInfo(
    val cdpDetails: CdpDetails?,
    val cdpParams: CdpParams?,
    val rewards: Rewards?
)
