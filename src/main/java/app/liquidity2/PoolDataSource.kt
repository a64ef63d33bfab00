/*
 * Declares a source of pool data that can be refreshed, checked for readiness, and asked for a
 * wallet summary and a pool list.
 */
package app.liquidity2

import app.chain2.CdpAndPelreNixData
import app.vault.ChainApp

interface PoolDataSource {
    fun refresh()

    suspend fun getWalletSummary(): CdpAndPelreNixData?

    suspend fun getPools(): List<ChainApp>

    fun isReady(): Boolean
}
