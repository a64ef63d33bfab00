package settings

import app.currency.PreferencesHelper

class LocalDataSourceImpl(private val preferencesHelper: PreferencesHelper) : LocalDataSource {
    override val locale: String
        get() = preferencesHelper.language

    override val theme: String
        get() = preferencesHelper.theme

    /**
     * Passcode maps onto preferencesHelper.isSecurityEnabled; this class holds no copy, so every
     * get reads the stored value.
     */
    override var isPasscodeEnabled: Boolean
        get() = preferencesHelper.isSecurityEnabled
        set(value) {
            preferencesHelper.isSecurityEnabled = value
        }

}
