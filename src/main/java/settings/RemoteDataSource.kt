/*
 * Operations that apply a locale, or a theme together with a night-mode flag.
 */
package settings

interface RemoteDataSource {
    fun setLocale(locale: String)
    fun setTheme(theme: String, isNightMode: Boolean)
}
