package locale

/**
 * A store for the locale
 */
interface LocaleStore {

    /**
     * Save the locale
     */
    fun setLocale(locale: String)

    /**
     * Return the locale
     */
    fun getLocale(): String
}
