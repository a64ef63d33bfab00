package network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

// Passes every request through unchanged; the extra parameters are accepted but not used.
class LoggingInterceptor constructor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Forwards the request as is and returns the response without touching its body or
        // headers.
        return chain.proceed(chain.request())
    }

}
