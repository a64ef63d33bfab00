package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.wallet.model.MultiWallet
import app.wallet2.WalletManageData

interface WalletRepository {
    /**
     * Callers that omit makeDefault pass true.
     */
    suspend fun insertWallet(
        keyStoreKey: String, walletName: String, chains: List<Chain>,
        importType: AccountSource, visibilityFlag: String, makeDefault: Boolean = true
    ): MultiWallet

    /**
     * Declared non-null, unlike getSelectedWalletId and getSelectedMultiWallet.
     */
    suspend fun getSelectedSimpleWallet(): SimpleWallet
    suspend fun hasAnyWallet(): Boolean
    suspend fun getWalletById(id: String): WalletEntity?
    suspend fun getMultiWalletById(walletId: String): MultiWallet?
    suspend fun isWalletMigrated(): Boolean
    suspend fun getSelectedWalletId(): String?
    suspend fun hasSelectedWallet(): Boolean
    suspend fun getSimpleWallets(): List<SimpleWallet>
    suspend fun deleteAllWallets()
    suspend fun getSelectedMultiWallet(): MultiWallet?
    suspend fun getWalletsByAddress(wallet: SimpleWallet?): List<SimpleWallet?>
    suspend fun getWalletsByKey(wallet: SimpleWallet?): List<SimpleWallet?>
    suspend fun isPinValidForChains(chains: List<Chain?>, pinCode: String?): Boolean
    suspend fun getWalletForChain(chain: Chain?): SimpleWallet?
    suspend fun getAddressesForChains(chains: List<Chain?>?): List<UserAddress>
    suspend fun getAvailableChains(): List<Chain?>
    suspend fun renameWallet(id: String?, name: String?)
    suspend fun saveWalletManageData(walletManageData: WalletManageData?)
    /**
     * setActiveChains and isChainSetChanged are not suspend functions, so they can be called
     * outside a coroutine.
     */
    fun setActiveChains(chains: List<Chain?>?)
    fun isChainSetChanged(newChains: List<Chain?>?): Boolean
    /**
     * Accepts a null list, like setActiveChains.
     */
    suspend fun saveChains(chains: List<Chain>?)
}
