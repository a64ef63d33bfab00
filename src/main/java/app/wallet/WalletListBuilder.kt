package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress

/**
 * Base of the loaders that turn key-store addresses into a wallet's addresses.
 */
abstract class WalletListBuilder {

    abstract fun loadWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress>

    fun createWallet(chain: Chain, address: String, walletId: String): UserAddress =
        UserAddress(chain, chain.toAddress(address), walletId)

    /**
     * One address per map entry, in the map's order.
     */
    fun buildWallets(keyStoreAddressMap: Map<Chain, String>, walletId: String): ArrayList<UserAddress> =
        keyStoreAddressMap.mapTo(ArrayList()) { (chain, address) -> createWallet(chain, address, walletId) }
}
