/*
 * Pairs a push token with its list of addresses.
 */
package app.notification

data class FcmRequestDetails(
    val fcmToken: String,
    val addresses: List<String>
)
