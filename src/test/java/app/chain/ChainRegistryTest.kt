/*
 * Checks the chain registry built from FrontierChainConfigurationImpl over ChainDataProviderImpl.
 * It covers three areas: lookups by notification-format name, by coin id and by name, with their
 * fallback to Chain.unknown; which chains count as EVM; and which branch dispatchByChain runs for
 * a chain.
 */
package app.chain

import app.chain2.Chain
import app.chain2.ChainAssetTypes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChainRegistryTest {

    private val registry: ChainRegistry = FrontierChainConfigurationImpl(ChainDataProviderImpl())

    @Test
    fun lookupsFindEachChainAndFallBackToUnknown() {
        assertEquals(Chain.harmony, registry.fromFcmFormat("harmony"))
        assertEquals(Chain.unknown, registry.fromFcmFormat("no-such-chain"))
        // Every asset type must come back from a lookup by its own coinId.
        ChainAssetTypes.allAssetTypes.forEach { assertEquals(it, registry.getChainById(it.coinId)) }
        // -99 matches no coin id, so the lookup falls back to Chain.unknown.
        assertEquals(Chain.unknown, registry.getChainById(-99))
        assertEquals(Chain.kava, registry.getChainByName("kava"))
    }

    @Test
    fun evmChainsShareTheKeyStoreAndOthersDoNot() {
        assertTrue(registry.isEvmChain(Chain.polygon))
        assertFalse(registry.isEvmChain(Chain.solana))
        // The EVM chains must equal tokenAssetTypes exactly.
        assertEquals(ChainAssetTypes.tokenAssetTypes, runBlocking { registry.getEvmChains() })
        assertEquals("BNB Smart", registry.getChainName(Chain.bsc))
    }

    @Test
    fun dispatchRunsTheBranchOfTheChain() = runBlocking {
        // Each branch lambda in dispatch returns its own chain, so dispatch(chain) == chain shows
        // that the matching lambda ran. This list follows the same order as the lambdas.
        val branches = listOf(Chain.ethereum, Chain.bsc, Chain.polygon, Chain.avalancheC, Chain.tomo, Chain.celo,
            Chain.fantom, Chain.arbitrum, Chain.optimism, Chain.boba, Chain.metis, Chain.aurora, Chain.gnosis,
            Chain.moonriver, Chain.moonbeam, Chain.klaytn, Chain.harmony, Chain.heco, Chain.iotex, Chain.xdc,
            Chain.evmos, Chain.fuse, Chain.bittorrent)
        branches.forEach { assertEquals(it, dispatch(it)) }
        // Solana has no branch of its own and is expected to take the first one, Ethereum's.
        assertEquals(Chain.ethereum, dispatch(Chain.solana))
    }

    private suspend fun dispatch(chain: Chain): Chain = registry.dispatchByChain(chain,
        { Chain.ethereum }, { Chain.bsc }, { Chain.polygon }, { Chain.avalancheC }, { Chain.tomo }, { Chain.celo },
        { Chain.fantom }, { Chain.arbitrum }, { Chain.optimism }, { Chain.boba }, { Chain.metis }, { Chain.aurora },
        { Chain.gnosis }, { Chain.moonriver }, { Chain.moonbeam }, { Chain.klaytn }, { Chain.harmony }, { Chain.heco },
        { Chain.iotex }, { Chain.xdc }, { Chain.evmos }, { Chain.fuse }, { Chain.bittorrent })
}
