package app.exchange

/**
 * Whether a quote is in hand; the swap screen's max button follows it.
 */
data class QuoteStateData(val isVisible: Boolean)

/**
 * The amount text shown in the "from" field.
 */
data class FromAmountData(val amount: String)

/**
 * The amount text shown in the "to" field.
 */
data class ToAmountData(val amount: String)
