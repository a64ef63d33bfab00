package app.session

/**
 * Both accept and return null, so callers must handle a missing token.
 */
interface TokenStore {
    fun setToken(token: String?)
    fun getToken(): String?
}
