package transactions

/** Runs onCompleted for a "completed" status and onFailed for any other, as getStatusState reads it. */
fun <R> String.fold(onCompleted: () -> R, onFailed: () -> R): R = if (this == "completed") onCompleted() else onFailed()

/** The colour key of a transaction's amount: green for what comes in, red for what goes out. */
fun getColorResForType(transactionType: Int): String = when (transactionType) {
    1, 3, 7, 11 -> "444"
    2, 6, 8, 12 -> "555"
    else -> "111"
}
