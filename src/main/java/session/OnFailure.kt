/*
 * Failure event wrapping a throwable, which also becomes the base event's data.
 */
package session

data class OnFailureEvent(val throwable: Throwable) : WalletConnectEvent(throwable)
