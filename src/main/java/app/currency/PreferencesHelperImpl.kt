/*
 * Backs PreferencesHelper with a single private SharedPreferences file opened at construction.
 * Each setter writes one key and calls apply(), so the value is visible in memory at once while
 * the disk write finishes in the background. Each getter supplies its own default for an absent
 * key: currency gives USD, language gives en, theme gives the System label and blockchain type
 * gives 2. Sets of strings are copied before they are changed, so no set returned by the framework
 * is edited in place.
 */
package app.currency

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.HashSet

class PreferencesHelperImpl(
    context: Context,
    private val gson: Gson,
) : PreferencesHelper {

    /**
     * Opened once in the constructor in MODE_PRIVATE, and shared by every method below.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(LOCAL_PREF_FILE_NAME, Context.MODE_PRIVATE)

    override fun getCurrency(): String {
        return sharedPreferences.getString(CURRENCY_CODE, "USD") as String
    }

    override fun setCurrency(value: String) {
        sharedPreferences.edit().putString(CURRENCY_CODE, value).apply()
    }

    override fun getLanguage(): String {
        // The elvis fallback keeps the result non-null, because the platform getString is declared
        // nullable.
        return sharedPreferences.getString(LANGUAGE_KEY, "en") ?: "en"
    }

    override fun setLanguage(locale: String) {
        sharedPreferences.edit().putString(LANGUAGE_KEY, locale).apply()
    }

    override fun getTheme(): String {
        // An absent theme reads as System, which AppearanceManagerImpl treats as following the
        // device.
        return sharedPreferences.getString(THEME_KEY, AppTheme.System.label) as String
    }

    override fun setTheme(theme: String) {
        sharedPreferences.edit().putString(THEME_KEY, theme).apply()
    }

    override fun isSecurityEnabled(): Boolean {
        return sharedPreferences.getBoolean(SECURITY_KEY, false)
    }

    override fun setSecurityEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(SECURITY_KEY, value).apply()
    }

    override fun getPinHash(): String {
        return sharedPreferences.getString(PIN_HASH, "") as String
    }

    override fun setPinHash(pinHash: String) {
        sharedPreferences.edit()
            .putString(PIN_HASH, pinHash)
            .apply()
    }

    override fun getBlockChainType(): Int {
        return sharedPreferences.getInt(BLOCK_CHAIN_TYPE, 2)
    }

    override fun shouldShowCoachMark(coachMarkScreen: String): Boolean {
        // A screen counts as pending until its name is in the stored set, so a missing or empty
        // set shows every coach mark.
        val coachMarks = sharedPreferences.getStringSet(KEY_COACH_MARK, HashSet()) ?: HashSet()
        return !coachMarks.contains(coachMarkScreen)
    }

    override fun markCoachMarkShown(coachMarkScreen: String) {
        val coachMarks = sharedPreferences.getStringSet(KEY_COACH_MARK, HashSet()) ?: HashSet()
        // The set returned by getStringSet must not be modified, so a copy is extended and written
        // back; adding a name that is already present leaves the stored set as it was.
        val updated = HashSet<String>(coachMarks)
        updated.add(coachMarkScreen)
        sharedPreferences.edit().putStringSet(KEY_COACH_MARK, updated).apply()
    }

    override fun isFreshBuild(): Boolean {
        // Reads true until markNotFreshBuild has been called, so a first launch reports a fresh
        // build.
        return sharedPreferences.getBoolean(KEY_V2_FRESH_BUILD, true)
    }

    override fun markNotFreshBuild() {
        sharedPreferences.edit().putBoolean(KEY_V2_FRESH_BUILD, false).apply()
    }

    override fun getRefreshedChains(): Set<String> {
        // Returns an empty set when no chains have been recorded.
        return sharedPreferences.getStringSet(KEY_REFRESHED_CHAINS, emptySet()) ?: emptySet()
    }

    override fun setRefreshedChains(value: Set<String>) {
        sharedPreferences.edit().putStringSet(KEY_REFRESHED_CHAINS, value).apply()
    }

    override fun setHarmonyMessagePrompt(value: Boolean) {
        sharedPreferences.edit().putBoolean(HARMONY_MESSAGE_PROMPT_KEY, value).apply()
    }

    override fun shouldShowHarmonyMessagePrompt(): Boolean {
        // The prompt shows by default until it is set to false.
        return sharedPreferences.getBoolean(HARMONY_MESSAGE_PROMPT_KEY, true)
    }

    override fun isOddzWarningShown(): Boolean {
        return sharedPreferences.getBoolean(ODDZ_WARNING_KEY, false)
    }

    override fun setOddzWarningShown(value: Boolean) {
        sharedPreferences.edit().putBoolean(ODDZ_WARNING_KEY, value).apply()
    }

    override fun clearFcmToken() {
        // Opens an editor only when the token key exists, so clearing a token that is absent does
        // nothing.
        if (sharedPreferences.contains(FCM_TOKEN)) {
            sharedPreferences
                .edit()
                .remove(FCM_TOKEN)
                .apply()
        }
    }

    override fun getFcmToken(): String {
        return sharedPreferences.getString(FCM_TOKEN, "") ?: ""
    }

    override fun saveFcmToken(token: String) {
        sharedPreferences.edit().putString(FCM_TOKEN, token).apply()
    }

    override fun isInitialAutoSync(): Boolean {
        // Reads false until setInitialAutoSync stores a value.
        return sharedPreferences.getBoolean(KEY_IS_INITIAL_AUTO_SYNC, false)
    }

    override fun setInitialAutoSync(value: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_IS_INITIAL_AUTO_SYNC, value).apply()
    }

    override fun isRewardsClaimed(): Boolean {
        // Uses a literal key that is not in the companion object, and no method in this class
        // writes it, so here it returns either the stored value or false.
        return sharedPreferences.getBoolean("rewards_claim", false)
    }

    /**
     * Key names inside the preferences file; renaming one makes any value already stored under the
     * old name unreachable.
     */
    companion object {
        private const val LOCAL_PREF_FILE_NAME = "frontier_pref_file"
        private const val LANGUAGE_KEY = "frontier_language"
        private const val THEME_KEY = "frontier_theme"
        private const val CURRENCY_CODE = "frontier_currency"
        private const val SECURITY_KEY = "security"
        private const val PIN_HASH = "pin_hash"
        private const val BLOCK_CHAIN_TYPE = "block_chain_type"
        private const val KEY_COACH_MARK = "key_coach_mark"
        private const val KEY_V2_FRESH_BUILD = "key_v2_fresh_build"
        private const val KEY_REFRESHED_CHAINS = "key_refreshed_chains"
        private const val HARMONY_MESSAGE_PROMPT_KEY = "harmony_message_prompt"
        private const val ODDZ_WARNING_KEY = "oddz_warning"
        private const val FCM_TOKEN = "fcm_token"
        private const val KEY_IS_INITIAL_AUTO_SYNC = "key_is_initial_auto_sync"
    }
}
