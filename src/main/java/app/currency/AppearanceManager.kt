/*
 * Contract for saving and applying the app language and the light, dark or system theme, and for
 * reading the security flag.
 */
package app.currency

import android.content.Context

interface AppearanceManager {
    fun setLanguage(locale: String)
    fun isSecurityEnabled(): Boolean
    fun applyStoredLanguage()
    fun setTheme(theme: String)
    fun applyTheme(theme: String, isSystem: Boolean)
    fun applyCurrentTheme(context: Context)
}
