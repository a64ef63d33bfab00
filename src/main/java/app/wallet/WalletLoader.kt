package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress

interface WalletLoader {
    /**
     * Builds one wallet's addresses on the chains Wallet Core derived for its key store.
     */
    fun loadWallets(
        importType: Int,
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress>
}
