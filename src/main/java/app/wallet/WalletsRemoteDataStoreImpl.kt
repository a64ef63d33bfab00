/*
 * Sends push notification requests to ChainApiService and wraps each call in getResponse.
 * Subscribe and refresh share one request body, built from the token, the addresses, the fixed
 * platform "Android" and the app version name. Unsubscribe sends only the addresses and the
 * version name.
 */
package app.wallet

import app.chain.AppInfoProvider
import app.network.ChainApiService
import app.notification.FcmRequestBody
import app.notification.FcmRequestDetails
import app.notification.FcmUnsubscribeBody
import app.wallet.util.getResponse

class WalletsRemoteDataStoreImpl(
    private val frontierGlobalConfiguration: AppInfoProvider,
    private val unifrontApi: ChainApiService,
) :
    NotificationRemoteDataStore {

    /**
     * Both subscribeNotification and refreshNotification use this body, so any change here affects
     * both requests.
     */
    private fun buildNotificationRequest(fcmRequestDetails: FcmRequestDetails): FcmRequestBody {
        return FcmRequestBody(
            fcmRequestDetails.fcmToken, fcmRequestDetails.addresses,
            "Android", frontierGlobalConfiguration.getVersionName()
        )
    }

    override suspend fun unsubscribeNotification(addresses: List<String>) {
        getResponse {
            unifrontApi.unsubscribeFcm(
                FcmUnsubscribeBody(addresses, frontierGlobalConfiguration.getVersionName()))
        }
    }

    override suspend fun subscribeNotification(fcmRequestDetails: FcmRequestDetails) {
        getResponse { unifrontApi.subscribeFcm(buildNotificationRequest(fcmRequestDetails)) }
    }

    override suspend fun refreshNotification(fcmRequestDetails: FcmRequestDetails) {
        getResponse { unifrontApi.refreshFcmToken(buildNotificationRequest(fcmRequestDetails)) }
    }
}
