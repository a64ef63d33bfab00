/*
 * Acts as a version migration step that clears the stored FCM token whenever migrate is called.
 */
package settings.repository

import app.currency.PreferencesHelper

class PreferencesRepository(
    private val preferencesHelper: PreferencesHelper
) : VersionMigrationService {

    override fun migrate() {
        preferencesHelper.clearFcmToken()
    }
}
