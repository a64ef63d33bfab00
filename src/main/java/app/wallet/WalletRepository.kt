/*
 * Declares suspending storage operations for wallets. They cover creating a multi-wallet from a
 * key store key, reading the selected wallet, all wallets or one wallet, renaming, selecting and
 * removing wallets, and adding chains. Select and remove both return the full list of simple
 * wallets afterwards, so callers can refresh their view from that result.
 */
package app.wallet

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.wallet.model.MultiWallet
import app.wallet2.WalletManageData

interface WalletRepository {
    /**
     * makeDefault is true unless the caller passes false, and the call returns the MultiWallet it
     * creates.
     */
    suspend fun insertWallet(
        keyStoreKey: String, walletName: String, chains: List<Chain>,
        importType: AccountSource, visibilityFlag: String, makeDefault: Boolean = true
    ): MultiWallet

    suspend fun getSelectedSimpleWallet(): SimpleWallet?
    suspend fun hasAnyWallet(): Boolean
    suspend fun getWalletById(id: String): WalletEntity?
    suspend fun getMultiWalletById(walletId: String): MultiWallet?
    suspend fun getNextWalletId(): String
    suspend fun getSimpleWallets(): List<SimpleWallet>
    suspend fun getSelectedMultiWallet(): MultiWallet?
    suspend fun getWalletForChain(chain: Chain): SimpleWallet?
    suspend fun getUserAddresses(chains: List<Chain>): List<UserAddress>
    suspend fun getAvailableChains(): List<Chain>
    suspend fun renameWallet(id: String, name: String)
    suspend fun saveWalletManageData(walletManageData: WalletManageData)

    /**
     * Makes the wallet the selected one and gives every simple wallet after the change.
     */
    suspend fun selectWallet(wallet: SimpleWallet): List<SimpleWallet>

    /**
     * Deletes the wallet's multi-wallet and gives the simple wallets left.
     */
    suspend fun removeWallet(wallet: SimpleWallet): List<SimpleWallet>
    /**
     * Takes a pinCode and returns a Boolean, unlike addNewChainsWithoutPin, which takes no pin and
     * returns nothing.
     */
    suspend fun addNewChains(chains: List<Chain>, pinCode: String): Boolean
    suspend fun addNewChainsWithoutPin(chains: List<Chain>)
    suspend fun updateAutoSyncConnectAndTrackWallets()
    suspend fun isNoMultiAddressWalletWithMnemonicsExist(): Boolean
    suspend fun isKeystoreUpdated(): Boolean
    /**
     * These are the only two members that do not suspend, so they can be called outside a
     * coroutine.
     */
    fun setActiveChains(chains: List<Chain>)
    fun isChainSetChanged(newChains: List<Chain>): Boolean
}
