/*
 * Derives addresses for visible, non-testnet asset types that have no key store entry, each built
 * from the map's ethereum key by createWallets.
 */
package app.wallet

import app.chain2.ChainAssetTypes
import app.chain2.Chain
import app.chain2.UserAddress

class VisibleNonCoreWalletProvider: ChainWalletProvider()
{

    override fun getWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress> {
        // An empty visibility flag set leaves this list empty, so no wallets are returned.
        val coreChains = ChainAssetTypes
            .allAssetTypes
            .filter { visibilityFlag.contains(it.coinId) && !it.isTestnet() }
        return createWallets(coreChains, keyStoreAddressMap, walletId)
    }

}
