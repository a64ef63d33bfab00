package app.fcm

import app.common.listitem.Result
import app.wallet.util.await
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseFcmTokenSource(
    private val firebaseMessaging: FirebaseMessaging
) : FcmTokenSource {
    override suspend fun getFcmToken(): Result<String> {
        return try {
            // Exceptions thrown while awaiting are caught below, so no Exception subclass escapes.
            val token = firebaseMessaging.token.await()
            Result.Success(token)
        } catch (e: Exception) {
            // Any failure while fetching the token is reported with error code 1111
            Result.Error(1111)
        }
    }
}
