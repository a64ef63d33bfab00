/*
 * Implements PreferenceSettings over PreferencesHelper. Balance visibility is read and written
 * through the helper's Harmony message prompt setting, so both share one stored value.
 */
package harmony

import app.currency.PreferencesHelper
import app.wallet.util.currencySymbol

class PreferenceSettingsAdapter(private val preferences: PreferencesHelper) :
    PreferenceSettings {
    override val currencySymbol: String
        get() = preferences.currencySymbol()
    override var isBalanceVisible: Boolean
        get() = preferences.shouldShowHarmonyMessagePrompt()
        set(value) {
            preferences.setHarmonyMessagePrompt(value)
        }
}
