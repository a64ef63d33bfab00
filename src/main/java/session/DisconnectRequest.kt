/*
 * Disconnect event whose flag is also stored as the base event's data.
 */
package session

data class DisconnectRequest(val isDisconnected: Boolean) : WalletConnectEvent(isDisconnected)
