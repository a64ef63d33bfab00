/*
 * Exposes the locale through the TokenStore interface; the token is the locale string, and it is
 * read and written through LocaleStore.
 */
package locale

import app.session.TokenStore

/**
 * Repository for locale
 */
class LocaleRepository constructor(
    private val localStore: LocaleStore
) : TokenStore {

    override fun setToken(locale: String) {
        return localStore.setLocale(locale)
    }

    override fun getToken(): String {
        return localStore.getLocale()
    }
}
