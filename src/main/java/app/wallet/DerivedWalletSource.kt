/*
 * Supplies wallets by passing the key store address map and wallet id to buildWallets;
 * visibilityFlag is ignored.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress

class DerivedWalletSource : WalletListBuilder() {

    override fun loadWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): ArrayList<UserAddress> = buildWallets(keyStoreAddressMap, walletId)
}
