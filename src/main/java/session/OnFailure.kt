package session

/**
 * Wraps the failure; the throwable doubles as the payload.
 */
data class OnFailure(val throwable: Throwable) : WalletConnectEvent(throwable)
