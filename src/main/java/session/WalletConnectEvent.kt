/*
 * Open base for the session events here, each keeping one constructor value privately.
 */
package session

open class WalletConnectEvent(private var data: Any)
