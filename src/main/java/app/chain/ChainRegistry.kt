/*
 * Declares the lookups other code uses to turn a Chain into its id, name, coin type, flags and
 * send configuration, and back from a name, id or fcmFormat string. Lists of chains and staking
 * data are suspend calls, so they must run in a coroutine, while per-chain mappings are plain
 * calls. Several checks accept a null Chain and still return a non-null Boolean, Int or String.
 * dispatchByChain lets a caller supply one suspend block per EVM network and receive that block's
 * typed result.
 */
package app.chain

import app.chain2.Chain
import app.chain.account.SendToken
import wallet.core.jni.CoinType

/**
 * The chain lookups give Chain.unknown rather than throwing when nothing matches.
 */
interface ChainRegistry {
    suspend fun getAllChains(): List<Chain>
    suspend fun getEvmChains(): List<Chain>
    fun isEvmChain(chain: Chain?): Boolean
    /**
     * The drawable resource of the chain's icon.
     */
    fun getChainId(chain: Chain?): Int
    fun fromFcmFormat(fcmFormat: String): Chain
    suspend fun getSupportedStakingDenoms(): List<String>
    /**
     * Reduces a set of Int flags to one Int; hasFlag takes its flags as a HashSet, so a caller
     * holding a plain Set must build a HashSet first.
     */
    fun combineFlags(flag: Set<Int>): Int
    fun getCoinType(chain: Chain): CoinType
    fun hasFlag(chain: Chain, flag: HashSet<Int>): Boolean
    fun getChainByName(name: String): Chain
    suspend fun getStakingChains(): List<Chain>
    suspend fun getSupportedStakingChains(): List<Chain>
    /**
     * Despite its name, returns Chain objects, whereas getSupportedStakingDenoms returns plain
     * strings.
     */
    suspend fun getStakingDenoms(): List<Chain>
    fun getChainName(chain: Chain?): String
    fun supportsStaking(chain: Chain?): Boolean
    /**
     * Returns a SendToken from the account package rather than a chain-local type.
     */
    fun getChainConfig(chain: Chain): SendToken

    // Runs the block that belongs to the given EVM chain
    suspend fun <T> dispatchByChain(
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

    fun isTestnet(chain: Chain?): Boolean
    /**
     * Unlike the nullable checks above, takes and returns non-null values, so a caller cannot pass
     * a missing id.
     */
    fun getChainById(id: Int): Chain
}
