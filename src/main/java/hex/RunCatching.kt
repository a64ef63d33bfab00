/*
 * Runs a block and turns any thrown Exception into a null result.
 */
package hex

fun <T> runOrNull(func: () -> T?) = try {
    func()
} catch (e: Exception) {
    null
}
