/*
 * Forwards locale and theme changes unchanged to AppearanceManager and keeps no state of its own.
 */
package settings

import app.currency.AppearanceManager

class RemoteDataSourceImpl(private val applicationHelper: AppearanceManager) : RemoteDataSource {
    override fun setLocale(locale: String) {
        applicationHelper.setLanguage(locale)
    }

    override fun setTheme(theme: String, isNightMode: Boolean) {
        applicationHelper.applyTheme(theme, isNightMode)
    }
}
