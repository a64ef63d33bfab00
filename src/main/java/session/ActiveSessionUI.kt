/*
 * Display data for one active session, where the icon may be missing.
 */
package session

data class ActiveSessionUI(
    val icon: String?,
    val name: String,
    val url: String,
    val topic: String
)
