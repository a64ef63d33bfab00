package app.swap2

import app.chain2.Chain
import app.wallet.SimpleWallet

/**
 * Provides chain information and the selected wallet.
 */
interface ChainInfoProvider {
    /**
     * The wallet may be null, but chain arguments must not be.
     */
    suspend fun getSelectedWallet(): SimpleWallet?
    fun getChainName(chain: Chain): String
    fun getChainSymbol(chain: Chain): String
}
