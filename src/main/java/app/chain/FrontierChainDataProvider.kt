/*
 * Source of chain lists and a per-chain integer id for FrontierChainConfigurationImpl.
 */
package app.chain

import app.chain2.Chain

interface FrontierChainDataProvider {
    suspend fun getAllChains(): List<Chain>
    suspend fun getStakingChains(): List<Chain>
    fun getChainId(chain: Chain?): Int
}
