/*
 * Lists wallet addresses for every non-testnet asset type, then createWallets drops chains already
 * in the key store map and derives the rest from its ethereum key.
 */
package app.wallet

import app.chain2.ChainAssetTypes
import app.chain2.Chain
import app.chain2.UserAddress

class NonCoreWalletProvider : ChainWalletProvider() {
    override fun getWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress> {
        val nonWalletCoreChains = ChainAssetTypes
            .allAssetTypes.filter { !it.isTestnet() }
        return createWallets(nonWalletCoreChains, keyStoreAddressMap, walletId)
    }
}
