/*
 * Key-value settings contract for currency, language, theme, PIN hash, security flag, blockchain
 * type, coach marks, one-time flags and prompts, refreshed chain names, the FCM push token,
 * auto-sync and rewards state. Every getter returns a non-null value, so an implementation must
 * supply a default for any key that was never written.
 */
package app.currency

interface PreferencesHelper {
    fun getCurrency(): String
    fun setCurrency(value: String)
    fun getLanguage(): String
    fun setLanguage(locale: String)
    fun getTheme(): String
    fun setTheme(theme: String)
    fun isSecurityEnabled(): Boolean
    fun setSecurityEnabled(value: Boolean)
    fun getPinHash(): String
    fun setPinHash(pinHash: String)
    fun getBlockChainType(): Int
    fun shouldShowCoachMark(coachMarkScreen: String): Boolean
    fun markCoachMarkShown(coachMarkScreen: String)
    fun isFreshBuild(): Boolean
    fun markNotFreshBuild()
    fun getRefreshedChains(): Set<String>
    fun setRefreshedChains(value: Set<String>)
    fun setHarmonyMessagePrompt(value: Boolean)
    fun shouldShowHarmonyMessagePrompt(): Boolean
    fun isOddzWarningShown(): Boolean
    fun setOddzWarningShown(value: Boolean)
    fun clearFcmToken()
    fun getFcmToken(): String
    fun saveFcmToken(token: String)
    fun isInitialAutoSync(): Boolean
    fun setInitialAutoSync(value: Boolean)
    fun isRewardsClaimed(): Boolean
}
