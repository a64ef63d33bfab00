package util

/** The typed amount as the action button shows it. */
fun String?.formatAmountString(): String = formatAmountString(this)
