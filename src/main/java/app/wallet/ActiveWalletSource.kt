package app.wallet

import app.chain2.Chain
import app.chain2.ChainAssetTypes
import app.chain2.UserAddress

class ActiveWalletSource : ChainWalletProvider() {

    override fun getWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress> {
        // visibilityFlag is not consulted here; every chain that is not disabled is taken.
        val result = mutableListOf<Chain>()
        // Walks tokenAssetTypes, not allAssetTypes as VisibleWalletSource does, so other asset
        // types never appear here.
        ChainAssetTypes.tokenAssetTypes.forEach { asset ->
            if (!asset.isRemoved) {
                result.add(asset)
            }
        }
        return createWallets(result, keyStoreAddressMap, walletId)
    }
}
