/*
 * Lists three transaction states, each carrying its own name as its status string.
 */
package transaction.model

enum class TransactionStatus(val status: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
    PENDING("PENDING")
}
