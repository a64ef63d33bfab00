/*
 * Declares a package-level default BigDecimal amount, parsed from a string.
 */
package walletconnect2

import java.math.BigDecimal

val defaultAmount = BigDecimal("70")
