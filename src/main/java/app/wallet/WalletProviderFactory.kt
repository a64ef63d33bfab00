/*
 * Returns wallet addresses from import type, key store map, wallet id and visibility flags.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress

interface WalletProviderFactory {
    fun getWallets(
        importType: Int,
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress>
}
