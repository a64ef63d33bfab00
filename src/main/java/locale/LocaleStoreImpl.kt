/*
 * Saving sends the locale to AppearanceManager.setLanguage, but reading asks
 * PreferencesHelper.getLanguage, so reads and writes go through different helpers.
 */
package locale

import app.currency.AppearanceManager
import app.currency.PreferencesHelper

class LocaleStoreImpl constructor(
    private val applicationHelper: AppearanceManager,
    private val preferencesHelper: PreferencesHelper
) : LocaleStore {

    override fun setLocale(locale: String) {
        applicationHelper.setLanguage(locale)
    }

    override fun getLocale(): String {
        return preferencesHelper.getLanguage()
    }
}
