package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress
import app.wallet.util.isNotEmpty
abstract class ChainWalletProvider {

    private fun createWallet(
        coreChain: Chain,
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
    ): UserAddress? {
        // Every chain derives its address from the key-store chain's entry, not its own. A missing
        // or valueless entry gives no wallet.
        val key = keyStoreAddressMap[Chain.ethereum].orEmpty()
        return if (key.isNotEmpty())
            UserAddress(coreChain, coreChain.toAddress(key), walletId)
        else
            null
    }

    abstract fun getWallets(
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
        visibilityFlag: HashSet<Int>,
    ): List<UserAddress>

    /**
     * Chains without a usable key are skipped, and so are chains the key store has its own
     * address for, so the result can be shorter than the input or empty.
     */
    fun createWallets(
        nonWalletCoreChains: List<Chain>,
        keyStoreAddressMap: Map<Chain, String>,
        walletId: String,
    ): ArrayList<UserAddress> {
        val userAddressList = arrayListOf<UserAddress>()
        nonWalletCoreChains.filterNot { keyStoreAddressMap.containsKey(it) }.forEach { chain ->
            createWallet(chain, keyStoreAddressMap, walletId)?.let { wallet ->
                userAddressList.add(wallet)
            }
        }
        return userAddressList
    }
}
