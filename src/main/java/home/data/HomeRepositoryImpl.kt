/*
 * Backs the wallet repository contract by delegating reads and writes to the local
 * WalletRepository, plus one migration step that subscribes wallet addresses to push
 * notifications. registerFCMOnMigration reads the cached wallets and takes the FCM token from
 * FcmTokenSource. It then sends both through NotificationRemoteDataStore and calls resetCoachMarks
 * on the CoachMarkGate.
 */
package home.data

import app.chain2.ChainAssetTypes.basicAssetTypes
import app.common.listitem.isNone
import app.fcm.FcmTokenSource
import app.notification.FcmRequestDetails
import app.toggle.CoachMarkGate
import app.wallet.util.getOrNull
import app.wallet.NotificationRemoteDataStore
import app.wallet.SimpleWallet
import app.wallet.WalletRepository
import app.wallet.model.MultiWallet

class HomeRepositoryImpl(
    private val walletsCacheDataStore: WalletRepository,
    private val walletsRemoteDataStore: NotificationRemoteDataStore,
    private val firebaseCacheDataSource: FcmTokenSource,
    private val deviceVersionToggle: CoachMarkGate
) : assets.WalletRepository {

    private suspend fun getFcmToken(): String {
        // A missing token becomes an empty string, so the subscription request is still sent,
        // carrying that empty token.
        return firebaseCacheDataSource.getFcmToken().getOrNull() ?: ""
    }

    override suspend fun addWallet(simpleWallet: SimpleWallet) {
        walletsCacheDataStore.selectWallet(simpleWallet)
    }

    override suspend fun updateRefreshedChains() {
        if (walletsCacheDataStore.isNoMultiAddressWalletWithMnemonicsExist()) {
            walletsCacheDataStore.setActiveChains(basicAssetTypes)
        }
    }

    override fun isLoaded(): Boolean {
        return walletsCacheDataStore.isChainSetChanged(basicAssetTypes)
    }

    override suspend fun getWallets(): List<SimpleWallet> {
        return walletsCacheDataStore.getSimpleWallets()
    }

    override suspend fun registerFCMOnMigration() {
        // Nothing happens unless the gate's onboarding flag is set; in that case the gate is not
        // reset either.
        if (!deviceVersionToggle.isOnboardingDone) return
        val wallets = walletsCacheDataStore.getSimpleWallets()
        // Wallets whose import type is none are skipped, and distinct() sends an address shared by
        // several wallets only once, so three wallets over two addresses yield two.
        val addresses = wallets
            .filter { !it.importType.isNone() }
            .map { it.displayAddress }
            .distinct()
        // With no address left no request is made, but the gate is still reset, just as after a
        // subscribe.
        if (addresses.isEmpty()) {
            deviceVersionToggle.resetCoachMarks()
            return
        }
        val token = getFcmToken()
        val request =
            FcmRequestDetails(fcmToken = token, addresses = addresses)
        walletsRemoteDataStore.subscribeNotification(fcmRequestDetails = request)
        deviceVersionToggle.resetCoachMarks()
    }

    override suspend fun refresh() {
        walletsCacheDataStore.updateAutoSyncConnectAndTrackWallets()
    }

    override suspend fun getSelectedMultiWallet(): MultiWallet? {
        return walletsCacheDataStore.getSelectedMultiWallet()
    }

    override suspend fun getSelectedWallet(): SimpleWallet? {
        return walletsCacheDataStore.getSelectedSimpleWallet()
    }
}
