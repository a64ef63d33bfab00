/*
 * Two-state outcome of a transaction, Success or Error, with no payload.
 */
package validator

sealed class TransactionResult {
    object Success : TransactionResult()
    object Error : TransactionResult()
}
