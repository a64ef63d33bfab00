/*
 * Pairs the display texts for a source amount and a destination amount.
 */
package app.exchange

data class BothFromToValue(val fromValueDisplayText: String, val toValueDisplayText: String)
