package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress

/**
 * Shows all KeyStoreAddresses regardless of the visibility flag.
 */
class AllKeyStoreProvider: WalletListBuilder(){
    /**
     * The visibility flags are ignored; every key store entry is passed to buildWallets.
     */
    override fun loadWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ) =  buildWallets(keyStoreAddressMap, walletId)
}
