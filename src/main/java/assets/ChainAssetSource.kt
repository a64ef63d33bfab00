/*
 * Declares chain queries for the asset layer: send, receive, testnet and EVM flags for a nullable
 * chain, an enabled switch, and a suspending per-address asset load.
 */
package assets

import app.chain2.Chain
import app.chain2.ChainAsset
import app.chain2.UserAddress

interface ChainAssetSource {
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun isSendEnabled(chain: Chain?): Boolean

    fun isReceiveEnabled(chain: Chain?): Boolean

    fun isFrontierSupported(chain: Chain?): Boolean

    fun isTestnet(chain: Chain?): Boolean

    fun isFullySupported(chain: Chain?): Boolean

    suspend fun getAsset(userAddress: UserAddress, forceRemoteLoad: Boolean): ChainAsset?

    fun isEvmChain(chain: Chain?): Boolean
}
