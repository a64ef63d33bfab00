/*
 * Holds an error code and cause; a message becomes a plain Throwable.
 */
package app.common.listitem

data class FrontierError(val code: Int, val error: Throwable? = null) {
    constructor(code: Int, message: String) : this(code, Throwable(message))
}
