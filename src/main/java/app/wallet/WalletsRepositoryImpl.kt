/*
 * Implements the wallet repository by forwarding to a local wallet store, a notification remote
 * store, an FCM token source and a chain registry. Both notification paths that send tokens keep
 * one order: run the version migration, read the FCM token, then send a request with the token and
 * addresses. Most other overrides return what a single store or registry call gives.
 */
package app.wallet

import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.isNone
import app.fcm.FcmTokenSource
import app.notification.FcmRequestDetails
import settings.repository.VersionMigrationService
import app.wallet.model.MultiWallet
import app.wallet.util.getOrNull
import app.wallet2.WalletManageData

class WalletsRepositoryImpl(
    private val walletsCacheDataStore: WalletRepository,
    private val walletRemoteDataStore: NotificationRemoteDataStore,
    private val firebaseCacheDataSource: FcmTokenSource,
    private val versionMigrationService: VersionMigrationService,
    private val frontierChainConfiguration: ChainRegistry
) : app.wallet.model.WalletRepository {

    /**
     * A null from getOrNull falls back to orEmpty, so this always returns a non-null string.
     */
    private suspend fun getFcmToken() = firebaseCacheDataSource.getFcmToken().getOrNull().orEmpty()

    private suspend fun getNotificationDetails(): FcmRequestDetails? {
        runVersionMigration()
        // Wallets whose import type is none are dropped and display addresses are deduplicated; if
        // none remain, the function returns null and refreshWallets sends nothing.
        val addresses = walletsCacheDataStore.getSimpleWallets()
            .filter { !it.importType.isNone() }
            .map { it.displayAddress }
            .distinct()
            .takeIf { it.isNotEmpty() } ?: return null

        // The token is read only after the address check, so a store with no addresses never
        // triggers a token lookup.
        val storedFcmToken = getFcmToken()

        return FcmRequestDetails(storedFcmToken, addresses)
    }

    private fun runVersionMigration() {
        versionMigrationService.migrate()
    }

    override suspend fun findSimilarWallets(wallet: SimpleWallet): List<SimpleWallet> {
        return walletsCacheDataStore.selectWallet(wallet)
    }

    override suspend fun getSupportedChains() = frontierChainConfiguration.getStakingChains()

    /**
     * Only unsubscribes remotely; the local wallet store is not touched here.
     */
    override suspend fun removeAddresses(addresses: List<String>) {
        walletRemoteDataStore
            .unsubscribeNotification(addresses)
    }

    override fun getChainIndex(chain: Chain): Int {
        return frontierChainConfiguration.getChainId(chain)
    }

    override suspend fun removeWallet(walletId: String): WalletEntity? {
        return walletsCacheDataStore
            .getWalletById(walletId)
    }

    override suspend fun manageWallet(walletManageData: WalletManageData) {
        walletsCacheDataStore
            .saveWalletManageData(walletManageData)
    }

    override fun getChainByFcmFormat(fcmFormat: String): Chain {
        return frontierChainConfiguration.fromFcmFormat(fcmFormat)
    }

    override suspend fun getSelectedMultiWallet(): MultiWallet? {
        return walletsCacheDataStore.getSelectedMultiWallet()
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }

    override suspend fun findLinkedWallets(wallet: SimpleWallet): List<SimpleWallet> {
        return walletsCacheDataStore.removeWallet(wallet)
    }

    override suspend fun getAllChains() = frontierChainConfiguration.getStakingDenoms()

    override suspend fun addAddresses(addresses: List<String>) {
        // Same migration-then-token order as getNotificationDetails, but the given addresses are
        // sent as is, with no filtering, deduplication or empty check.
        runVersionMigration()
        val storedFcmToken = getFcmToken()

        walletRemoteDataStore.subscribeNotification(
            FcmRequestDetails(
                fcmToken = storedFcmToken,
                addresses = addresses
            )
        )
    }

    override suspend fun refreshWallets() {
        // A null ends the refresh early, so refreshNotification never receives an empty address
        // list.
        val notificationDetails = getNotificationDetails() ?: return
        walletRemoteDataStore.refreshNotification(notificationDetails)

    }

    override suspend fun getAllWallets(): List<SimpleWallet> {
        return walletsCacheDataStore.getSimpleWallets()
    }
}
