/*
 * Wraps a single boolean flag, isEnable, as an immutable value.
 */
package app.exchange

data class MaxValueData(
    val isEnable: Boolean
)
