/*
 * Builds wallets only for asset types whose coinId is in visibilityFlag and that are not removed,
 * then passes the chosen chains to createWallets.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.ChainAssetTypes
import app.chain2.UserAddress

class VisibleWalletSource : ChainWalletProvider() {

    override fun getWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress> {
        val result = mutableListOf<Chain>()
        // The scan keeps allAssetTypes order, and an empty flag set yields no chains.
        ChainAssetTypes.allAssetTypes.forEach { asset ->
            if (visibilityFlag.contains(asset.coinId) && !asset.isRemoved) {
                result.add(asset)
            }
        }
        return createWallets(result, keyStoreAddressMap, walletId)
    }
}
