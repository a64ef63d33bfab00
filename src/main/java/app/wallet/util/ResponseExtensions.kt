/*
 * Runs suspend calls so that exceptions become error codes instead of propagating, then chains and
 * combines the resulting Result values. getResponse, getEitherSuccesOrErrorCode and getDataOrNull
 * differ in what they return: a Result, an Either or a nullable. The extensions after them act on
 * Success data and carry an Error forward by its code.
 */
package app.wallet.util

import app.common.listitem.Result
import either.Either
import retrofit2.HttpException
import timber.log.Timber

/**
 * The block runs only on Success, and the same value is returned.
 */
inline fun <T> Result<T>.peek(crossinline func: (T) -> Unit): Result<T> = map {
    func(it)
    it
}

inline fun <T> Result<T>.filter(func: (T) -> Boolean): Result<T> = when {
    this is Result.Success && func(this.data) ->
        Result.Error(1111)
    else -> this
}

infix fun <T, R> Result<T>.flatMap(func: (T) -> Result<R>) = map(func).flatten()

fun <T> Result<Result<T>>.flatten() = when (this) {
    is Result.Success -> this.data
    is Result.Error -> Result.Error(this.error)
}


suspend fun <T> getDataOrNull(func: suspend () -> T): T? = try {
    func()
} catch (e: Exception) {
    Timber.e("EXCEPTION: $e")
    null
}

suspend fun <T> getEitherSuccesOrErrorCode(func: suspend () -> T): Either<Int, T> = try {
    Either.Right(func())
} catch (e: Exception) {
    // Uses the same split as getResponse but without logging: 1200 for network failures, 1111 for
    // anything else.
    if (e.isNetworkError()) {
        Either.Left(1200)
    } else {
        Either.Left(1111)
    }
}

suspend fun <T> getResponse(func: suspend () -> T): Result<T> = try {
    Result.Success(func())
} catch (e: Exception) {
    Timber.e("EXCEPTION: $e")
    when {
        e.isNetworkError() ->
            Result.Error(1200, e)

        // Only an HttpException with a non-null error message gives 3333 carrying that message; otherwise
        // 1111.
        e.isHttpException() -> {
            (e as? HttpException)
                ?.getErrorMessage()
                ?.let { Result.Error(3333, it) }
                ?: Result.Error(1111, e)
        }

        else ->
            Result.Error(1111, e)
    }
}

/**
 * The Error branch builds a new Result.Error from the code so that it fits the new type R.
 */
inline fun <T, R> Result<T>.map(func: (T) -> R) = when (this) {
    is Result.Success -> Result.Success(func(this.data))
    is Result.Error -> Result.Error(this.errorCode)
}

/**
 * Succeeds only when both inputs succeed; when the receiver has failed, its error is returned even
 * if another has also failed.
 */
inline fun <T, R, OUT> Result<T>.zipWith(
    another: Result<R>,
    crossinline mapper: (T, R) -> OUT,
) = flatMap { one -> another.map { two -> mapper(one, two) } }

inline fun <T> Result<T>.ifSuccess(onSuccess: (T) -> Unit) {
    if (this is Result.Success<T>) {
        onSuccess(this.data)
    }
}

inline suspend fun <T, R> Result<T>.suspendMap(crossinline func: suspend (T) -> R) = when (this) {
    is Result.Success -> Result.Success(func(this.data))
    is Result.Error -> Result.Error(this.errorCode)
}

fun <T> Result<T>.getOrNull() = when (this) {
    is Result.Success -> this.data
    else -> null
}

fun <T : Any> T?.fromNullable(): Result<T> = when (this) {
    null -> Result.Error(2027)
    else -> Result.Success(this)
}

inline fun <T> Result<T>.mapToError(func: (T) -> Int): Result<T> = if (this is Result.Success) {
    // A zero from func keeps the Success, and any other value replaces it, so 404 gives
    // Error(404).
    func(this.data).takeIf { it != 0 }?.let { Result.Error(it) } ?: this
} else {
    this
}

@JvmName("fromNullableOf")
fun <T : Any> fromNullable(value: T?): Result<T> = value.fromNullable()
