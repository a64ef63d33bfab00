package app.chain

import app.chain2.Chain
import app.chaininfo.ChainInfo
import wallet.core.jni.CoinType

/**
 * The chain lookups return null rather than throwing when nothing matches. Callers of
 * getChainByName, getChainById and getChainByFcmFormat must handle that absence.
 */
interface ChainRegistry {
    suspend fun getAllChains(): List<Chain>
    suspend fun getEvmChains(): List<Chain>
    fun isEvmChain(chain: Chain): Boolean
    fun getChainId(chain: Chain): Int
    fun getChainByFcmFormat(fcmFormat: String): Chain?
    suspend fun getSupportedStakingDenoms(): List<String>
    /**
     * This takes a read-only Set, but matchesFlag requires a HashSet. A Set used here must be
     * copied into a HashSet before it can be checked.
     */
    fun combineFlags(flag: Set<Int>): Int
    fun getCoinType(chain: Chain): CoinType
    fun matchesFlag(chain: Chain, flag: HashSet<Int>): Boolean
    fun getChainByName(name: String): Chain?
    suspend fun getStakingChains(): List<Chain>
    fun getChainName(chain: Chain): String
    fun supportsStaking(chain: Chain): Boolean

    // Runs the block that belongs to the given EVM chain
    suspend fun <T> runOnEvmChain(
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
        onBittorrentChain: suspend () -> T
    ): T

    fun isTestnet(chain: Chain): Boolean
    fun getChainInfo(chain: Chain): ChainInfo
    suspend fun getEnabledChains(): List<Chain>
    fun getChainById(id: Int): Chain?
}
