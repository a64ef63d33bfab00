// Stand-in for the Web3Auth Android SDK (not served by any registry): the sign-in client. It reaches no sign-in
// service and never signs anyone in by itself: login() waits for the redirect back to the app's
// redirect URL, which the app hands to setResultUrl(). A redirect carrying b64Params (URL-safe
// Base64 of a JSON object with "privKey") completes the login with that key; one carrying "error"
// fails it.
package com.web3auth.core

import android.net.Uri
import android.util.Base64
import com.web3auth.core.types.LoginParams
import com.web3auth.core.types.Web3AuthOptions
import com.web3auth.core.types.Web3AuthResponse
import java.util.concurrent.CompletableFuture
import org.json.JSONObject

class Web3Auth(private val options: Web3AuthOptions) {

    enum class Network { MAINNET }

    private var pendingLogin: CompletableFuture<Web3AuthResponse>? = null

    fun login(loginParams: LoginParams): CompletableFuture<Web3AuthResponse> {
        pendingLogin?.cancel(false)
        return CompletableFuture<Web3AuthResponse>().also { pendingLogin = it }
    }

    /** Null, or a URL that is not a sign-in redirect, leaves a pending login waiting. */
    fun setResultUrl(uri: Uri?) {
        val login = pendingLogin ?: return
        if (uri != null && options.redirectUrl != null && !uri.toString().startsWith(options.redirectUrl.toString())) return
        val params = uri?.encodedFragment?.let { Uri.parse("?$it") } ?: uri ?: return
        val error = params.getQueryParameter("error")
        val encoded = params.getQueryParameter("b64Params")
        when {
            error != null -> login.completeExceptionally(IllegalStateException(error))
            encoded != null -> {
                val json = JSONObject(String(Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
                login.complete(Web3AuthResponse(json.optString("privKey").ifEmpty { null }))
            }
            else -> return
        }
        pendingLogin = null
    }
}
