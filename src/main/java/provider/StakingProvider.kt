/*
 * Extends ChainProvider with an AddressResolution that each staking provider must expose.
 */
package provider

import resolution.AddressResolution

interface StakingProvider : ChainProvider {
    val addressResolution: AddressResolution
}
