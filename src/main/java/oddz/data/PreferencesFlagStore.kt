/*
 * Backs FlagStore with PreferencesHelper's Oddz warning-shown setting: reading the flag queries
 * that setting, and marking it stores true.
 */
package oddz.data

import app.currency.PreferencesHelper

class PreferencesFlagStore(private val preferencesHelper: PreferencesHelper) : FlagStore {
    override fun isFlagSet(): Boolean {
        return preferencesHelper.isOddzWarningShown()
    }

    override fun markFlagSet() {
        preferencesHelper.setOddzWarningShown(true)
    }
}
