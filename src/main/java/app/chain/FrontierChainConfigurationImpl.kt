/*
 * Answers chain questions for the rest of the app on top of a FrontierChainDataProvider and the
 * static ChainAssetTypes lists. The chain lists and icon id come from the provider. Name, id and
 * flag lookups search ChainAssetTypes.allAssetTypes directly and fall back to Chain.unknown when
 * nothing matches. The staking methods build on each other: getStakingChains feeds
 * getSupportedStakingChains, which feeds getSupportedStakingDenoms.
 */
package app.chain

import app.chain.account.SendToken
import app.chain2.Chain
import app.chain2.ChainAssetTypes
import app.chains.BitTorrentChain
import app.chains.FuseChain
import app.chains.XdcChain
import wallet.core.jni.CoinType

class FrontierChainConfigurationImpl(
    private val frontierChainDataProvider: FrontierChainDataProvider
) : ChainRegistry {

    override suspend fun getAllChains(): List<Chain> {
        return frontierChainDataProvider.getAllChains()
    }

    override suspend fun getStakingChains(): List<Chain> {
        return frontierChainDataProvider.getStakingChains()
    }

    override fun isEvmChain(chain: Chain?): Boolean {
        // Membership in tokenAssetTypes decides the answer, so a null chain is never found and
        // returns false.
        return ChainAssetTypes.tokenAssetTypes.contains(chain)
    }

    override fun getChainId(chain: Chain?): Int {
        return frontierChainDataProvider.getChainId(chain);
    }

    override fun fromFcmFormat(fcmFormat: String): Chain {
        // Compares with chainName exactly and case-sensitively; the first match in allAssetTypes
        // wins.
        val chain = ChainAssetTypes.allAssetTypes.firstOrNull { fcmFormat == it.chainName }
        return chain ?: Chain.unknown
    }

    override fun combineFlags(flag: Set<Int>): Int {
        // Counts the EVM chains whose coinId appears in flag; intersect yields a set, so repeated
        // coinIds count once. For EVM coinIds [1, 2, 2] and flag {2, 5} the result is 1.
        return ChainAssetTypes.allAssetTypes
            .filter { it.isEvm() }
            .map { it.coinId }
            .intersect(flag).size
    }

    override fun getCoinType(chain: Chain): CoinType {
        return CoinType.createFromValue(chain.coinTypeId)
    }

    override fun hasFlag(chain: Chain, flag: HashSet<Int>): Boolean {
        return flag.contains(chain.coinId)
    }

    override fun getChainByName(name: String): Chain {
        // Matches on name(), not on chainName as fromFcmFormat does, with the same unknown
        // fallback.
        return ChainAssetTypes.allAssetTypes.find { it.name() == name } ?: Chain.unknown
    }

    /**
     * Filtering keeps the order of the provider's staking list.
     */
    override suspend fun getSupportedStakingChains(): List<Chain> {
        // Keeps only the chains listed in ChainAssetTypes.stakingAssetTypes.
        return getStakingChains().filter { ChainAssetTypes.stakingAssetTypes.contains(it) }
    }

    override suspend fun getEvmChains(): List<Chain> {
        return ChainAssetTypes.tokenAssetTypes
    }

    override fun getChainName(chain: Chain?): String {
        // A null chain gives an empty string; every "chain" is removed regardless of case before
        // trimming, so "Fantom Chain" becomes "Fantom".
        return (chain?.displayName ?: "").replace("chain", "", true).trim()
    }

    override fun isTestnet(chain: Chain?): Boolean {
        // Decided by runtime type, not by the chain's isTestNet field; null is none of the three
        // types and gives false.
        return (chain) is XdcChain || (chain) is FuseChain || (chain) is BitTorrentChain
    }

    override suspend fun <T> dispatchByChain(
        chain: Chain,
        onEthereumChain: suspend () -> T,
        onBscChain: suspend () -> T,
        onPolygonChain: suspend () -> T,
        onAvalancheCChain: suspend () -> T,
        onTomoChain: suspend () -> T,
        onCeloChain: suspend () -> T,
        onFantomChain: suspend () -> T,
        onArbitrumChain: suspend () -> T,
        onOptimismChain: suspend () -> T,
        onBobaChain: suspend () -> T,
        onMetisChain: suspend () -> T,
        onAuroraChain: suspend () -> T,
        onGnosisChain: suspend () -> T,
        onMoonriverChain: suspend () -> T,
        onMoonbeamChain: suspend () -> T,
        onKlaytnChain: suspend () -> T,
        onHarmonyChain: suspend () -> T,
        onHecoChain: suspend () -> T,
        onIotexChain: suspend () -> T,
        onXDCChain: suspend () -> T,
        onEvmosChain: suspend () -> T,
        onFuseChain: suspend () -> T,
        onBittorrentChain: suspend () -> T,
    ): T {
        // Runs exactly one callback and returns its result; Chain.unknown and any chain not listed
        // here go to onEthereumChain.
        return when (chain) {
            Chain.bsc -> onBscChain()
            Chain.polygon -> onPolygonChain()
            Chain.avalancheC -> onAvalancheCChain()
            Chain.tomo -> onTomoChain()
            Chain.celo -> onCeloChain()
            Chain.fantom -> onFantomChain()
            Chain.arbitrum -> onArbitrumChain()
            Chain.optimism -> onOptimismChain()
            Chain.boba -> onBobaChain()
            Chain.metis -> onMetisChain()
            Chain.aurora -> onAuroraChain()
            Chain.gnosis -> onGnosisChain()
            Chain.moonriver -> onMoonriverChain()
            Chain.moonbeam -> onMoonbeamChain()
            Chain.klaytn -> onKlaytnChain()
            Chain.harmony -> onHarmonyChain()
            Chain.heco -> onHecoChain()
            Chain.iotex -> onIotexChain()
            Chain.xdc -> onXDCChain()
            Chain.evmos -> onEvmosChain()
            Chain.fuse -> onFuseChain()
            Chain.bittorrent -> onBittorrentChain()
            else -> onEthereumChain()
        }
    }

    override fun supportsStaking(chain: Chain?): Boolean {
        // Returns the chain's isTestNet value, and false for a null chain.
        return chain?.isTestNet ?: false
    }

    override fun getChainConfig(chain: Chain): SendToken {
        return SendToken(
            chain.name(),
            chain.symbol,
            "",
            chain.denom,
            chain.decimals,
            chain.logoUrl
        )
    }

    override suspend fun getStakingDenoms(): List<Chain> {
        // Returns the extendedAssetTypes chains themselves, not denom strings.
        return ChainAssetTypes.extendedAssetTypes
    }

    override suspend fun getSupportedStakingDenoms(): List<String> {
        // One denom per supported staking chain, in the same order; duplicate denoms are kept.
        return getSupportedStakingChains().map { it.denom }
    }

    override fun getChainById(id: Int): Chain {
        // First chain whose coinId equals id, or Chain.unknown.
        return ChainAssetTypes.allAssetTypes.find { it.coinId == id } ?: Chain.unknown
    }
}
