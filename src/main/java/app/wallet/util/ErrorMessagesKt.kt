package app.wallet.util

import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * check for errors specific to HTTP
 */
fun Throwable.isHttpException() = this is HttpException

/**
 * get error message from HTTP error
 */
fun HttpException.getErrorMessage(): String? {
    val response = response()
    // string() consumes the error body, so only one read of it per exception returns content.
    return if (code() in 400 until 500) {
        // Parse and return BadRequest error message for status code 400..499
        val errorBody: String = response?.errorBody()?.string().orEmpty()
        // An empty or non-matching body gives null, so 4xx results may have no message.
        val httpError: ErrorResponse? = errorBody.fromJsonOrNull(ErrorResponse::class.java)
        return httpError?.error?.errorMessage
    } else {
        "App encountered a problem. Please try again"
    }
}

/**
 * get error code from the body of a 400 response, 1111 otherwise
 */
fun HttpException.getErrorCode(): Int {
    val response = response()
    // Only status 400 is parsed; a missing body, bad JSON or no "code" field all fall back to
    // 1111.
    return if (code() == 400) {
        val body = response?.errorBody()?.string().orEmpty().toJsonObject()
        body?.optInt("code", defaultMismatchInMnemonic) ?: defaultMismatchInMnemonic
    } else {
        defaultMismatchInMnemonic
    }
}

fun Throwable.isNetworkError(): Boolean = this is UnknownHostException || this is SocketTimeoutException

/**
 * Fallback code returned whenever no code can be read from a 400 body.
 */
private const val defaultMismatchInMnemonic = 1111

/**
 * A 4xx error body: {"error": {"code": ..., "message": ...}}.
 */
private class ErrorResponse(val error: BadRequestErrorData?)
