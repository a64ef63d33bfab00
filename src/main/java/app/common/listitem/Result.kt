/*
 * Wraps an outcome as a Success carrying data or an Error carrying a FrontierError. Error's extra
 * constructors build that FrontierError from a code plus an optional message or throwable.
 */
package app.common.listitem

sealed class Result<out T> {
    class Success<out T>(
        val data: T
    ) : Result<T>()

    class Error<out T>(val error: FrontierError) : Result<T>() {

        val errorCode: Int
            get() = error.code

        constructor(errorCode: Int) : this(
            FrontierError(errorCode)
        )

        constructor(errorCode: Int, errorMessage: String) : this(
            FrontierError(errorCode, errorMessage)
        )

        constructor(errorCode: Int, throwable: Throwable) : this(
            FrontierError(errorCode, throwable)
        )
    }
}
