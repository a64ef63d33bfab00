/*
 * Inclusive slippage tolerance bounds, 0.1 to 10, read through two top-level getters.
 */
package app.velnemex

import java.math.BigDecimal

private val MIN_SLIPPAGE_VALUE = BigDecimal("0.1")
private val MAX_SLIPPAGE_VALUE = BigDecimal("10")

fun getMaxSlippage(): BigDecimal = MAX_SLIPPAGE_VALUE

fun getMinSlippage(): BigDecimal = MIN_SLIPPAGE_VALUE
