package app.session

/**
 * Holds one string token; the onboarding screen keeps the chosen language code in it.
 */
interface TokenStore {
    fun setToken(token: String)
    fun getToken(): String
}
