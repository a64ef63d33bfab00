/*
 * Tracks failed transaction broadcasts, optionally with a reason.
 */
package app.events

/**
 * Transaction Broadcast Failed event
 */
class TransactionBroadcastFailedEvent : EventBuilder(
    eventName = "Transaction Broadcast Failed",
) {
    /**
     * Stores the reason in the inherited properties and returns this for chaining.
     */
    fun withFailureReason(failedReason: String): EventBuilder {
        properties.putValue("failure_reason", failedReason)
        return this
    }
}
