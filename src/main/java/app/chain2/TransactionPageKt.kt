/*
 * Wraps a list as one page with no next-page index.
 */
package app.chain2

fun List<TokenTransaction>.toTransactionPage(): TokenTransaction.TransactionPage =
    TokenTransaction.TransactionPage(
        nextPageIndex = null,
        transactions = this
    )
