package app.events

/**
 * Transaction Broadcasted event
 */
class TransactionBroadcastedEvent : EventBuilder(
    eventName = "Transaction Broadcasted",
)
