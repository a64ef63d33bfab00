/*
 * Resolves a coin id plus address against the wallets held by the injected WalletRepository. Both
 * public methods go through getMatchingWallet, which filters by coin id and case-insensitive
 * address and then picks one wallet by import type. switchWallet selects that match, while
 * getSwitchWalletStatus reports whether the match is the currently selected wallet.
 */
package app.fcm

import app.common.listitem.isExternalWallet
import app.common.listitem.isSelfCustody
import app.common.listitem.isWatchOnly
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.notification3.NotificationRepository

class NotificationRepositoryImpl(
    private val walletsCacheDataStore: WalletRepository
) : NotificationRepository {
    /**
     * When no wallet matches, nothing is selected and the call returns silently.
     */
    override suspend fun switchWallet(coinId: Int, walletAddress: String) {
        getMatchingWallet(walletAddress, coinId)?.let { walletsCacheDataStore.selectWallet(it) }
    }

    override suspend fun getSwitchWalletStatus(switchWalletCoinId: Int, switchWalletAddress: String?): WalletStatus {
        getMatchingWallet(switchWalletAddress, switchWalletCoinId)
            ?: return WalletStatus.Unknown

        // Only coin id and address are compared, so if a self-custody and a watch-only wallet
        // share them, either one being selected counts as Active.
        val isActiveWallet = walletsCacheDataStore.getSelectedSimpleWallet().let {
            it?.chain?.coinId == switchWalletCoinId && it.displayAddress.equals(switchWalletAddress, ignoreCase = true)
        }

        return if (isActiveWallet) WalletStatus.Active else WalletStatus.Inactive
    }

    // Prefers a self-custody wallet, then an external one, then a watch-only one
    private suspend fun getMatchingWallet(walletAddress: String?, coinId: Int): SimpleWallet? {
        val wallets = walletsCacheDataStore.getSimpleWallets()
            .filter {
                it.displayAddress.equals(walletAddress, ignoreCase = true) &&
                        it.chain.coinId == coinId
            }

        val selfCustodyWallet = wallets
            .firstOrNull { it.importType.isSelfCustody() }

        val externalWallet = wallets
            .firstOrNull { it.importType.isExternalWallet() }

        val watchOnlyWallet = wallets
            .firstOrNull { it.importType.isWatchOnly() }

        return selfCustodyWallet ?: externalWallet ?: watchOnlyWallet
    }
}
