/*
 * Maps the stored currency code to a display symbol. CNY and JPY share ¥, and any unlisted code
 * falls back to $.
 */
package app.wallet.util

import app.currency.PreferencesHelper

fun PreferencesHelper.currencySymbol() : String {
  return when (getCurrency()) {
    "EUR" -> "€"
    "CNY" -> "¥"
    "JPY" -> "¥"
    "INR" -> "₹"
    "KRW" -> "₩"
    "RUB" -> "₽"
    "TRY" -> "₺"
    "VND" -> "₫"
    else -> "$"
  }
}
