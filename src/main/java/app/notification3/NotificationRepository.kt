/*
 * Suspending contract for switching a wallet by coin id and querying that switch's status.
 */
package app.notification3

import app.fcm.WalletStatus

interface NotificationRepository {

    suspend fun switchWallet(coinId: Int, walletAddress: String)

    suspend fun getSwitchWalletStatus(switchWalletCoinId: Int, switchWalletAddress: String?): WalletStatus?
}
