/*
 * Provides a wallet source whose getWallets ignores every argument and returns a new empty list.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress

class EmptyWalletSource : ChainWalletProvider() {
    override fun getWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): ArrayList<UserAddress> = ArrayList()
}
