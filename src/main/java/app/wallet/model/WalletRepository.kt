/*
 * Declares wallet storage operations: reading the selected wallet and all wallets, finding related
 * wallets, removing and managing wallets, and looking up chains and their indexes. Most members
 * are suspend functions, while getChainByFcmFormat and getChainIndex are plain calls that return
 * non-null results.
 */
package app.wallet.model

import app.chain2.Chain
import app.wallet.SimpleWallet
import app.wallet.WalletEntity
import app.wallet2.WalletManageData

interface WalletRepository {
    suspend fun refreshWallets()
    suspend fun getSelectedWallet(): SimpleWallet?
    suspend fun getSelectedMultiWallet(): MultiWallet?
    suspend fun getAllWallets(): List<SimpleWallet>
    suspend fun findLinkedWallets(wallet: SimpleWallet): List<SimpleWallet>?
    suspend fun removeWallet(walletId: String): WalletEntity?

    suspend fun findSimilarWallets(wallet: SimpleWallet): List<SimpleWallet>

    suspend fun manageWallet(walletManageData: WalletManageData)

    suspend fun getSupportedChains() : List<Chain>

    suspend fun getAllChains(): List<Chain>

    fun getChainByFcmFormat(fcmFormat: String): Chain

    fun getChainIndex(chain: Chain): Int

    suspend fun addAddresses(addresses: List<String>)

    suspend fun removeAddresses(addresses: List<String>)
}
