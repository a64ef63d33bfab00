/*
 * Answers yes/no questions about a visibility flag set and a key store address map by matching
 * coinIds and sizes against the asset type lists in ChainAssetTypes. It keeps no state of its own.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.ChainAssetTypes
import app.wallet.util.isOne

object WalletVisibilityChecker {

    /**
     * Difference of two list sizes: for example, 10 token types and 3 staking types give 7.
     */
    private fun countExtraWallets(): Int =
        ChainAssetTypes.tokenAssetTypes.size - ChainAssetTypes.stakingAssetTypes.size

    private fun hasVisibleWallet(visibilityFlag: HashSet<Int>): Boolean =
        ChainAssetTypes.tokenAssetTypes.any { visibilityFlag.contains(it.coinId) }

    fun hasVisibleChain(visibilityFlag: HashSet<Int>): Boolean =
        ChainAssetTypes.specialAssetTypes.any { visibilityFlag.contains(it.coinId) }

    fun hasVisibleActiveChain(visibilityFlag: HashSet<Int>): Boolean {
        // Only asset types that are not hidden count, and if there are none the result is false.
        val activeChains = ChainAssetTypes.allAssetTypes.filter { !it.isHidden() }
        if (activeChains.isEmpty()) return false
        return activeChains.any { visibilityFlag.contains(it.coinId) }
    }

    fun hasValidKeyStoreSize(keyStoreAddressMap: Map<Chain, String>): Boolean =
        keyStoreAddressMap.size.isOne()

    /**
     * True only when the map size passes hasValidKeyStoreSize and the coinId of some token asset
     * type is in the flag set.
     */
    fun isValidWalletSet(keyStoreAddressMap: Map<Chain, String>, visibilityFlag: HashSet<Int>): Boolean =
        hasValidKeyStoreSize(keyStoreAddressMap) && hasVisibleWallet(visibilityFlag)

    /**
     * If countExtraWallets gives 7, a map of 8 addresses returns true and a map of 7 returns
     * false.
     */
    fun hasExcessAddresses(keyStoreAddressMap: Map<Chain, String>): Boolean =
        keyStoreAddressMap.size > countExtraWallets()
}
