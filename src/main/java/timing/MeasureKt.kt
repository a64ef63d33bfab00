/*
 * Runs a block and reports its duration in fractional milliseconds, taken from two NanoClock
 * readings.
 */
package timing

import clock.NanoClock

fun measureMillis(code: () -> Unit): Double = measureWithTime(code).second

fun <T : Any?> measureWithResult(code: () -> T): Pair<T, Double> {
    val t = measureWithTime(code)
    return t.first to t.second

}

private fun <T : Any?> measureWithTime(code: () -> T): Pair<T, Double> {
    val start = NanoClock.nanoTime()
    val result = code()
    val end = NanoClock.nanoTime()
    // Nanoseconds are divided by 1,000,000.0, so 2,500,000 ns gives 2.5 ms.
    return result to ((end - start) / 1_000_000.0)
}
