/*
 * Reads each setting from PreferencesHelper on every access, with no caching, and writes the
 * passcode flag straight back through setSecurityEnabled.
 */
package settings

import app.currency.PreferencesHelper

class LocalDataSourceImpl(private val preferencesHelper: PreferencesHelper) : LocalDataSource {
    override val locale: String
        get() = preferencesHelper.getLanguage()

    override val theme: String
        get() = preferencesHelper.getTheme()

    override var isPasscodeEnabled: Boolean
        get() = preferencesHelper.isSecurityEnabled()
        set(value) {
            preferencesHelper.setSecurityEnabled(value)
        }

}
