/*
 * Predicate that returns true exactly when a response is not accepted.
 */
package app.cosmos

internal object NotKavaFilter : (CosmosTxnResponse) -> Boolean {
    override fun invoke(response: CosmosTxnResponse): Boolean {
        return !response.isAcceptedResponse()
    }
}
