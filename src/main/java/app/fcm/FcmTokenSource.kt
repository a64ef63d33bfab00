/*
 * Abstracts a suspending fetch of the FCM token, returned as a Result.
 */
package app.fcm

import app.common.listitem.Result

interface FcmTokenSource {
    suspend fun getFcmToken(): Result<String>
}
