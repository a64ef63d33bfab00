/*
 * Contract for one enabled flag, one string value with a key, and boolean writes by key.
 */
package app.settings

interface SettingsStore {
    fun putString(value: String)

    fun isEnabled(): Boolean

    fun getString(): String

    fun getKey(): String

    fun setEnabled(isForced: Boolean)

    fun putFlag(key: String, value: Boolean)
}
