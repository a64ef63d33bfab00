package app.wallet.util

import java.math.BigDecimal

/** Rounded to six decimal digits, as plain text. */
fun BigDecimal?.formatRoundedPlain(): String = toRoundedPlainString(6)

/** The decimal a text holds, or zero when it holds none. */
fun String?.parseDecimalOrDefault(): BigDecimal = parseDecimal()

/** Whether a text holds a number other than zero. */
fun String?.isNonZeroAmount(): Boolean = parseOrZero().signum() != 0

fun divideByPowerString(value: String?, power: String): BigDecimal = value.divideByPowerString(power)

fun formatDisplayAmount(value: String): String = value.formatDisplayAmount()

/** The text of a string resource. */
fun Int.getStringRes(): String = getString()

fun android.view.View.enableView(enabled: Boolean) = applyEnabledState(enabled)

/** The call's result, or the error code its failure maps to (as [getResponse]). */
suspend fun <T> apiResponse(func: suspend () -> T): app.common.listitem.Result<T> = getResponse(func)
