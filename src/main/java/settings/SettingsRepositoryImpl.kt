/*
 * Implements SettingsStore over two sources. The locale, the theme and the passcode flag are read
 * from the local source. Locale and theme writes go to the remote source, while the passcode flag
 * is written to the local source.
 */
package settings

import app.settings.SettingsStore

class SettingsRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
) : SettingsStore {
    override fun getString(): String = localDataSource.locale

    override fun putString(locale: String) = remoteDataSource.setLocale(locale)

    override fun getKey(): String = localDataSource.theme

    /**
     * value is passed on as the night-mode flag.
     */
    override fun putFlag(theme: String, value: Boolean) = remoteDataSource.setTheme(theme, value)

    override fun isEnabled(): Boolean = localDataSource.isPasscodeEnabled

    override fun setEnabled(isForced: Boolean) {
        localDataSource.isPasscodeEnabled = isForced
    }

}
