package app.chain2

import app.common.listitem.SpannableText

/**
 * transferItem keeps the source object. transferSubAmount is the only field with a default, null.
 */
data class TransactionHistory<T>(
    val transferType: String,
    val transferIcon: Int,
    val transferAddress: List<SpannableText>,
    val transferAmount: String,
    val transferSubAmount: String? = null,
    val transferUnitPrice: String,
    val transferItem: T
)

/** A history row from its label, status icon, detail lines, title and date. */
fun <T> TransactionHistory(label: String, icon: Int, details: List<SpannableText>, title: String, date: String, data: T) =
    TransactionHistory(label, icon, details, title, transferUnitPrice = date, transferItem = data)
