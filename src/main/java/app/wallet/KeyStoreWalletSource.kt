/*
 * Builds one wallet for each token asset type, all using the ethereum address from the key store
 * map, and builds none when that address is absent; visibilityFlag is ignored.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.ChainAssetTypes
import app.chain2.UserAddress

class KeyStoreWalletSource : WalletListBuilder() {

    override fun loadWallets(keyStoreAddressMap: Map<Chain, String>, walletId: String,
                             visibilityFlag: HashSet<Int>
    ): List<UserAddress> {
        val userAddresses = ArrayList<UserAddress>()
        for (chainType in ChainAssetTypes.tokenAssetTypes) {
            // The lookup key does not depend on chainType, so a missing ethereum entry skips every
            // chain.
            val accountAddress = keyStoreAddressMap[Chain.ethereum] ?: continue
            userAddresses.add(createWallet(chainType, accountAddress, walletId))
        }
        return userAddresses
    }
}
