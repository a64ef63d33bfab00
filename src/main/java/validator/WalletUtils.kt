package validator

import java.util.Locale

inline fun <T> TransactionResult.fold(
    onSuccess: () -> T,
    onError: () -> T,
): T {
    // An exhaustive when with no else branch, so a new TransactionResult subclass stops this
    // compiling.
    return when (this) {
        is TransactionResult.Success -> onSuccess()
        is TransactionResult.Error -> onError()
    }
}

fun String.shortenAddress(): String {
    // For example, "0x12345678abcd" becomes "0x1234...abcd".
    return "${take(6)}...${takeLast(4)}"
}

/** The same shortening, called with the address as its argument. */
@JvmName("shortenAddressOf")
fun shortenAddress(address: String): String = address.shortenAddress()

fun String?.shortenAddressLowerCase(): String {
    if (this == null) return ""
    return "${take(6).lowercase(Locale.ROOT)}...${takeLast(4).lowercase(Locale.ROOT)}"
}

/**
 * Every value other than 1, null included, yields "111".
 */
fun Int?.statusCode(): String {
    return if (this == 1) { "444" } else "111"
}

/** The colour key of a transaction's amount: received in green, sent in red, the rest plain. */
fun typeLayoutDirection(typeCode: Int): String = when (typeCode) {
    1, 11 -> "444"
    2, 12 -> "555"
    else -> "111"
}
