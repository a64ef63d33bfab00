/*
 * Flat record of one incoming session request, where only topic, request id and method are
 * required.
 */
package session

data class SessionRequestData(
    val topic: String,
    val icon: String?,
    val peerName: String?,
    val requestId: Long,
    val param: SessionRequestParam?,
    val chain: String?,
    val method: String,
    )
