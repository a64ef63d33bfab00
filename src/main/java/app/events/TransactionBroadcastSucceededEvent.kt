/*
 * Builder for the Transaction Broadcast Succeeded event. Call withTransactionHash before the
 * inherited setters, because they return a plain EventBuilder.
 */
package app.events

class TransactionBroadcastSucceededEvent : EventBuilder("Transaction Broadcast Succeeded") {

    fun withTransactionHash(transactionHash : String): EventBuilder= apply {
        properties.putValue("transaction_hash", transactionHash)
    }
}
