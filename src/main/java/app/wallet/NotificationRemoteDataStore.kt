/*
 * Declares suspending remote calls to unsubscribe addresses from push notifications, and to
 * subscribe or refresh using request details.
 */
package app.wallet

import app.notification.FcmRequestDetails

interface NotificationRemoteDataStore {
    suspend fun unsubscribeNotification(addresses: List<String>)
    suspend fun subscribeNotification(fcmRequestDetails: FcmRequestDetails)
    suspend fun refreshNotification(fcmRequestDetails: FcmRequestDetails)
}
