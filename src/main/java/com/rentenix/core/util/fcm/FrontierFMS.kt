/*
 * Firebase messaging service that turns each incoming push into a system notification, which opens
 * the splash screen with the push's wallet, chain and transaction as extras. onMessageReceived
 * creates the channel, parses the data payload and maps its chain through the wallet repository.
 * It then passes everything to showNotification, which builds the tap intent and posts the
 * notification. Channel creation and the notification builder both use the channel id
 * "transactions", so the two must stay in step. A new FCM token triggers a blocking wallet
 * refresh.
 */
package com.rentenix.core.util.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.rentenix.R
import com.rentenix.features.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import app.logging2.Logger
import app.notification2.FcmData
import app.notification2.FcmNotification
import app.notification2.FcmResponseData
import org.koin.android.ext.android.inject
import app.wallet.model.WalletRepository

class FrontierFMS : FirebaseMessagingService() {

    private val service: WalletRepository by inject()

    /**
     * Android 8.0 and later drop notifications that have no channel; recreating an existing
     * channel with the same values does nothing, so calling this on every message has no further
     * effect.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = resources.getString(R.string.notification_title)
            val description = resources.getString(R.string.notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("transactions", name, importance)
            channel.description = description
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildSplashIntent(fcmData: FcmData): Intent =
        Intent(this, SplashActivity::class.java).apply {
            with(fcmData) {
                putExtra("wallet_address", walletAddress)
                putExtra("chain", chain)
                putExtra("transaction", transaction)
            }
        }

    private fun showNotification(responseData: FcmResponseData) {
        val fcmNotification = responseData.fcmNotification
        val fcmData = responseData.fcmData
        val notificationManager: NotificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The current time in milliseconds, cut to an Int, serves as both the notification id and
        // the PendingIntent request code, so each push gets its own entry and intent; two pushes
        // in the same millisecond would share one.
        val notificationId = System.currentTimeMillis().toInt()

        // submit().get() blocks this thread until Glide has loaded the bitmap, and it throws if
        // loading fails.
        val icon =
            Glide.with(this).asBitmap().load(fcmNotification.icon).submit().get()

        // Android 12 and later require an explicit mutability flag; on older versions any pending
        // intent with the same request code is cancelled and replaced.
        val pendingFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }

        val splashIntent = buildSplashIntent(fcmData)

        val pending = PendingIntent.getActivity(
            this,
            notificationId,
            splashIntent,
            pendingFlag
        )

        val notification = NotificationCompat.Builder(this, "transactions")
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentIntent(pending)
            .setContentTitle(fcmNotification.title)
            .setContentText(fcmNotification.body)
            .setLargeIcon(icon)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        notificationManager.notify(notificationId, notification)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        createNotificationChannel()
        val serverNotification = message.notification
        val gson: Gson = GsonBuilder().create()
        // Map.toString gives {key=value, ...} text, which Gson then reads into FcmData.
        val fcmData = gson.fromJson(message.data.toString(), FcmData::class.java)
        val chain = service.getChainByFcmFormat(fcmData.chain)
        val chainIndex = service.getChainIndex(chain)
        val notification = FcmNotification(
            serverNotification?.body ?: "", chainIndex, serverNotification?.title ?: ""
        )
        showNotification(FcmResponseData("", fcmData, notification, ""))
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.forest.debug("+++++FCM Token+++++")
        // runBlocking holds the callback until the wallet refresh finishes.
        runBlocking { service.refreshWallets() }
    }
}
