/*
 * Keeps only the key store entries whose chain coinId is among the visibility flags and hands that
 * subset to buildWallets.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress

class VisibleKeyStoreWalletProvider: WalletListBuilder() {
    override fun loadWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress> {
        // The linked map preserves the order of keyStoreAddressMap, and a flag set with no
        // matching coinId gives buildWallets an empty map.
        val filteredAddress = linkedMapOf<Chain, String>()
        keyStoreAddressMap.forEach {
            if (visibilityFlag.contains(it.key.coinId))
                filteredAddress[it.key] = it.value
        }

        return buildWallets(filteredAddress, walletId)
    }
}
