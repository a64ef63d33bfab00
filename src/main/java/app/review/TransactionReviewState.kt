/*
 * Four fixed states a transaction review can be in, none carrying data.
 */
package app.review

sealed class TransactionReviewState {
    object Idle : TransactionReviewState()
    object Loading : TransactionReviewState()
    object Confirmed : TransactionReviewState()
    object Failed : TransactionReviewState()
}
