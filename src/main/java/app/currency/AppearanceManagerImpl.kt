/*
 * Saves language and theme choices through PreferencesHelper and pushes them into
 * AppCompatDelegate as application locales and a default night mode. Theme strings are matched
 * against AppTheme labels. pendingTheme remembers the last value given to setTheme so that a later
 * applyTheme with isSystem true applies that value instead of its own argument.
 */
package app.currency

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.wallet.util.themeMode
class AppearanceManagerImpl(
    private val preferencesHelper: PreferencesHelper
) : AppearanceManager {

    /**
     * Null until setTheme is first called; applyTheme reads it only in system mode.
     */
    private var pendingTheme: String? = null

    override fun setLanguage(locale: String) {
        preferencesHelper.setLanguage(locale)
        applyLocale(locale)
    }

    override fun isSecurityEnabled(): Boolean = preferencesHelper.isSecurityEnabled()

    override fun applyStoredLanguage() {
        applyLocale(preferencesHelper.getLanguage())
    }

    override fun setTheme(theme: String) {
        pendingTheme = theme
        // Applied at once only while the stored choice is System; otherwise it is just remembered.
        if (isSystemTheme(preferencesHelper.getTheme())) {
            applyThemeMode(theme)
        }
    }

    override fun applyTheme(theme: String, isSystem: Boolean) {
        val themeToApply = if (isSystem) {
            preferencesHelper.setTheme(AppTheme.System.label)
            // Falls back to the passed theme when setTheme was never called.
            pendingTheme ?: theme
        } else {
            theme.also { preferencesHelper.setTheme(it) }
        }
        applyThemeMode(themeToApply)
    }

    override fun applyCurrentTheme(context: Context) {
        val theme = preferencesHelper.getTheme()
        val currentThemeMode = if (isSystemTheme(theme)) {
            // In system mode, the device's current mode comes from the themeMode extension on the
            // configuration.
            context.resources.configuration.themeMode.label
        } else {
            theme
        }
        applyThemeMode(currentThemeMode)
    }

    private fun applyLocale(locale: String) {
        val appLocale = LocaleListCompat.forLanguageTags(locale)
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    private fun applyThemeMode(theme: String) {
        // Any string other than the Light or Dark label, System included, returns early and leaves
        // the default night mode unchanged.
        val mode = when (theme) {
            AppTheme.Light.label -> AppCompatDelegate.MODE_NIGHT_NO
            AppTheme.Dark.label -> AppCompatDelegate.MODE_NIGHT_YES
            else -> return
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun isSystemTheme(theme: String): Boolean = theme == AppTheme.System.label
}
