/*
 * Passes the fixed name "Transaction Reviewed" to EventBuilder and adds nothing else.
 */
package app.events

class TransactionReviewedEvent: EventBuilder("Transaction Reviewed")
